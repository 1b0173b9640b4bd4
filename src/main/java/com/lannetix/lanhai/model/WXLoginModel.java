/*
 * Response holder that pairs an int code and a message string with a nested DataBean record
 * holding many user fields. Every member is a plain getter/setter pair with no logic. Many
 * DataBean fields are typed Object, so a stored value comes back unchanged and readers must check
 * its runtime type before casting. Fields start at Java defaults: code is 0, and every reference,
 * including data, is null until its setter runs.
 */
package com.lannetix.lanhai.model;

public class WXLoginModel  {

    /**
     * Starts at 0. The class gives no meaning to any value; it only stores what setCode receives.
     */
    private int code;
    /**
     * Null until setMessage is called.
     */
    private String message;
    /**
     * Holds the nested record by reference, so getData returns null if setData never ran. Callers
     * must null-check before reading any DataBean field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference as is, with no copy, so later changes to that DataBean show
     * through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without a WXLoginModel instance. It relies on the
     * implicit no-argument constructor and does not override equals, hashCode or toString, so two
     * instances compare by identity.
     */
    public static class DataBean {

        /**
         * id, nickname, address, label, createDate, delFlag and openid are typed String; every
         * other field in DataBean is typed Object.
         */
        private String id;
        /**
         * Typed Object, so getPhone returns whatever was stored. A caller that expects a String or
         * a number must test with instanceof first, or a cast will throw ClassCastException.
         */
        private Object phone;
        private Object password;
        private Object truename;
        private Object sex;
        private String nickname;
        private String address;
        private Object icon;
        private String label;
        private Object alipayAccount;
        private Object alipayName;
        /**
         * availableBalance, totalearn and frozenBalance are Object rather than numeric types.
         * Arithmetic on them needs a type check and a conversion by the caller, and null is the
         * default.
         */
        private Object availableBalance;
        private Object totalearn;
        private Object frozenBalance;
        private Object createBy;
        /**
         * createDate is a String while updateDate is Object. Only createDate can be used as text
         * without a cast.
         */
        private String createDate;
        private Object updateBy;
        private Object updateDate;
        /**
         * Stored as a String rather than a boolean or int, so comparisons on it need equals, not
         * ==.
         */
        private String delFlag;
        private String openid;
        private Object loginsource;
        private Object columnType;
        private Object wechatAccount;
        private Object sinaAccount;
        private Object credit;
        private Object verificationcode;
        private Object qqAccount;
        private Object sharemoney;
        private Object totalsharemoney;
        private Object todaycovert;
        private Object isshow;
        private Object memberLabel;
        private Object tag;
        private Object wechatName;
        private Object weiboName;
        private Object qqName;
        private Object invitationCode;
        private Object inviter;
        private Object clickSharemoney;
        private Object shareNum;
        private Object apprenticeNum;
        private Object apprenticeSecondNum;
        private Object status;
        /**
         * Last field of DataBean. Like the others it has no initializer and stays null until
         * setRegistrationID runs.
         */
        private Object registrationID;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getPhone() {
            return phone;
        }

        /**
         * Accepts any object, including null, with no type check; getPhone returns the same
         * reference.
         */
        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public Object getTruename() {
            return truename;
        }

