package com.jalvira.anbcm.webkit.utils;

import com.jalvira.anbcm.webkit.view.activity.BaseWebActivity;

/**
 * The page's bridge; subclasses add the @JavascriptInterface methods.
 */
public class BaseJsIntf {
    protected final BaseWebActivity mContext;

    public BaseJsIntf(BaseWebActivity mContext) {
        this.mContext = mContext;
    }
}
