package com.lannetix.lanhai.views;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

/**
 * Shows the layout full height at the left edge of the screen.
 */
public class LeftDialog extends BaseDialog {

    public LeftDialog(Context context, int layoutId, boolean cancelable) {
        // The window matches the screen height and its width follows the layout.
        super(context, layoutId, cancelable, Gravity.LEFT,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
