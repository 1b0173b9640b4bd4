/*
 * Answer whose data is a flat list of channels, each only an id and a name.
 */
package com.lannetix.lanhai.model;

import java.util.List;

public class TabModel extends BaseModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String tagName;

        public int getId() {
            return id;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
