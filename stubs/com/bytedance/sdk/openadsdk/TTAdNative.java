// Stand-in for the CSJ ad SDK (not served; ad services are not rebuilt): it reaches no ad
// service; every load gives a reward video that is loaded and cached at once.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        listener.onRewardVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
