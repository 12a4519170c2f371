package com.dorravo.data;

/**
 * 应用配置
 */
public class AppConfig {
    /** 客户端渠道号，与 R.string.APP_CLIENT_CHANNELID 相同 */
    public static final int APP_CLIENT_CHANNELID = 6;
    /** 资讯位置：轮播图 */
    public static final int NEW_TYPE_BANNER = 1;
    /** 资讯位置：列表 */
    public static final int NEW_TYPE_LIST = 2;
    /** 频道类型：资讯 */
    public static final int CHANNEL_TYPE_NEW = 1;
    /** 每页资讯条数 */
    public static final int NEW_PAGE_SIZE = 10;
    /** 登录后跳转：查看资讯 */
    public static final int LOOK_NEWS_LOGIN_TYPE = 1;
    /** 模块：显示完整的发布时间 */
    public static final String MODEL_NEWS_PUBLIC_TIME = "news_public_time";
    /** QQ 分享的应用标识 */
    public static final String QQ_APP_ID = "palm_news";
    /** 新闻服务器地址，默认本机，可由系统属性 palmnews.server 指定 */
    public static String BASE_URL = System.getProperty("palmnews.server", "http://localhost:8080/");
}
