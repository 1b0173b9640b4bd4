/*
 * Answer with the user's profile: name, head image address and sex, all held as strings.
 */
package com.lannetix.lanhai.model;

public class UserInfoModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String icon;
        private String sex;

        public String getUserName() {
            return userName;
        }

        public String getIcon() {
            return icon;
        }

        public String getSex() {
            return sex;
        }
    }
}
