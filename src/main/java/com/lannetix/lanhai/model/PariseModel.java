package com.lannetix.lanhai.model;

import java.util.List;

public class PariseModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;
        private int total;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public static class RecordsBean extends ArticleListModel.DataBean.ArticleInfoBean {
        }
    }
}
