/*
 * Drives a Baidu reward video for a YYHouseWebActivity. It shows the ad once its video has
 * downloaded, and it finishes the activity when the download fails, the ad fails, or the user
 * closes the ad.
 */
package com.jalvira.advideo;

import android.util.Log;

import com.baidu.mobads.rewardvideo.RewardVideoAd;

class BaiduRewardVideoListener implements RewardVideoAd.RewardVideoAdListener {
    /**
     * Set by JSInterface before the ad loads. Every callback that touches the ad or finishes the
     * activity dereferences it.
     */
    YYHouseWebActivity activity;

    @Override
    public void onAdClick() {
        Log.i("YYHouseWebActivity", "onAdClick");
    }

    @Override
    public void onVideoDownloadSuccess() {
        Log.i("YYHouseWebActivity", "onVideoDownloadSuccess,isReady=" + activity.rewardVideoAd.isReady());
        // show() is called whatever isReady returns; its value is only logged.
        activity.rewardVideoAd.show();
    }

    @Override
    public void onVideoDownloadFailed() {
        Log.i("YYHouseWebActivity", "onVideoDownloadFailed");
        activity.finish();
    }

    @Override
    public void playCompletion() {
        Log.i("YYHouseWebActivity", "playCompletion");
    }

    @Override
    public void onAdClose(float progress) {
        Log.i("YYHouseWebActivity", "onAdClose" + progress);
        activity.finish();
    }

    @Override
    public void onAdShow() {
        Log.i("YYHouseWebActivity", "onAdShow");
    }

    @Override
    public void onAdFailed(String reason) {
        Log.i("YYHouseWebActivity", "onAdFailed");
        activity.finish();
    }
}
