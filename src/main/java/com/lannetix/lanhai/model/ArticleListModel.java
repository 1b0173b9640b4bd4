/*
 * Server answer for an article list: data.articleInfo holds the rows, and each row's itemType
 * picks its layout through MultiItemEntity. The classes have getters only; nothing in them sets a
 * field. Search, collection, like and history rows reuse ArticleInfoBean unchanged, so every list
 * binds through the same fields.
 */
package com.lannetix.lanhai.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ArticleListModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ArticleInfoBean> articleInfo;

        public List<ArticleInfoBean> getArticleInfo() {
            return articleInfo;
        }

        /**
         * One article row. The search, history, like and collection rows extend it.
         */
        public static class ArticleInfoBean implements MultiItemEntity {
            private int hdId;
            private int tagId;
            private String tagName;
            private String title;
            /**
             * Shown in the row's author view for every layout type.
             */
            private String source;
            /**
             * ArticleRow reads index 0 for types 0 and 1, and indices 0 to 2 for type 3, so those
             * rows need that many entries.
             */
            private List<String> pics;
            /**
             * 1 = pinned.
             */
            private int isTopArticle;
            /**
             * 0 big image, 1 right image, 2 words only, 3 three images.
             */
            private int itemType;

            /**
             * The adapter picks the layout from this value; ArticleRow loads pictures for 0, 1 and
             * 3 and treats any other value as words only.
             */
            @Override
            public int getItemType() {
                return itemType;
            }

            public int getHdId() {
                return hdId;
            }

            public int getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public String getTitle() {
                return title;
            }

            public String getSource() {
                return source;
            }

            public List<String> getPics() {
                return pics;
            }

            public int getIsTopArticle() {
                return isTopArticle;
            }
        }
    }
}
