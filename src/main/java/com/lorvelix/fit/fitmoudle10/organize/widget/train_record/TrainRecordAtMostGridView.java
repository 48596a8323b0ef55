package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 勋章网格: shows all its rows (it sits inside a scrolling page, so it never scrolls itself).
 */
public class TrainRecordAtMostGridView extends GridView {

    public TrainRecordAtMostGridView(Context context) {
        super(context);
    }

    public TrainRecordAtMostGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
