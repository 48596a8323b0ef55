/*
 * Detects a repeat tap on the same object within 500 milliseconds, keyed by the object's hashCode
 * in a static SparseArray that holds at most one key at a time.
 */
package com.lorvelix.fit.fitmoudle13.shop.utils;

import android.util.SparseArray;

import com.lorvelix.fit.common.utils.LogUtils;

public class DoubleClickUtils {
    public static SparseArray<Long> times;
    private static int NO_INDEX = -1;

    /**
     * @param o	本地的对象id作为key
     * @return 当两次点击时间小于500毫秒时true
     */
    public static boolean checkDoubleClick( Object o) {
        try {
            boolean doubleClick = false;
            // Distinct objects with equal hash codes share one slot; a null object throws here,
            // and the catch returns false.
            int key = o.hashCode();//生成一个key，做唯一
            long now = System.currentTimeMillis();//获取当前系统时间
            if ( null == times ) {//第一次，初始化
                times = new SparseArray<>();
                times.put(key, now);
                return doubleClick;
            }
            // A different key clears the table, so only the last-tapped object is tracked: taps on
            // A at 0 ms, B at 100 ms and A at 200 ms each return false.
            if (times.indexOfKey( key ) < 0) {//新的对象，清空后重新记录
                times.clear();
                times.put( key, now);
                return doubleClick;
            }
            long lastTime = times.get(key);//上次的系统时间
            times.put(key, now);//当前的系统时间（便于下一次的替换）
            LogUtils.d("DoubleClickUtils->checkDoubleClick->times的size:", String.valueOf(times.size()));
            // The limit is strict: taps at 1000 and 1499 count as a double click, 1000 and 1500 do
            // not, and each tap is timed from the one before it.
            if (now - lastTime < 500) {//点击的时间间隔
                doubleClick = true;//设置为双击
            }
            return doubleClick;
        } catch ( Exception ignored ) {
            return false;
        }
    }
}
