/*
 * Static helpers keyed by newType: they build the detail and share page URLs under
 * AppConfig.BASE_URL, pick a title and choose the detail activity.
 */
package com.dorravo.newcenter.helper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.dorravo.data.AppConfig;
import com.dorravo.newcenter.NewsDetailActivity;
import com.dorravo.videocenter.VideoActivity;

/**
 * 按资讯类型取详情地址、分享地址、标题与详情界面
 */
public class NewHelpUtils {

    /** 服务器上的资讯详情页 */
    public static String getNewsUrlByNewsType(Context context, int newType, int contentId, String token) {
        // Example: newType 1, contentId 12 and token "a b" give BASE_URL +
        // news/12.html?channelId=6&newType=1&token=a%20b&fontSize=1.0.
        return AppConfig.BASE_URL + "news/" + contentId + ".html?channelId=" + AppConfig.APP_CLIENT_CHANNELID
                + "&newType=" + newType + "&token=" + Uri.encode(token) + "&fontSize=1.0";
    }

    /** 分享用的详情页地址 */
    public static String getShareUrlByNewType(int newType, int contentId, boolean isAlbum) {
        // Example: contentId 12 with isAlbum true gives BASE_URL +
        // news/12.html?album=1&channelId=6&share=1&fontSize=1.0; with isAlbum false the album=1&
        // part is left out.
        return AppConfig.BASE_URL + "news/" + contentId + ".html?" + (isAlbum ? "album=1&" : "")
                + "channelId=" + AppConfig.APP_CLIENT_CHANNELID + "&share=1&fontSize=1.0";
    }

    /**
     * Maps 4, 5, 10 and 99 to their own titles; every other value, including 0, falls back to
     * 资讯详情.
     */
    public static String getNewsTitleByNewsType(int newType) {
        switch (newType) {
            case 4:
                return "图集";
            case 5:
                return "专栏";
            case 10:
                return "视频";
            case 99:
                return "推广";
            default:
                return "资讯详情";
        }
    }

    /** 视频（10）进入视频详情，其它进入资讯详情 */
    public static Class<? extends Activity> jumpToWebviewByNewsType(int newType, Context context) {
        return newType == 10 ? VideoActivity.class : NewsDetailActivity.class;
    }
}
