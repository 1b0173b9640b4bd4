/*
 * Search answer: one page of results plus the isLast flag telling whether more pages follow.
 */
package com.lannetix.lanhai.model;

import java.util.List;

public class SearchResultModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<SearchResultBean> searchResult;
        /**
         * 0 = this is the last page.
         */
        private int isLast;

        public List<SearchResultBean> getSearchResult() {
            return searchResult;
        }

        public int getIsLast() {
            return isLast;
        }

        /**
         * No fields of its own, so a result binds like any article row.
         */
        public static class SearchResultBean extends ArticleListModel.DataBean.ArticleInfoBean {
        }
    }
}
