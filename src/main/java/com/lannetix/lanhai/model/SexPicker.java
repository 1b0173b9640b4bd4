/*
 * Picker item whose display text is the public sex field, returned unchanged.
 */
package com.lannetix.lanhai.model;

import com.lannetix.lanhai.views.iospickerview.model.IPickerViewData;

public class SexPicker implements IPickerViewData {
    public String sex;

    @Override
    public String getPickerViewText() {
        return sex;
    }
}
