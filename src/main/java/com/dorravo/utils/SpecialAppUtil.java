/*
 * Static lookups for two purposes: a fixed list of app names that show a badge, and labels, hints
 * and an image-size limit for a submission screen. Each channel lookup switches on the channel id.
 * "42" gets the interactive wording and every other id gets the default wording. The only state is
 * the list, which is filled once when the class loads.
 */
package com.dorravo.utils;

import android.content.Context;

import com.newnet.rfws.palmNews.R;

import java.util.ArrayList;
import java.util.List;

public class SpecialAppUtil {

    /**
     * 有角标的app
     */
    private static final List<String> HAS_BADGER_APPS = new ArrayList<>();

    static {
        // Filled once at class load; this single name is the only entry.
        HAS_BADGER_APPS.add("人间蓬莱");
    }

    /**
     * 该app是否有角标
     */
    public static boolean hasBadger(String platform) {
        // List.contains uses exact, case-sensitive equals. A name not in the list, or null,
        // returns false.
        return HAS_BADGER_APPS.contains(platform);
    }

    /**
     * 按频道取页面标题
     */
    public static String getSpecialFactTitle(Context context,String channel_id) {
        String title;
        // A switch on a String throws NullPointerException for a null channel_id. The same holds
        // for every channel method below.
        switch (channel_id) {
            case "42":
                title = "互动平台";
                break;
            default:
                // Only the default comes from a string resource. The "42" title is a hard-coded
                // literal.
                title = ResourceUtils.getString(context, R.string.activity_fact);
        }
        return title;
    }

    public static String getSpecialFactTitleTip(String channel_id) {
        String title;
        switch (channel_id) {
            case "42":
                title = "互动标题";
                break;
            default:
                title = "直达标题";
        }
        return title;
    }

    public static String getSpecialFactContentTip(String channel_id) {
        String title;
        switch (channel_id) {
            case "42":
                title = "互动内容";
                break;
            default:
                title = "直达内容";
        }
        return title;
    }
    public static String getSpecialString(String channel_id) {
        String title;
        switch (channel_id) {
            case "42":
                title = "互动";
                break;
            default:
                title = "直达";
        }
        return title;
    }
    public static String getSpecialResultString(String channel_id) {
        String title;
        switch (channel_id) {
            case "42":
                // For "42", the result label differs from the getSpecialString word. Other
                // channels reuse the same word as getSpecialString.
                title = "提交";
                break;
            default:
                title = "直达";
        }
        return title;
    }
    public static String getSpecialFactTitleHint(String channel_id) {
        String title;
        switch (channel_id) {
            case "42":
                // The 30-character title limit exists only in this hint text; nothing in this
                // class checks it.
                title = "请输入您的互动的标题,30字以内";
                break;
            default:
                title = "请输入您的直达的标题,30字以内";
        }
        return title;
    }
    public static String getSpecialFactContentHint(String channel_id) {
        String title;
        switch (channel_id) {
            case "42":
                // The content hint states a 1000-character limit, as text only, for both branches.
                title = "请输入您要互动的内容,1000字以内";
                break;
            default:
                title = "请输入您要直达的内容,1000字以内";
        }
        return title;
    }
    /**
     * Largest size of one submitted image, in MB: 8 for channel "42", 3 for all other channels.
     */
    public static int getSpecialFactImageSize(String channel_id) {
        // For example, channel "42" gives 8 and "7" gives 3. The unit comes from the caller's use
        // of the value.
        int size;
        switch (channel_id) {
            case "42":
                size = 8;
                break;
            default:
                size = 3;
        }
        return size;
    }



}