        public void setTruename(Object truename) {
            this.truename = truename;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Object getIcon() {
            return icon;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public Object getAlipayAccount() {
            return alipayAccount;
        }

        public void setAlipayAccount(Object alipayAccount) {
            this.alipayAccount = alipayAccount;
        }

        public Object getAlipayName() {
            return alipayName;
        }

        public void setAlipayName(Object alipayName) {
            this.alipayName = alipayName;
        }

        /**
         * Returns Object, so callers that need a number must check its type and convert it
         * themselves.
         */
        public Object getAvailableBalance() {
            return availableBalance;
        }

        public void setAvailableBalance(Object availableBalance) {
            this.availableBalance = availableBalance;
        }

        public Object getTotalearn() {
            return totalearn;
        }

        public void setTotalearn(Object totalearn) {
            this.totalearn = totalearn;
        }

        public Object getFrozenBalance() {
            return frozenBalance;
        }

        public void setFrozenBalance(Object frozenBalance) {
            this.frozenBalance = frozenBalance;
        }

        public Object getCreateBy() {
            return createBy;
        }

        public void setCreateBy(Object createBy) {
            this.createBy = createBy;
        }

        /**
         * Returns the String as stored; no date parsing or formatting happens here.
         */
        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        /**
         * Returns Object, unlike getCreateDate, so a cast is needed to treat it as text.
         */
        public Object getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(Object updateDate) {
            this.updateDate = updateDate;
        }

        /**
         * Returns the raw String; an unset field yields null, so use a constant-first equals to
         * avoid a NullPointerException.
         */
        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        /**
         * Returns the stored String, or null if setOpenid was never called.
         */
        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public Object getLoginsource() {
            return loginsource;
        }

        public void setLoginsource(Object loginsource) {
            this.loginsource = loginsource;
        }

        public Object getColumnType() {
            return columnType;
        }

        public void setColumnType(Object columnType) {
            this.columnType = columnType;
        }

        public Object getWechatAccount() {
            return wechatAccount;
        }

        public void setWechatAccount(Object wechatAccount) {
            this.wechatAccount = wechatAccount;
        }

        public Object getSinaAccount() {
            return sinaAccount;
        }

        public void setSinaAccount(Object sinaAccount) {
            this.sinaAccount = sinaAccount;
        }

        /**
         * Object-typed like most fields, so the value's runtime type depends entirely on what was
         * passed to setCredit.
         */
        public Object getCredit() {
            return credit;
        }

        public void setCredit(Object credit) {
            this.credit = credit;
        }

        public Object getVerificationcode() {
            return verificationcode;
        }

        public void setVerificationcode(Object verificationcode) {
            this.verificationcode = verificationcode;
        }

        public Object getQqAccount() {
            return qqAccount;
        }

        public void setQqAccount(Object qqAccount) {
            this.qqAccount = qqAccount;
        }

        public Object getSharemoney() {
            return sharemoney;
        }

        public void setSharemoney(Object sharemoney) {
            this.sharemoney = sharemoney;
        }

        public Object getTotalsharemoney() {
            return totalsharemoney;
        }

        public void setTotalsharemoney(Object totalsharemoney) {
            this.totalsharemoney = totalsharemoney;
        }

        public Object getTodaycovert() {
            return todaycovert;
        }

        public void setTodaycovert(Object todaycovert) {
            this.todaycovert = todaycovert;
        }

        public Object getIsshow() {
            return isshow;
        }

        public void setIsshow(Object isshow) {
            this.isshow = isshow;
        }

        public Object getMemberLabel() {
            return memberLabel;
        }

        public void setMemberLabel(Object memberLabel) {
            this.memberLabel = memberLabel;
        }

        /**
         * Returns the stored Object unchanged; the class applies no conversion on read or write.
         */
        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public Object getWechatName() {
            return wechatName;
        }

        public void setWechatName(Object wechatName) {
            this.wechatName = wechatName;
        }

        public Object getWeiboName() {
            return weiboName;
        }

        public void setWeiboName(Object weiboName) {
            this.weiboName = weiboName;
        }

        public Object getQqName() {
            return qqName;
        }

        public void setQqName(Object qqName) {
            this.qqName = qqName;
        }

        /**
         * Object-typed, so an invitation code set as a number and one set as a String come back as
         * different runtime types.
         */
        public Object getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(Object invitationCode) {
            this.invitationCode = invitationCode;
        }

        public Object getInviter() {
            return inviter;
        }

        public void setInviter(Object inviter) {
            this.inviter = inviter;
        }

        public Object getClickSharemoney() {
            return clickSharemoney;
        }

        public void setClickSharemoney(Object clickSharemoney) {
            this.clickSharemoney = clickSharemoney;
        }

        /**
         * shareNum, apprenticeNum and apprenticeSecondNum are Object rather than int, so a missing
         * value stays null instead of defaulting to 0.
         */
        public Object getShareNum() {
            return shareNum;
        }

        public void setShareNum(Object shareNum) {
            this.shareNum = shareNum;
        }

        public Object getApprenticeNum() {
            return apprenticeNum;
        }

        public void setApprenticeNum(Object apprenticeNum) {
            this.apprenticeNum = apprenticeNum;
        }

        public Object getApprenticeSecondNum() {
            return apprenticeSecondNum;
        }

        public void setApprenticeSecondNum(Object apprenticeSecondNum) {
            this.apprenticeSecondNum = apprenticeSecondNum;
        }

        /**
         * Returns Object, so any status comparison must handle null and check the runtime type
         * before casting.
         */
        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getRegistrationID() {
            return registrationID;
        }

        /**
         * Overwrites any previous value without checks; passing null clears the field.
         */
        public void setRegistrationID(Object registrationID) {
            this.registrationID = registrationID;
        }
    }

}
