package com.lannetix.lanhai.views;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Shows the layout in the middle of the screen.
 */
public class CenterDialog extends BaseDialog {

    public CenterDialog(Context context, int layoutId, boolean cancelable) {
        // Both the width and the height follow the layout.
        super(context, layoutId, cancelable, Gravity.CENTER,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
