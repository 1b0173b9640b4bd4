package com.lannetix.lanhai.model;

/**
 * Code and message every server answer carries; the other models extend it.
 */
public class BaseModel {
    /**
     * Every model carries these, whatever shape its data takes.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
