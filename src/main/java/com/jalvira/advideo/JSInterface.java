package com.jalvira.advideo;

import com.jalvira.anbcm.webkit.utils.BaseJsIntf;
import com.jalvira.anbcm.webkit.view.activity.BaseWebActivity;

public class JSInterface extends BaseJsIntf {
    private YYHouseWebActivity activity;

    public JSInterface(BaseWebActivity mContext) {
        super(mContext);
        // Throws ClassCastException unless the context is a YYHouseWebActivity.
        activity = (YYHouseWebActivity) mContext;
    }
}
