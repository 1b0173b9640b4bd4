package com.lannetix.lanhai.views;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Shows the layout full width at the bottom of the screen.
 */
public class BottomDialog extends BaseDialog {

    public BottomDialog(Context context, int layoutId, boolean cancelable) {
        // The window matches the screen width and its height follows the layout.
        super(context, layoutId, cancelable, Gravity.BOTTOM,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
