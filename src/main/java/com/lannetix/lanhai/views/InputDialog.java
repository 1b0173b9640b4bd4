package com.lannetix.lanhai.views;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * A bottom dialog whose window opens the soft keyboard for its field (the focused EditText) when shown.
 */
public class InputDialog extends BaseDialog {

    public InputDialog(Context context, int layoutId, boolean cancelable) {
        super(context, layoutId, cancelable, Gravity.BOTTOM,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The keyboard opens whenever the window shows, and the window shrinks so the field stays
        // above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
