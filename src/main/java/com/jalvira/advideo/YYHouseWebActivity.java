/*
 * A web activity that installs JSInterface as its JavaScript bridge. It holds the state shared by
 * JSInterface and the two reward-video listeners: the current Baidu ad, the current CSJ ad, and
 * the download-toast flag.
 */
package com.jalvira.advideo;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jalvira.anbcm.webkit.utils.BaseJsIntf;
import com.jalvira.anbcm.webkit.view.activity.BaseWebActivity;

public class YYHouseWebActivity extends BaseWebActivity {

    public RewardVideoAd rewardVideoAd;
    /**
     * Assigned by TtRewardVideoListener on load and set to null after it is shown.
     */
    TTRewardVideoAd ttRewardVideoAd;
    boolean downloadToastShown = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseJsIntf getJsInterface() {
        return new JSInterface(this);
    }
}
