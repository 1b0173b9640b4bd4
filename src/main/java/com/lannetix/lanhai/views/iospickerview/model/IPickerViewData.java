package com.lannetix.lanhai.views.iospickerview.model;

/**
 * An item of a picker: the text shown for it.
 */
public interface IPickerViewData {
    /**
     * The text of one row; the row's position in the list is the index passed on confirm.
     */
    String getPickerViewText();
}
