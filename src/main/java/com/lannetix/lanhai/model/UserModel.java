/*
 * Answer whose only payload is data.memberInfo.label, the user's token; a field absent from the
 * answer leaves its getter returning null.
 */
package com.lannetix.lanhai.model;

public class UserModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MemberInfoBean memberInfo;

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public static class MemberInfoBean {
            /**
             * The user's token.
             */
            private String label;

            public String getLabel() {
                return label;
            }
        }
    }
}
