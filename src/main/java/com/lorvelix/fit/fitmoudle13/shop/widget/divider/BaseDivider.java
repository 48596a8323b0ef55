/*
 * Draws thin divider rectangles in one paint colour over a RecyclerView's visible children. Each
 * onDrawOver pass reads the child count and layout manager, then draws a horizontal bar under
 * every visible child except the last. With a GridLayoutManager it also draws a vertical bar at
 * each child's right edge. The foot-view flag, set by subclasses or the setters before drawing,
 * becomes bottomLineCount, which limits the horizontal bars in grid mode.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;

public class BaseDivider extends RecyclerView.ItemDecoration
{
    protected Paint dividerPaint;
    protected int divideHeight;
    protected int bottomLineCount;
    protected int childCount;
    protected int spanCount;

    protected boolean hasHeadView = false;
    protected boolean hasFootView = false;

    public BaseDivider(@ColorInt int color)
    {
        // The default thickness is 0.5 dip, converted by CompDeviceInfoUtils against the
        // application context.
        divideHeight = CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext , 0.5f);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(color);
    }

    public BaseDivider(@ColorInt int color , int height)
    {
        // Runs the one-argument constructor first so the paint exists, then replaces the default
        // thickness.
        this(color);
        this.divideHeight = height;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // Recomputed on every pass, so the count is 1 with a foot view and 0 without one.
        int bottomCount = hasFootView ? 1 : 0;
        bottomLineCount = bottomCount;
        LogUtils.d("BaseDivider->onDrawOver->childCount:", String.valueOf(childCount));
        LogUtils.d("BaseDivider->onDrawOver->bottomLineCount:", String.valueOf(bottomLineCount));

        // Stops one short of the last visible child: with five children, bars go under children 0
        // to 3 and none under child 4.
        for (int i = 0; i < childCount - 1; i++)
        {
            View view = parent.getChildAt(i);
            // A fresh rectangle on each pass runs from the parent's left padding to the child's
            // right edge, divideHeight thick, just below the child.
            RectF rectF = new RectF();
            rectF.left = left;
            rectF.top = view.getBottom();
            rectF.right = view.getRight();
            rectF.bottom = view.getBottom() + divideHeight;
            if (layoutManager instanceof GridLayoutManager)
            {
                // With childCount 5 and a foot view, the limit is 5 - 1 = 4.
                if (i < childCount - bottomLineCount)
                    c.drawRect(rectF, dividerPaint);
                // vertical line on the right edge of the item
                rectF.left = view.getRight();
                rectF.top = view.getTop();
                // The bottom stays at the child's bottom plus divideHeight, so the vertical bar
                // reaches down to the horizontal bar.
                rectF.right = rectF.left + divideHeight;

                c.drawRect(rectF,dividerPaint);

            } else if (layoutManager instanceof LinearLayoutManager)
            {
                // render the line between items.
                c.drawRect(rectF, dividerPaint);
            }
        }
    }

    // 绘制横向和纵向分割线
    private void drawGrid(Canvas canvas, RectF rectF, GridLayoutManager layoutManager, int index)
    {
        int spanCount = layoutManager.getSpanCount();
        if (childCount > spanCount)
        {
            if (spanCount % childCount != 0)
            {
                bottomLineCount = spanCount % childCount;
                if (hasFootView)
                {
                    bottomLineCount += 1;
                }

            } else
            {
                bottomLineCount = spanCount;
                if (hasFootView)
                {
                    bottomLineCount += 1;
                }
            }

            if (index < childCount - 2)
            {
                canvas.drawRect(rectF, dividerPaint);
            }
        }
    }


    /**
     * Affects only later draw passes; the colour stays as constructed.
     */
    public void setDivideHeight(int divideHeight)
    {
        this.divideHeight = divideHeight;
    }


    public void setHasHeadView(boolean hasHeadView)
    {
        this.hasHeadView = hasHeadView;
    }

    /**
     * Read by onDrawOver to reserve one trailing slot in bottomLineCount.
     */
    public void setHasFootView(boolean hasFootView)
    {
        this.hasFootView = hasFootView;
    }
}
