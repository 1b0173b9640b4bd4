package com.lannetix.lanhai.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * Common part of the layout dialogs: a floating, title-less window without a frame that shows
 * the layout at the given gravity and size, dimming what is behind it.
 */
abstract class BaseDialog extends Dialog {

    BaseDialog(Context context, int layoutId, boolean cancelable, int gravity, int width, int height) {
        // The panel theme gives the window no title, no frame and no background of its own.
        super(context, android.R.style.Theme_Light_Panel);
        setContentView(layoutId);
        // One flag covers both the back key and a touch outside.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        Window window = getWindow();
        window.setGravity(gravity);
        // width and height are LayoutParams constants or pixels.
        window.setLayout(width, height);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Whatever lies behind the window is drawn at half brightness.
        window.setDimAmount(0.5f);
    }
}
