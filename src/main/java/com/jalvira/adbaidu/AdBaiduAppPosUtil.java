/*
 * Maps the host app's package name to two Baidu ad ids, an app position id and a slot id. Each
 * method knows the same four packages.
 */
package com.jalvira.adbaidu;

import android.content.Context;

public class AdBaiduAppPosUtil {

    /**
     * 获取百度广告的应用Id
     */
    public static String getBaiduPosId(Context context) {
        switch (context.getPackageName()) {
            case "com.huishuaka.fwdkjsq":
                return "YOUR_BAIDU_POS_ID_1";
            case "com.huishuaka.chedai":
                return "YOUR_BAIDU_POS_ID_2";
            case "com.huishuaka.fangdaipro":
                return "YOUR_BAIDU_POS_ID_3";
            case "com.gongju.dkjsq":
                return "YOUR_BAIDU_POS_ID_4";
            // Any other package gets an empty string. JSInterface.showRewardVideo tests the slot
            // id with TextUtils.isEmpty, and when it is empty it loads a CSJ reward video instead.
            default:
                return "";
        }
    }

    /**
     * 获取百度广告的广告位Id
     */
    public static String getBaiduSlotId(Context context) {
        switch (context.getPackageName()) {
            case "com.huishuaka.fwdkjsq":
                return "YOUR_BAIDU_SLOT_ID_1";
            case "com.huishuaka.chedai":
                return "YOUR_BAIDU_SLOT_ID_2";
            case "com.huishuaka.fangdaipro":
                return "YOUR_BAIDU_SLOT_ID_3";
            case "com.gongju.dkjsq":
                return "YOUR_BAIDU_SLOT_ID_4";
            default:
                return "";
        }
    }
}
