/*
 * Mutable holder that groups a channel name, a list of article entries, an int like flag, two ids,
 * a url, a see-more flag and a total count kept as text. Each field has a plain getter and setter
 * with no checks. setArticleInfoBean stores the caller's list reference directly, so later changes
 * to that list show through the getter.
 */
package com.lannetix.lanhai.model;

import java.util.List;

public class ArticleHeadViewData {
    private String channelName;
    /**
     * Null until setArticleInfoBean runs, so callers must null-check before iterating.
     */
    private List<ArticleListModel.DataBean.ArticleInfoBean> articleInfoBean;
    /**
     * Kept as an int rather than a boolean, so the setter accepts any int without a range check.
     */
    private int isLike;
    private String tagId;
    private String hdId;
    private String url;
    /**
     * The boolean uses the isSeeMoreAble/setSeeMoreAble pair instead of get/set naming.
     */
    private boolean isSeeMoreAble;
    /**
     * Stored as a String, so any numeric use needs parsing by the caller.
     */
    private String totalNum;


    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public boolean isSeeMoreAble() {
        return isSeeMoreAble;
    }

    public void setSeeMoreAble(boolean seeMoreAble) {
        isSeeMoreAble = seeMoreAble;
    }

    public String getHdId() {
        return hdId;
    }

    public void setHdId(String hdId) {
        this.hdId = hdId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public List<ArticleListModel.DataBean.ArticleInfoBean> getArticleInfoBean() {
        return articleInfoBean;
    }

    public void setArticleInfoBean(List<ArticleListModel.DataBean.ArticleInfoBean> articleInfoBean) {
        this.articleInfoBean = articleInfoBean;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }


}
