/*
 * Bridges JavaScript in the web page to reward-video ads. Any loaded Baidu ad is stored on the
 * YYHouseWebActivity so its listener can show it.
 */
package com.jalvira.advideo;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jalvira.adbaidu.AdBaiduAppPosUtil;
import com.jalvira.adcsj.AdIdUtil;
import com.jalvira.anbcm.webkit.utils.BaseJsIntf;
import com.jalvira.anbcm.webkit.view.activity.BaseWebActivity;

public class JSInterface extends BaseJsIntf {
    private YYHouseWebActivity activity;

    public JSInterface(BaseWebActivity mContext) {
        super(mContext);
        // The cast throws ClassCastException unless the activity is a YYHouseWebActivity, whose
        // getJsInterface passes itself.
        activity = (YYHouseWebActivity) mContext;
    }

    /**
     * Called by the page: loads a Baidu reward video where the host app has a Baidu slot id, else
     * a CSJ one; the listener shows it once it is ready.
     */
    @JavascriptInterface
    public void showRewardVideo() {
        // JavascriptInterface methods are called on a WebView background thread. Running this on
        // the UI thread keeps the ad SDK calls and the activity's fields on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String slotId = AdBaiduAppPosUtil.getBaiduSlotId(activity);
                if (TextUtils.isEmpty(slotId)) {
                    TtRewardVideoListener listener = new TtRewardVideoListener();
                    listener.activity = activity;
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(AdIdUtil.getAdPlaceId(activity))
                            .build();
                    // This path leaves the activity's CSJ ad field untouched.
                    // TtRewardVideoListener.onRewardVideoAdLoad stores the loaded ad there.
                    TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, listener);
                } else {
                    BaiduRewardVideoListener listener = new BaiduRewardVideoListener();
                    listener.activity = activity;
                    // This replaces any earlier Baidu ad on the activity, and
                    // BaiduRewardVideoListener reads this field to show the ad.
                    activity.rewardVideoAd = new RewardVideoAd(activity, slotId, listener);
                    activity.rewardVideoAd.load();
                }
            }
        });
    }
}
