/*
 * Helpers for ad video playback that collect every non-empty url from a manifest's adaptationSet
 * and representation arrays, log warnings with a numeric code, and read the switch for playing
 * while downloading.
 */
package com.kwai.network.common;

import android.text.TextUtils;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoManifestParser {

    /**
     * 解析视频 manifest.json，返回其中的视频地址
     */
    public static List<String> parseVideoUrls(String json) {
        // The URLs keep manifest order, set by set and representation by representation, and
        // duplicates are kept.
        ArrayList urls = new ArrayList<String>();
        // 0. manifest是null 或parse失败 返回空列表
        if (json != null) {
            // A missing adaptationSet, representation or url key, or an element that is not an
            // object, throws JSONException. That exception is logged as code 10104, and the URLs
            // collected so far are returned.
            try {
                // 0. 视频数组
                JSONArray videoArray = new JSONObject(json).getJSONArray("adaptationSet");
                // 1. 判空
                if (videoArray == null || videoArray.length() == 0) {
                    return urls;
                }
                // 2. 遍历 representation 数组
                for (int i = 0; i < videoArray.length(); i++) {
                    JSONObject obj = videoArray.getJSONObject(i);
                    if (obj == null) {
                        return urls;
                    }
                    JSONArray representationArr = obj.getJSONArray("representation");
                    if (representationArr == null) {
                        return urls;
                    }
                    for (int j = 0; j < representationArr.length(); j++) {
                        JSONObject o = representationArr.getJSONObject(j);
                        if (o == null) {
                            return urls;
                        }
                        String url = o.getString("url");
                        // Empty url strings are skipped without stopping the parse.
                        if (!TextUtils.isEmpty(url)) {
                            urls.add(url);
                        }
                    }
                }
            } catch (JSONException e) {
                AdLogger.printStackTrace(e);
                logError(10104, "manifest解析失败");
                return urls;
            }
        }
        return urls;
    }

    /**
     * 记载错误日志
     */
    public static void logError(int code, String msg) {
        AdLogger.warn("ks_ad_video_log", "msg: " + msg + ", code: " + code);
    }

    /**
     * 是否开启播放器边下边播
     */
    public static boolean isCacheEnabled() {
        SwitchService switchService = ServiceManager.get(SwitchService.class);
        // With no SwitchService registered the feature is off; otherwise the switch decides, and
        // it defaults to on.
        boolean isCacheEnabled = switchService == null ? false
                : switchService.isEnabled(SwitchKey.SWITCH_ENABLE_VIDEO_PLAY_DOWNLOAD, true);
        AdLogger.debug("ks_ad_video_log", "ExoMediaPlayerCache 是否开启播放器边下边播 " + isCacheEnabled);
        return isCacheEnabled;
    }
}
