/*
 * Answer carrying an article's page address together with the channel it belongs to.
 */
package com.lannetix.lanhai.model;

public class H5UrlModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The article page; it already carries a query string.
         */
        private String url;
        /**
         * tagId and tagName name that channel, like the same fields of ArticleInfoBean.
         */
        private int tagId;
        private String tagName;

        public String getUrl() {
            return url;
        }

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
