/*
 * Collects event keys and values through chained init calls, then pairs them by index into a JSON
 * object. Both init calls must come first with equal-length arguments, or the upload step builds
 * nothing.
 */
package com.lorvelix.fit.middlelib.statistics;

import com.lorvelix.fit.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class RangersAppUserBehavior {
    private ArrayList<String> keyList;
    private ArrayList<String> valueList;

    /**
     * Null or empty arguments leave the earlier list, or null, in place rather than clearing it.
     */
    public RangersAppUserBehavior initKeyList(String... mKeyList) {
        if (mKeyList != null && mKeyList.length > 0) {
            this.keyList = new ArrayList<>();
            this.keyList.addAll(Arrays.asList(mKeyList));
        }
        return this;
    }

    public RangersAppUserBehavior initValueList(String... mValueList) {
        if (mValueList != null && mValueList.length > 0) {
            this.valueList = new ArrayList<>();
            this.valueList.addAll(Arrays.asList(mValueList));
        }
        return this;
    }

    public void uploadUserBehavior(String eventKey) {
        // With keys {"a","b"} and one value, sizes differ, so nothing is built.
        if (!StringUtils.isNull(eventKey) && keyList != null && valueList != null && keyList.size() == valueList.size()) {
            JSONObject statisticsMapper = new JSONObject();
            try {
                for (int i = 0; i < keyList.size(); i++) {
                    // Appending "" turns a null element into the text "null"; a repeated key keeps
                    // only its last value.
                    statisticsMapper.put(keyList.get(i) + "", valueList.get(i) + "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
}
