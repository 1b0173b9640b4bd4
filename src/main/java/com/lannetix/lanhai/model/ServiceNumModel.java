/*
 * Answer whose data is a single string rather than an object.
 */
package com.lannetix.lanhai.model;

public class ServiceNumModel extends BaseModel {
    /**
     * The customer-service WeChat id.
     */
    private String data;

    public String getData() {
        return data;
    }
}
