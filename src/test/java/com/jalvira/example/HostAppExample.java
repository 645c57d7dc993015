/*
 * Exercises the library from the host side against a real URL taken from the url system property.
 * HostAdapter sends params as a GET query string and decodes with Gson. fetchJson puts it in
 * AdManager and runs an HttpJsonTask, and webScreen opens YYHouseWebActivity and asks its bridge
 * for a reward video. Both cases print what happened instead of asserting it.
 */
package com.jalvira.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belnorex.yyad.AdManager;
import com.belnorex.yyad.ModuleAdapter;
import com.belnorex.yyad.utils.HttpJsonTask;
import com.belnorex.yyad.utils.MainLooper;
import com.google.gson.Gson;
import com.jalvira.advideo.JSInterface;
import com.jalvira.advideo.YYHouseWebActivity;
import com.jalvira.anbcm.webkit.view.activity.BaseWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/**
 * The host app's side, run under Robolectric by the README's commands with -Durl: fetchJson
 * fetches and decodes a JSON file through the task library, webScreen opens the web screen and
 * asks its bridge for a reward video. Surefire's default includes leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

    /** The host's module adapter: a GET with the params as the query string, decoded by Gson. */
    static class HostAdapter implements ModuleAdapter {

        @Override
        public InputStream httpQuery(int method, String url, Map<String, Object> queryParams)
                throws Exception {
            StringBuilder query = new StringBuilder(url);
            for (Map.Entry<String, Object> param : queryParams.entrySet()) {
                query.append(query.indexOf("?") < 0 ? '?' : '&')
                        .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
            connection.setRequestMethod("GET");
            // On an error status, getInputStream throws instead of returning a body, and the
            // exception leaves httpQuery.
            return connection.getInputStream();
        }

        @Override
        public <T> T decodeJson(InputStream stream, Type type) {
            // Builds a new Gson on each call. Decoding into Object gives Gson's default maps,
            // lists, strings, doubles or booleans.
            return new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), type);
        }
    }

    @Test
    public void fetchJson() throws Exception {
        AdManager.setModuleAdapter(new HostAdapter());
        final StringBuilder outcome = new StringBuilder();
        // Object.class leaves the JSON's shape open. HostAdapter appends page=1 to the URL.
        new HttpJsonTask<Object>(Object.class, System.getProperty("url"),
                Collections.<String, Object>singletonMap("page", 1)) {
            @Override
            protected void onPostExecute(Object result) {
                outcome.append("decoded: ").append(result);
            }

            @Override
            protected void onError(Throwable e) {
                // Prints the cause, since the adapter's exception arrives wrapped.
                outcome.append("failed: ").append(e.getCause());
            }
        }.execute();
        // Waits up to five seconds for either callback. A timeout fails the run.
        MainLooper.idleUntil(() -> outcome.length() > 0);
        System.out.println(outcome);
    }

    @Test
    public void webScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YYHouseWebActivity.class)
                .putExtra(BaseWebActivity.EXTRA_URL, System.getProperty("url"));
        YYHouseWebActivity activity =
                Robolectric.buildActivity(YYHouseWebActivity.class, intent).setup().get();
        ShadowWebView webView = shadowOf(activity.getWebView());
        Object bridge = webView.getJavascriptInterface(BaseWebActivity.JS_INTERFACE_NAME);
        System.out.println("loaded: " + webView.getLastLoadedUrl());
        System.out.println("bridge: " + BaseWebActivity.JS_INTERFACE_NAME + " = " + bridge.getClass().getName());

        ((JSInterface) bridge).showRewardVideo();
        // 800 ms of main-looper time lets the delayed show fire, the same delay that
        // YYHouseWebActivityTest checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Intent shown = shadowOf(activity).getNextStartedActivity();
        // A null start means no reward video screen opened in that time.
        System.out.println(shown == null ? "no reward video was shown"
                : "reward video shown: " + shown.getAction());
    }
}
