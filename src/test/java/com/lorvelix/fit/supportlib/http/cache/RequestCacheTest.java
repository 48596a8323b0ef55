/*
 * Checks the two request cache helpers. FitRequestCacheUtils builds a cache key from a path and a
 * RequestModel, and FitCacheTimeLimitUtils decides from a stored time text whether a cached copy
 * is past its limit, with true meaning expired. The key ignores strIsUseCache but follows the
 * phone number and the path, and a missing or unreadable time counts as expired.
 */
package com.lorvelix.fit.supportlib.http.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.lorvelix.fit.common.model.request.RequestModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The request cache: one key per path and parameters, and the time limit of a stored copy. */
@RunWith(RobolectricTestRunner.class)
public class RequestCacheTest {

    @Test
    public void keyFollowsPathAndParametersButNotControlFields() {
        RequestModel first = new RequestModel();
        first.phoneNumber = "13800000001";
        RequestModel same = new RequestModel();
        same.phoneNumber = "13800000001";
        // Differs from first only in strIsUseCache, which must not change the key.
        same.strIsUseCache = "1";
        RequestModel other = new RequestModel();
        other.phoneNumber = "13800000002";

        String key = new FitRequestCacheUtils("/SFitWeb/sfit/getPlanDet", first).spliceCacheKey();
        assertEquals(key, new FitRequestCacheUtils("/SFitWeb/sfit/getPlanDet", same).spliceCacheKey());
        assertNotEquals(key, new FitRequestCacheUtils("/SFitWeb/sfit/getPlanDet", other).spliceCacheKey());
        assertNotEquals(key, new FitRequestCacheUtils("/SFitWeb/sfit/getPlanList", first).spliceCacheKey());
        // An empty path gives an empty key whatever the parameters hold.
        assertEquals("", new FitRequestCacheUtils("", first).spliceCacheKey());
    }

    @Test
    public void storedCopyExpiresAfterItsLimit() {
        // 290 s is fresh and 301 s is expired, so the limit for this path lies between them; the
        // 10 s margin keeps a slow run from crossing it.
        assertFalse(new FitCacheTimeLimitUtils("/SFitWeb/sfit/getPlanDet", secondsAgo(290)).checkCacheTimeLimit());
        assertTrue(new FitCacheTimeLimitUtils("/SFitWeb/sfit/getPlanDet", secondsAgo(301)).checkCacheTimeLimit());
        assertTrue(new FitCacheTimeLimitUtils("/SFitWeb/sfit/getPlanDet", "").checkCacheTimeLimit());
        assertTrue(new FitCacheTimeLimitUtils("/SFitWeb/sfit/getPlanDet", "not a time").checkCacheTimeLimit());
    }

    private static String secondsAgo(int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("zh", "CN")).format(new Date(System.currentTimeMillis() - seconds * 1000L));
    }
}
