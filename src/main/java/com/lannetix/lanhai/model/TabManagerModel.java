/*
 * Channel-management answer: customTags holds the channels the device has chosen and ordinaryTags
 * the rest. Both lists hold entries with the OrdinaryTagsBean fields, since CustomTagsBean adds
 * none. Unlike the other models, these entries have setters, so callers can build or change one
 * locally instead of only reading it from an answer.
 */
package com.lannetix.lanhai.model;

import java.util.List;

public class TabManagerModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CustomTagsBean> customTags;
        private List<OrdinaryTagsBean> ordinaryTags;

        public List<CustomTagsBean> getCustomTags() {
            return customTags;
        }

        public List<OrdinaryTagsBean> getOrdinaryTags() {
            return ordinaryTags;
        }

        /**
         * A channel the device has chosen; same fields as OrdinaryTagsBean.
         */
        public static class CustomTagsBean extends OrdinaryTagsBean {
        }

        /**
         * The only model entry with setters; a CustomTagsBean gets them through inheritance too,
         * so either kind can be filled field by field.
         */
        public static class OrdinaryTagsBean {
            private String tagName;
            private int id;
            private boolean alwaysExist;
            private int type;

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setAlwaysExist(boolean alwaysExist) {
                this.alwaysExist = alwaysExist;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
