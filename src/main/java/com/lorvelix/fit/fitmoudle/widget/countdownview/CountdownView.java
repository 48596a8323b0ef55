/*
 * start fixes an end time on the elapsedRealtime clock and posts tick to a main-thread handler.
 * Each tick works out the time left from that clock rather than by counting ticks, so late
 * callbacks add no drift. It then reposts itself until remainTime, the shown value also read by
 * getMinute and getSecond, reaches 0.
 */
package com.lorvelix.fit.fitmoudle.widget.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 倒计时：显示剩余时间（时:分:秒，不足一小时为 分:秒），每秒刷新；到点时调用 OnCountdownEndListener，
 * 每过 interval 毫秒调用一次 OnCountdownIntervalListener。
 */
public class CountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;
    private long remainTime;
    private long interval;
    private long lastInterval;
    private OnCountdownEndListener endListener;
    private OnCountdownIntervalListener intervalListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.elapsedRealtime();
            long left = Math.max(endTime - now, 0);
            // Rounds up to whole seconds: 2500 ms left shows 00:03 and 1 ms shows 00:01, so 00:00
            // appears only when no time is left.
            updateShow((left + 999) / 1000 * 1000);
            // Fires on the first tick at least interval ms after the previous firing or after
            // start; ticks come about once a second, so it can trail by up to about a second.
            if (intervalListener != null && interval > 0 && now - lastInterval >= interval) {
                lastInterval = now;
                intervalListener.onInterval(CountdownView.this, remainTime);
            }
            if (remainTime <= 0) {
                if (endListener != null) endListener.onEnd(CountdownView.this);
            } else {
                // Waits until the next whole second: with 2500 ms left it runs 500 ms later, when
                // 2000 ms remain and 00:02 shows.
                handler.postDelayed(this, left % 1000 == 0 ? 1000 : left % 1000);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts down millis from now; a value of 0 or less ends at once. */
    public CountdownView start(long millis) {
        handler.removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millis;
        lastInterval = SystemClock.elapsedRealtime();
        // Shows millis cut down to whole seconds, e.g. 2500 shows 00:02 until the first tick.
        updateShow(Math.max(millis, 0));
        handler.postDelayed(tick, Math.max(0, Math.min(1000, millis)));
        return this;
    }

    /** Stops counting and drops both listeners. */
    public void stop() {
        handler.removeCallbacks(tick);
        endListener = null;
        intervalListener = null;
    }

    public CountdownView setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.endListener = listener;
        return this;
    }

    public CountdownView setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener listener) {
        this.interval = interval;
        this.intervalListener = listener;
        return this;
    }

    public int getMinute() {
        // Minutes within the hour: 3,725,000 ms (1 h 2 min 5 s) gives 2, getSecond gives 5, and
        // the text reads 01:02:05.
        return (int) (remainTime % (60 * 60 * 1000) / (60 * 1000));
    }

    public int getSecond() {
        return (int) (remainTime % (60 * 1000) / 1000);
    }

    private void updateShow(long millis) {
        remainTime = millis;
        long hours = millis / (60 * 60 * 1000);
        setText(hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, getMinute(), getSecond())
                : String.format(Locale.US, "%02d:%02d", getMinute(), getSecond()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending tick is dropped here, and counting does not resume on reattach until start
        // is called again.
        handler.removeCallbacks(tick);
    }
}
