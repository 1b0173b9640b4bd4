/*
 * Declares a single no-argument method, applySkin, for implementing types to provide.
 */
package com.drarimex.skin.core2;

public interface SkinViewSupport {
    void applySkin();
}
