/*
 * Checks that ad ids are picked by the host app's package name, using a ContextWrapper that only
 * supplies that name. One known package gets its own CSJ ids, and an unknown package falls back to
 * the same ids as the yyhouse package. Baidu ids exist only for some packages and are empty
 * strings for the rest.
 */
package com.jalvira;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import com.jalvira.adbaidu.AdBaiduAppPosUtil;
import com.jalvira.adcsj.AdIdUtil;

import org.junit.Test;

public class HostAppIdsTest {

    private static Context hostApp(final String packageName) {
        // No base context is wrapped, so any Context call other than getPackageName would fail
        // with a NullPointerException.
        return new ContextWrapper(null) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    @Test
    public void csjIdsFollowTheHostAppAndFallBackToYYHouse() {
        Context chedai = hostApp("com.huishuaka.chedai");
        assertEquals("YOUR_CSJ_AD_PLACE_ID_3", AdIdUtil.getAdPlaceId(chedai));
        assertEquals("YOUR_CSJ_AD_TAG_ID_3", AdIdUtil.getAdTagId(chedai));

        Context yyhouse = hostApp("com.jalvira.yyhouse");
        Context other = hostApp("com.example.other");
        assertEquals(AdIdUtil.getAdPlaceId(yyhouse), AdIdUtil.getAdPlaceId(other));
        assertEquals(AdIdUtil.getAdTagId(yyhouse), AdIdUtil.getAdTagId(other));
    }

    @Test
    public void baiduIdsFollowTheHostAppAndAreEmptyElsewhere() {
        Context dkjsq = hostApp("com.gongju.dkjsq");
        assertEquals("YOUR_BAIDU_POS_ID_4", AdBaiduAppPosUtil.getBaiduPosId(dkjsq));
        assertEquals("YOUR_BAIDU_SLOT_ID_4", AdBaiduAppPosUtil.getBaiduSlotId(dkjsq));

        Context yyhouse = hostApp("com.jalvira.yyhouse");
        assertEquals("", AdBaiduAppPosUtil.getBaiduPosId(yyhouse));
        assertEquals("", AdBaiduAppPosUtil.getBaiduSlotId(yyhouse));
    }
}
