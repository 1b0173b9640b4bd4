/*
 * Answer for sharing an article: its link, a picture address and a title, all plain strings.
 */
package com.lannetix.lanhai.model;

public class ShareUrlModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String image;
        private String title;

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }
}
