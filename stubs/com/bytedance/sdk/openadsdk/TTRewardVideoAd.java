// Stand-in for the CSJ ad SDK (not served; ad services are not rebuilt): a loaded reward video;
// showing it opens its screen and reports it shown.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;

public class TTRewardVideoAd {
    public static final String ACTION_SHOW = "com.bytedance.sdk.openadsdk.SHOW_REWARD_VIDEO";

    private RewardAdInteractionListener interactionListener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity) {
        activity.startActivity(new Intent(ACTION_SHOW));
        interactionListener.onAdShow();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int amount, String rewardName);
    }
}
