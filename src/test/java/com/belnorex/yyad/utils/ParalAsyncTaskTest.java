/*
 * Tests ParalAsyncTask's callback order and thread through RecordingTask, which logs each callback
 * and tags any that runs off the main looper. The cases are a normal run and a second execute, a
 * cancel before the executor runs the work, and an exception from doInBackground. A last case
 * sends the callbacks to a HandlerThread's looper.
 */
package com.belnorex.yyad.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParalAsyncTaskTest {

    /** Upper-cases its param after publishing progress; "fail" throws. Records each callback. */
    static class RecordingTask extends ParalAsyncTask<String, Integer, String> {
        /**
         * Synchronized since callbacks may run on another looper's thread while the test thread
         * reads the list.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

        RecordingTask(Looper callbackLooper) {
            super(callbackLooper);
        }

        @Override
        protected String doInBackground(String... params) throws Exception {
            if (params[0].equals("fail")) {
                throw new IOException("failed");
            }
            publishProgress(1, 2);
            return params[0].toUpperCase();
        }

        private void record(String call) {
            // Tags a callback that ran off the main looper, so that "post ABC" becomes "post ABC
            // off main".
            calls.add(call + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main"));
        }

        @Override
        protected void onPreExecute() {
            record("pre");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            record("progress " + Arrays.toString(values));
        }

        @Override
        protected void onPostExecute(String result) {
            record("post " + result);
        }

        @Override
        protected void onCancelled(String result) {
            record("cancelled " + result);
        }

        @Override
        protected void onError(Throwable e) {
            record("error " + e.getCause().getMessage());
        }
    }

    @Test
    public void executeDeliversProgressAndResultOnTheMainLooperOnce() throws Exception {
        // A null looper sends callbacks to the main looper, as the untagged entries asserted below
        // show.
        final RecordingTask task = new RecordingTask(null);
        task.execute("abc");
        MainLooper.idleUntil(() -> task.calls.contains("post ABC"));

        assertEquals(Arrays.asList("pre", "progress [1, 2]", "post ABC"), task.calls);
        // A task runs only once, so a second execute must throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> task.execute("abc"));
    }

    @Test
    public void cancelBeforeRunGivesOnCancelledOnly() {
        RecordingTask task = new RecordingTask(null);
        // This executor drops the work, so doInBackground never runs and cancel finds the task
        // still pending.
        task.executeOnExecutor(command -> { }, "abc");
        task.cancel(true);
        shadowOf(Looper.getMainLooper()).idle();

        // onPreExecute already ran at execute time. The cancelled result is null because nothing
        // was computed.
        assertEquals(Arrays.asList("pre", "cancelled null"), task.calls);
    }

    @Test
    public void failureGivesOnCancelledAndOnError() {
        RecordingTask task = new RecordingTask(null);
        task.executeOnExecutor(Runnable::run, "fail");
        shadowOf(Looper.getMainLooper()).idle();

        // A thrown exception gives onCancelled(null), then onError with that exception as the
        // cause, and no onPostExecute.
        assertEquals(Arrays.asList("pre", "cancelled null", "error failed"), task.calls);
    }

    @Test
    public void callbacksRunOnTheGivenLooper() throws Exception {
        HandlerThread thread = new HandlerThread("callbacks");
        thread.start();
        final RecordingTask task = new RecordingTask(thread.getLooper());
        task.executeOnExecutor(Runnable::run, "abc");
        MainLooper.idleUntil(() -> task.calls.size() == 3);
        thread.quit();

        // onPreExecute runs on the calling thread, here the main one, while progress and result
        // come through the given looper.
        assertEquals(Arrays.asList("pre", "progress [1, 2] off main", "post ABC off main"), task.calls);
    }
}
