/*
 * Keeps a most-recent-first list of search keywords in private SharedPreferences as one string,
 * with each entry followed by a "±" separator. putHistorySearchHint reads the stored string
 * through getHistorySearchHint, rebuilds it and writes it back with apply. clearHisKeyword
 * replaces it with an empty string.
 */
package com.lorvelix.fit.business.search.widget;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

import com.lorvelix.fit.common.utils.StringUtils;

public class WholeSearchSharePreUtils {
    /**
     * With isTagFlg false, the keyword is added or moved to the front. With it true, the keyword
     * is removed and not added back. A keyword that StringUtils.isNull rejects is written
     * unchanged over the stored value.
     */
    public static void putHistorySearchHint(Context context, String historySearchHint, boolean isTagFlg){
        if(context == null) return;

        String newHistory = historySearchHint;
        if (!StringUtils.isNull(historySearchHint)) {
            //获取本地已存放搜过的内容
            String localHisSearch = getHistorySearchHint(context);
            if (StringUtils.isNull(localHisSearch)) {
                newHistory = historySearchHint + "±";
            }else{
                // A stored string made only of separators splits into no entries, and the else
                // branch treats that like an empty history.
                String[] hisSearchHintList = localHisSearch.split("±");
                if (hisSearchHintList.length > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < hisSearchHintList.length; i++) {
                        if (historySearchHint.equals(hisSearchHintList[i])){//如果包含当前搜索词，过滤后再拼接（如之前搜过，再次搜则往前排）
                            continue;
                        }

                        // The cap compares the index in the old list, not the count kept. With a
                        // new keyword and 12 stored entries, indices 0 to 8 survive and the
                        // keyword is prepended, giving 10 entries. If the keyword sat at index 2,
                        // indices 0 to 9 survive except 2, which again gives 9 entries plus the
                        // keyword.
                        int size;
                        if(isTagFlg || Arrays.asList(hisSearchHintList).contains(historySearchHint)){
                            size = 9;
                        }else{
                            size = 8;
                        }

                        if(i > size) break;
                        stringBuilder.append(hisSearchHintList[i]).append("±");
                    }

                    if(isTagFlg){
                        newHistory = stringBuilder.toString();
                    }else{
                        newHistory = historySearchHint + "±" + stringBuilder.toString();
                    }
                } else {
                    newHistory = historySearchHint + "±";
                }
            }
        }

        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        SharedPreferences.Editor editor = context.getSharedPreferences("whole.history.search.name", Context.MODE_PRIVATE).edit();
        editor.putString("whole.history.search.hint", newHistory);
        editor.apply();
    }

    public static void clearHisKeyword(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("whole.history.search.name", Context.MODE_PRIVATE).edit();
        editor.putString("whole.history.search.hint", "");
        editor.apply();
    }

    public static String getHistorySearchHint(Context context){
        if(context == null) return "";
        // Returns an empty string when the context is null or nothing has been stored.
        return context.getSharedPreferences("whole.history.search.name", Context.MODE_PRIVATE).getString("whole.history.search.hint", "");
    }
}
