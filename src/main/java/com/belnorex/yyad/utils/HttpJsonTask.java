/*
 * Runs an HTTP query on a ParalAsyncTask pool thread and decodes the JSON reply into the
 * responseType given to the constructor. Each subclass must handle the decoded result on the
 * callback thread.
 */
package com.belnorex.yyad.utils;

import android.text.TextUtils;

import com.belnorex.yyad.AdManager;
import com.belnorex.yyad.AdUtils;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class HttpJsonTask<T> extends ParalAsyncTask<Object, Object, T> {

    protected final String url;
    private final Map<String, Object> queryParams;
    private final Type responseType;

    public HttpJsonTask(Type responseType, String url, Map<String,Object> queryParams) {
        this.url = url;
        this.queryParams = queryParams;
        this.responseType = responseType;
    }

    @Override
    protected T doInBackground(Object... params) throws Exception {
        // A null or empty url makes no request, and the task completes with a null result.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        InputStream stream = AdManager.getModuleAdapter().httpQuery(1, url, queryParams);
        try {
            return AdManager.getModuleAdapter().decodeJson(stream, responseType);
        } finally {
            // The close runs in finally, so the stream is released even when decodeJson throws.
            AdUtils.closeSilent(stream);
        }
    }

    @Override
    protected abstract void onPostExecute(T result);
}
