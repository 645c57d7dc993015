package com.jalvira.advideo;

import android.util.Log;

import com.baidu.mobads.rewardvideo.RewardVideoAd;

/**
 * activity must be assigned before any callback. Three of these callbacks finish the hosting
 * activity.
 */
class BaiduRewardVideoListener implements RewardVideoAd.RewardVideoAdListener {
    YYHouseWebActivity activity;

    @Override
    public void b() {
        Log.i("YYHouseWebActivity", "onAdClick");
    }

    @Override
    public void c() {
        // rewardVideoAd must be non-null here; it is dereferenced without a check.
        Log.i("YYHouseWebActivity", "onVideoDownloadSuccess,isReady=" + activity.rewardVideoAd.b());
        activity.rewardVideoAd.a();
    }

    @Override
    public void d() {
        Log.i("YYHouseWebActivity", "onVideoDownloadFailed");
        activity.finish();
    }

    @Override
    public void e() {
        Log.i("YYHouseWebActivity", "playCompletion");
    }

    @Override
    public void a(float v) {
        Log.i("YYHouseWebActivity", "onAdClose" + v);
        activity.finish();
    }

    @Override
    public void a() {
        Log.i("YYHouseWebActivity", "onAdShow");
    }

    @Override
    public void a(String s) {
        Log.i("YYHouseWebActivity", "onAdFailed");
        activity.finish();
    }
}
