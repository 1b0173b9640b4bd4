/*
 * Holds app-wide constants: the backend base URL with endpoint paths appended to it, WeChat and QQ
 * app ids, request and message codes, the shared-preferences name, timing values, SimpleDateFormat
 * patterns, Chinese day labels and a network timeout.
 */
package com.lannetix.lanhai.data;

public class Constance {
    /**
     * Paths below begin with "/", so a full URL is BASE_URL plus a path; for example, BASE_URL +
     * GETCODE ends in "/blueSea/getVerificationCode".
     */
    public static final String BASE_URL = "https://www.app-backend.example/blueSea";//正式接口地址

    /**************
     * 获取登录验证码
     */
    public static final String GETCODE = "/getVerificationCode";//获取验证码
    public static final String CHECKCODE = "/login4Phone";//校验验证码
    public static final String GETTAB = "/defaultTags";//获取标签
    public static final String MODEFYTAGS = "/tags";//修改标签
    public static final String GETARTICLELIST = "/getDistinctArticle";//获取文章列表
    public static final String ADDPRAISE = "/addIsLike4BlueSea";//添加点赞
    public static final String GETPRAISE = "/getLike4BlueSea";//获取点赞
    public static final String CANCELPRAISE = "/removeLike4BlueSea";//取消点赞
    public static final String ADDCOMMENT = "/addArticleReview4BlueSea";//添加评论
    public static final String DELETECOMMENT = "/removeArticleReview4BlueSea";//删除评论
    /**
     * Ends with "/", so an id is appended directly after it.
     */
    public static final String GETARTICLESTATE = "/getPersonReview4BlueSeaByHdId/";//获取文章状态
    public static final String ADDCOLLLECTION = "/addCollect4BlueSea";//添加收藏
    public static final String CANCELCOLLLECTION = "/removeCollect4BlueSea";//取消收藏
    public static final String GETCOLLLECTION = "/getCollects4BlueSea";//获取收藏
    public static final String ADDREADHISTORY = "/addViewHistory4BlueSea";//添加阅读历史
    public static final String DELETEHISTORY = "/removeViewHistory4BlueSea";//删除阅读历史
    public static final String GETREADHISTORY = "/getViewHistory4BlueSea";//获取阅读记录
    public static final String GETH5URL = "/getShareUrlWithTagApp";//获取h5url
    public static final String GETSHAREH5URL = "/getShareUrlWithTag";//获取分享h5url
    public static final String GETCOMPANYWECHAT = "//getCompanyWechat";//获取公司微信
    public static final String GETUSERINFO = "/personInfo";//获取会员信息
    public static final String UPDATEMEMBERINFO = "/updatePersonInfo";//更新会员信息
    public static final String ADDFEEFBACK = "/addFeedback4BlueSea";
    public static final String APP_ID_WX = "YOUR_WECHAT_APP_ID";//微信appid
    public static final String APP_ID_QQ = "YOUR_QQ_APP_ID";//qq apId
    public static final String WX_LOGIN = "/login4WeChat"; //微信登陆接口
    public static final String QQ_LOGIN = "/login4QQ";//qq登陆接口
    public static final String GETUID = "/uuid4Articles";//获取uid
    public static final String SEARCH = "/search";
    /**
     * The request codes 2017 and 2024 to 2026 and the message codes 2021 to 2023 are all distinct,
     * so results and messages can be told apart by code.
     */
    public static final int PERMISSION_SDK = 2017;//文件读写权限
    public static final int CODE_PHOTO_REQUEST = 2024;
    public static final int CODE_RESULT_REQUEST = 2025;
    public static final int CODE_CAMERA_REQUEST = 2026;
    public static final String SHAREDPRE_CONFIG = "sharedpre_config_name";
    public static final String TABMANAGER = "/tagsManager";
    /**
     * Shared value for refresh and load timing; ACTIVITY_ANIMATION_TIME uses the same 500.
     */
    public static final int XREFRESH_TIME = 500;//XRefreshview 刷新以及加载
    public static final int ACTIVITY_ANIMATION_TIME = 500;
    /**
     * Codes that report whether JSON parsing succeeded, failed or should start.
     */
    public static final int PARSEJSON_OK = 2021;
    public static final int PARSEJSON_FAILED = 2022;
    public static final int LOAD_PARSEJSON = 2023;

    /**
     * In these patterns, "MM" is the month, "mm" the minute and "HH" the 24-hour clock hour.
     */
    public static final String DATE_FORMAT1 = "yyyy-MM-dd HH:mm:ss";// 年月日 时分秒
    public static final String DATE_FORMAT2 = "yyyy-MM-dd HH:mm";// 年月日 时分
    public static final String DATE_FORMAT3 = "yyyy-MM-dd";// 年月日
    public static final String DATE_FORMAT4 = "yyyy年MM月dd日 HH:mm:ss";// 年月日 时分秒 汉字

    /**
     * Yields 14 digits with no separators, which sort in time order as plain strings.
     */
    public static final String DATE_FORMAT5 = "yyyyMMddHHmmss";// 年月日 时分秒
    /**
     * Colons separate every field, including the date parts.
     */
    public static final String DATE_FORMAT6 = "yyyy:MM:dd:HH:mm";// 年月日 时分 分割
    /**
     * Same as DATE_FORMAT9 except that the trailing day character is left off.
     */
    public static final String DATE_FORMAT7 = "MM月dd";// 月日 汉字
    public static final String DATE_FORMAT8 = "yyyy年MM月dd日";// 年月日 汉字
    public static final String DATE_FORMAT9 = "MM月dd日";// 月日 汉字
    public static final String DATE_FORMAT10 = "MM-dd";// 月日
    /**
     * Ends in milliseconds: "SSS" is SimpleDateFormat's millisecond letter.
     */
    public static final String DATE_FORMAT_MS = "yyyy-MM-dd HH:mm:ss:SSS";// 年月日 时分秒

    public static final String ERROR_LOG = "errorLog";

    /**
     * Relative-day and weekday labels, kept as Chinese text for display.
     */
    public static final String TODAY = "今天";
    public static final String MONDAY = "周一";
    public static final String TUESDAY = "周二";
    public static final String WEDNESDAY = "周三";
    public static final String THURSDAY = "周四";
    public static final String FRIDAY = "周五";
    public static final String SATURDAY = "周六";
    public static final String SUNDAY = "周日";
    public static final String BEFORE_YESTERDAY = "前天";
    public static final String YESTERDAY = "昨天";
    public static final String TOMORROW = "明天";
    public static final String AFTER_TOMORROW = "后天";
    public static final int DEFAULT_LENGTH = 6;

    public static final String DESUTILS_KEY = "YOUR_DES_KEY";

    /**
     * 1000 * 60 evaluates to 60000, one minute when read as milliseconds.
     */
    public static final int TIMEOUT = 1000 * 60;//网络访问超时时间

}
