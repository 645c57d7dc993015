/*
 * Loads and shows a CSJ reward video for a YYHouseWebActivity. onRewardVideoAdLoad stores the ad
 * on the activity and attaches interaction and download listeners. Then onRewardVideoCached shows
 * the ad after a delay and clears the field. Download progress is reported with toasts.
 */
package com.jalvira.advideo;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class TtRewardVideoListener implements TTAdNative.RewardVideoAdListener {
    /**
     * Set by JSInterface before loading starts, and dereferenced by every callback except onError.
     */
    YYHouseWebActivity activity;

    /**
     * Load errors are ignored, so the activity stays open; the Baidu listener finishes it instead.
     */
    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onRewardVideoCached() {
        //展示激励视频广告
        activity.getWebView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.ttRewardVideoAd != null) {
                    activity.ttRewardVideoAd.showRewardVideoAd(activity);
                    activity.ttRewardVideoAd = null;
                }
            }
        }, 800);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        activity.ttRewardVideoAd = ad;
        // Every interaction callback is empty, so nothing here finishes the activity when the ad
        // closes.
        activity.ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int amount, String rewardName) {
            }
        });
        activity.ttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                // Clearing the flag on idle lets the next active download show its toast again.
                activity.downloadToastShown = false;
            }


            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag limits the in-progress toast to the first active callback until onIdle
                // clears it. The paused, failed and installed toasts appear on every call.
                if (!activity.downloadToastShown) {
                    activity.downloadToastShown = true;
                    activity.showToast("下载中，点击下载区域暂停");
                }

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                activity.showToast("下载暂停，点击下载区域继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                activity.showToast("下载失败，点击下载区域重新下载");

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {
                activity.showToast("安装完成，点击下载区域打开");
            }
        });

    }


}
