/*
 * The Builder collects the title, text size, starting index and outside-cancel flag. The private
 * constructor builds the whole view tree and a centered, dimmed panel Dialog from them. setPicker
 * must run before show, because the NumberPicker gets its range and labels only there. Confirm
 * reads the picker's current value and then dismisses; cancel only dismisses.
 */
package com.lannetix.lanhai.views.iospickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lannetix.lanhai.views.iospickerview.model.IPickerViewData;

import java.util.List;

/**
 * A one-column picker dialog built in code: a bar with cancel, title and confirm over a
 * NumberPicker. Confirm passes the chosen index to the listener as options1.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        /**
         * From this class only options1 carries a value; option2 and options3 are always passed as
         * 0.
         */
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int contentTextSize = 18;
        /**
         * The index chosen when setPicker fills the picker; it is 0 unless set.
         */
        private int selectOption;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setSelectOptions(int selectOption) {
            this.selectOption = selectOption;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        /**
         * The picker shows in the middle of the screen (the only caller passes true).
         */
        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Dialog dialog;
    private final NumberPicker picker;
    private int selectOption;

    private OptionsPickerView(Builder builder) {
        Context context = builder.context;
        selectOption = builder.selectOption;
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp converted to pixels (48 px at density 3), used as padding on all four sides of
        // each bar label.
        int padding = (int) (16 * density);

        TextView cancelTv = new TextView(context);
        cancelTv.setText("取消");
        TextView titleTv = new TextView(context);
        titleTv.setText(builder.titleText);
        titleTv.setGravity(Gravity.CENTER);
        TextView confirmTv = new TextView(context);
        confirmTv.setText("确定");
        LinearLayout bar = new LinearLayout(context);
        for (TextView tv : new TextView[]{cancelTv, titleTv, confirmTv}) {
            tv.setTextColor(Color.BLACK);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setPadding(padding, padding, padding, padding);
        }
        bar.addView(cancelTv);
        // Zero width with weight 1 lets the title take all the space between cancel and confirm,
        // centered within it.
        bar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirmTv);

        picker = new NumberPicker(context);
        // Choosing only by scrolling: no keyboard editing of the value.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // NumberPicker.setTextSize exists only from API 29, so older devices keep the default
        // size. The value is in pixels: 18 sp at a scaledDensity of 2 gives 36 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(builder.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // At least 280 dp wide, so the bar does not shrink to the picker's width.
        root.setMinimumWidth((int) (280 * density));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(picker, pickerParams);

        // Theme_Light_Panel gives a floating window with no title or frame, the same base that
        // BaseDialog uses.
        dialog = new Dialog(context, android.R.style.Theme_Light_Panel);
        dialog.setContentView(root);
        // This controls only touches outside the panel; the dialog stays cancelable, so the back
        // key still closes it.
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(0.5f);

        cancelTv.setOnClickListener(v -> dialog.dismiss());
        confirmTv.setOnClickListener(v -> {
            // The value is the item's index, because setPicker sets the range to 0 through size
            // minus 1.
            builder.listener.onOptionsSelect(picker.getValue(), 0, 0, v);
            dialog.dismiss();
        });
    }

    public void setPicker(List<? extends IPickerViewData> items) {
        // An empty list leads to setMaxValue(-1), which NumberPicker rejects with an exception, so
        // at least one item is needed.
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = items.get(i).getPickerViewText();
        }
        // Old displayed values must go before the range changes, or the range check fails.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // With wrapping off, NumberPicker clamps an out-of-range index to the nearer end.
        picker.setValue(selectOption);
    }

    /**
     * The index is also stored, so a later setPicker selects the same item again.
     */
    public void setSelectOptions(int option) {
        selectOption = option;
        picker.setValue(option);
    }

    public void show() {
        dialog.show();
    }
}
