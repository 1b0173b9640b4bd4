/*
 * Answer for one article's state: the caller's like and collection flags beside a page of comments
 * in articleReviews. CommentAdapter binds each RecordsBean: nickName, review and createDate go to
 * text views as given, icon is loaded by Glide with a default head on error, and isMine sets
 * whether the delete view is shown.
 */
package com.lannetix.lanhai.model;

import java.util.List;

/**
 * An article's comments page with the caller's like and collection flags.
 */
public class ArticleStateModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isLike;
        private int isCollects;
        private ArticleReviewsBean articleReviews;

        public int getIsLike() {
            return isLike;
        }

        public int getIsCollects() {
            return isCollects;
        }

        public ArticleReviewsBean getArticleReviews() {
            return articleReviews;
        }

        public static class ArticleReviewsBean {
            /**
             * Kept apart from records, so the count of comments does not come from records.size().
             */
            private int total;
            private List<RecordsBean> records;

            public int getTotal() {
                return total;
            }

            public List<RecordsBean> getRecords() {
                return records;
            }

            public static class RecordsBean {
                private String id;
                private String nickName;
                /**
                 * A null or failing address shows user_default, since CommentAdapter sets it as
                 * Glide's error image.
                 */
                private String icon;
                private String review;
                /**
                 * Shown unformatted; CommentAdapter puts the string straight into the time view.
                 */
                private String createDate;
                /**
                 * 1 = the caller's own comment.
                 */
                private int isMine;

                public String getId() {
                    return id;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getIcon() {
                    return icon;
                }

                public String getReview() {
                    return review;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public int getIsMine() {
                    return isMine;
                }
            }
        }
    }
}
