/*
 * Tests HttpJsonTask against a fake host adapter that AdManager holds before each test. The cases
 * are a pooled run that queries, decodes and delivers its result, an empty URL that gives a null
 * result with no query, and a decode failure that still closes the stream and reaches onError. A
 * task runs either through execute(), polled with MainLooper.idleUntil, or inline through
 * Runnable::run. After an inline run the main looper is idled so that the callbacks have run
 * before the asserts.
 */
package com.belnorex.yyad.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belnorex.yyad.AdManager;
import com.belnorex.yyad.ModuleAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpJsonTaskTest {

    /** The host's side: answers every query with the body "42" and decodes it as an Integer. */
    static class HostAdapter implements ModuleAdapter {
        /**
         * Synchronized because httpQuery runs on the task's worker thread while the test thread
         * reads the list.
         */
        final List<String> queries = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Set by the returned stream's close(), so it shows that the task closed what httpQuery
         * handed it. It is volatile because the worker writes it.
         */
        volatile boolean closed;
        volatile Exception decodeFailure;

        @Override
        public InputStream httpQuery(int method, String url, Map<String, Object> queryParams) {
            queries.add(url + " " + queryParams);
            return new ByteArrayInputStream("42".getBytes()) {
                @Override
                public void close() {
                    closed = true;
                }
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T decodeJson(InputStream stream, Type type) throws Exception {
            if (decodeFailure != null) {
                throw decodeFailure;
            }
            // Checks that the task passes on the type it was built with.
            assertEquals(Integer.class, type);
            return (T) Integer.valueOf(new String(stream.readAllBytes()));
        }
    }

    static class NumberTask extends HttpJsonTask<Integer> {
        final List<String> calls = new ArrayList<>();

        NumberTask(String url) {
            // Every task queries with the single param page=2, which HostAdapter records as
            // "{page=2}".
            super(Integer.class, url, Collections.<String, Object>singletonMap("page", 2));
        }

        @Override
        protected void onPostExecute(Integer result) {
            calls.add("post " + result);
        }

        @Override
        protected void onError(Throwable e) {
            // Records the cause's message, so the adapter's exception is expected to arrive
            // wrapped as the cause.
            calls.add("error " + e.getCause().getMessage());
        }
    }

    private final HostAdapter adapter = new HostAdapter();

    @Before
    public void handAdapterToAdManager() {
        AdManager.setModuleAdapter(adapter);
    }

    @Test
    public void fetchesThroughTheModuleAdapterAndClosesTheStream() throws Exception {
        final NumberTask task = new NumberTask("http://localhost/n.json");
        task.execute();
        MainLooper.idleUntil(() -> !task.calls.isEmpty());

        assertEquals(Collections.singletonList("http://localhost/n.json {page=2}"), adapter.queries);
        assertEquals(Collections.singletonList("post 42"), task.calls);
        assertTrue(adapter.closed);
    }

    @Test
    public void emptyUrlGivesNullWithoutAQuery() {
        NumberTask task = new NumberTask("");
        task.executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        // An empty URL must give onPostExecute(null) and leave queries empty, so no HTTP call is
        // made.
        assertEquals(Collections.singletonList("post null"), task.calls);
        assertTrue(adapter.queries.isEmpty());
    }

    @Test
    public void decodeFailureClosesTheStreamAndReachesOnError() {
        adapter.decodeFailure = new IllegalStateException("bad json");
        NumberTask task = new NumberTask("http://localhost/n.json");
        task.executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(adapter.closed);
        assertTrue(task.calls.contains("error bad json"));
    }
}
