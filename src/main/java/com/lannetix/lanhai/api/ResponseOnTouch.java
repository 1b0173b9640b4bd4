/*
 * Single-method callback that hands an int color response to its implementer.
 */
package com.lannetix.lanhai.api;

public interface ResponseOnTouch {
    void onTouchResponse(int colorResponse);
}
