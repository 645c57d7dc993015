/*
 * Runs YYHouseWebActivity under Robolectric on a fixed page and drives its bridge and ad listeners
 * directly. A shown ad is seen as a started activity with the ad's show action, read with
 * getNextStartedActivity. Toasts are read through ShadowToast and a closing screen through
 * isFinishing. BaiduHostActivity changes only the package name, which is enough to move the screen
 * from the CSJ path to the Baidu one.
 */
package com.jalvira.advideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jalvira.anbcm.webkit.view.activity.BaseWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class YYHouseWebActivityTest {
    private static final String PAGE = "http://localhost/reward.html";

    /** The screen inside a host app that has a Baidu slot id. */
    public static class BaiduHostActivity extends YYHouseWebActivity {
        /**
         * This package has Baidu ids, as HostAppIdsTest asserts for the same name.
         */
        @Override
        public String getPackageName() {
            return "com.gongju.dkjsq";
        }
    }

    private static <A extends YYHouseWebActivity> A start(Class<A> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(BaseWebActivity.EXTRA_URL, PAGE);
        // setup() drives the lifecycle through resume, so the page is loaded and the bridge
        // registered before the test touches them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static JSInterface bridge(YYHouseWebActivity activity) {
        // Reads the bridge back from the shadow WebView under the same name that BaseWebActivity
        // registers it with.
        return (JSInterface) shadowOf(activity.getWebView())
                .getJavascriptInterface(BaseWebActivity.JS_INTERFACE_NAME);
    }

    @Test
    public void screenLoadsTheIntentsUrlWithItsBridgeAndToasts() {
        YYHouseWebActivity activity = start(YYHouseWebActivity.class);
        ShadowWebView webView = shadowOf(activity.getWebView());

        assertEquals(PAGE, webView.getLastLoadedUrl());
        assertTrue(activity.getWebView().getSettings().getJavaScriptEnabled());
        assertNotNull(bridge(activity));

        activity.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bridgeShowsTheCachedCsjVideoOnceAfter800ms() {
        YYHouseWebActivity activity = start(YYHouseWebActivity.class);
        bridge(activity).showRewardVideo();
        // Two calls are made on purpose, to check that only one video is shown.
        bridge(activity).showRewardVideo();
        ShadowLooper main = shadowOf(Looper.getMainLooper());

        // At 799 ms nothing has started yet. The next millisecond reaches 800 ms, when the show
        // fires, and a further second brings no second start.
        main.idleFor(Duration.ofMillis(799));
        assertNull(shadowOf(activity).getNextStartedActivity());
        main.idleFor(Duration.ofMillis(1));
        assertEquals(TTRewardVideoAd.ACTION_SHOW, shadowOf(activity).getNextStartedActivity().getAction());
        main.idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void csjDownloadToastsOnceUntilIdle() {
        final TTAppDownloadListener[] download = new TTAppDownloadListener[1];
        TtRewardVideoListener listener = new TtRewardVideoListener();
        listener.activity = start(YYHouseWebActivity.class);
        // This ad only captures the download listener that the screen sets on it, so the test can
        // fire download events by hand.
        listener.onRewardVideoAdLoad(new TTRewardVideoAd() {
            @Override
            public void setDownloadListener(TTAppDownloadListener listener) {
                download[0] = listener;
            }
        });

        download[0].onDownloadActive(100, 10, "app.apk", "App");
        assertEquals("下载中，点击下载区域暂停", ShadowToast.getTextOfLatestToast());
        // A second active event without an idle between gives no new toast. onIdle resets that, so
        // the next active event toasts again and the count reaches 2.
        download[0].onDownloadActive(100, 20, "app.apk", "App");
        assertEquals(1, ShadowToast.shownToastCount());
        download[0].onIdle();
        download[0].onDownloadActive(100, 0, "app.apk", "App");
        assertEquals(2, ShadowToast.shownToastCount());

        // Paused, failed and installed events each replace the latest toast text.
        download[0].onDownloadPaused(100, 30, "app.apk", "App");
        assertEquals("下载暂停，点击下载区域继续", ShadowToast.getTextOfLatestToast());
        download[0].onDownloadFailed(100, 30, "app.apk", "App");
        assertEquals("下载失败，点击下载区域重新下载", ShadowToast.getTextOfLatestToast());
        download[0].onInstalled("app.apk", "App");
        assertEquals("安装完成，点击下载区域打开", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bridgeShowsTheBaiduVideoOnceDownloaded() {
        BaiduHostActivity activity = start(BaiduHostActivity.class);
        // On the Baidu path the show is checked right after the call, with no looper idling, and
        // the screen must stay open.
        bridge(activity).showRewardVideo();

        assertNotNull(activity.rewardVideoAd);
        assertEquals(RewardVideoAd.ACTION_SHOW, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void baiduFailuresAndCloseFinishTheScreen() {
        // A download failure, an ad error and a close must each finish the screen. Each case gets
        // a fresh screen and listener, because a finishing screen can't serve the next case.
        List<Consumer<BaiduRewardVideoListener>> endings = Arrays.asList(
                listener -> listener.onVideoDownloadFailed(),
                listener -> listener.onAdFailed("no fill"),
                listener -> listener.onAdClose(1f));
        for (Consumer<BaiduRewardVideoListener> ending : endings) {
            BaiduRewardVideoListener listener = new BaiduRewardVideoListener();
            listener.activity = start(BaiduHostActivity.class);
            ending.accept(listener);
            assertTrue(listener.activity.isFinishing());
        }
    }
}
