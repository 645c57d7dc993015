/*
 * Maps the host app's package name to a CSJ ad place id and a CSJ ad tag id. Each method knows the
 * same six packages, and the place id becomes the code id of the reward-video AdSlot built in
 * JSInterface.
 */
package com.jalvira.adcsj;

import android.content.Context;

public class AdIdUtil {

    /**
     * 获取穿山甲广告的广告位Id
     */
    public static String getAdPlaceId(Context context) {
        // Unlisted packages fall back to the com.jalvira.yyhouse id, not to an empty string.
        switch (context.getPackageName()) {
            // Of these six packages, only com.jalvira.yyhouse and com.huishuaka.fangdai have no
            // Baidu slot id. In showRewardVideo the other four load Baidu ads, so their place ids
            // here are not reached from that path.
            case "com.jalvira.yyhouse":
                return "YOUR_CSJ_AD_PLACE_ID_1";
            case "com.huishuaka.fangdai":
                return "YOUR_CSJ_AD_PLACE_ID_2";
            case "com.huishuaka.chedai":
                return "YOUR_CSJ_AD_PLACE_ID_3";
            case "com.huishuaka.fangdaipro":
                return "YOUR_CSJ_AD_PLACE_ID_4";
            case "com.gongju.dkjsq":
                return "YOUR_CSJ_AD_PLACE_ID_5";
            case "com.huishuaka.fwdkjsq":
                return "YOUR_CSJ_AD_PLACE_ID_6";
            default:
                return "YOUR_CSJ_AD_PLACE_ID_1";
        }
    }

    /**
     * 获取穿山甲广告的广告位Id
     */
    public static String getAdTagId(Context context) {
        // Unlisted packages fall back to the com.jalvira.yyhouse tag id.
        switch (context.getPackageName()) {
            // Listed in the same order as getAdPlaceId, so each tag id goes with the place id that
            // has the same suffix.
            case "com.jalvira.yyhouse":
                return "YOUR_CSJ_AD_TAG_ID_1";
            case "com.huishuaka.fangdai":
                return "YOUR_CSJ_AD_TAG_ID_2";
            case "com.huishuaka.chedai":
                return "YOUR_CSJ_AD_TAG_ID_3";
            case "com.huishuaka.fangdaipro":
                return "YOUR_CSJ_AD_TAG_ID_4";
            case "com.gongju.dkjsq":
                return "YOUR_CSJ_AD_TAG_ID_5";
            case "com.huishuaka.fwdkjsq":
                return "YOUR_CSJ_AD_TAG_ID_6";
            default:
                return "YOUR_CSJ_AD_TAG_ID_1";
        }
    }
}
