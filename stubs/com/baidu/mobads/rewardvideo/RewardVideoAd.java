// Stand-in for the Baidu ad SDK's reward video (the SDK is not served and ad services are not
// rebuilt): it reaches no ad service; load() reports the video downloaded, show() shows it.
package com.baidu.mobads.rewardvideo;

import android.content.Context;
import android.content.Intent;

public class RewardVideoAd {
    public static final String ACTION_SHOW = "com.baidu.mobads.rewardvideo.SHOW";

    private final Context context;
    private final RewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void load() {
        ready = true;
        listener.onVideoDownloadSuccess();
    }

    /** Whether the video is downloaded and ready to show. */
    public boolean isReady() {
        return ready;
    }

    /** Shows the video in its own screen. */
    public void show() {
        context.startActivity(new Intent(ACTION_SHOW));
        listener.onAdShow();
    }

    public interface RewardVideoAdListener {
        /** The ad was clicked. */
        void onAdClick();

        /** The video was downloaded. */
        void onVideoDownloadSuccess();

        /** The video failed to download. */
        void onVideoDownloadFailed();

        /** The video played to its end. */
        void playCompletion();

        /** The ad was closed at the given play progress. */
        void onAdClose(float progress);

        /** The ad was shown. */
        void onAdShow();

        /** The ad failed with the given reason. */
        void onAdFailed(String reason);
    }
}
