/*
 * Creates one child per adapter item and places children left to right, starting a new row when
 * the next child would pass the width. onMeasure and onLayout walk the children with the same
 * wrapping rule, so a change to one must be made in the other. An adapter change rebuilds every
 * child.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget.customlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.fit.fitmoudle13.shop.interfaces.UpdateCustomStateInterface;

/**
 * Lays its adapter's views out in rows that wrap (the colour and size chips), with the divider
 * width between two views of a row and the divider height between rows.
 */
public class CustomListView extends ViewGroup {
    private CustomAdapter adapter;
    private int dividerWidth, dividerHeight;
    private UpdateCustomStateInterface updateCustomStateInterface;
    /**
     * A single final instance, so that setAdapter can unregister exactly the object it registered.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    /** Told when the rows change height after the adapter's data changed. */
    public void setUpdateCustomStateInterface(UpdateCustomStateInterface updateCustomStateInterface) {
        this.updateCustomStateInterface = updateCustomStateInterface;
    }

    public void setAdapter(CustomAdapter adapter) {
        // Detaching from the old adapter first stops its changes from rebuilding this view.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        // Every child is removed and made again with a null convertView, so no views are reused
        // between fills.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit to wrap at, so all children stay in one row
        // and the measured width becomes the summed x.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test puts a child wider than the row on a row of its own. Example: width
            // 300, divider 10 and children 120 wide. The first child goes at x 0 and the second at
            // 130. The third would end at 260+120=380 > 300, so it starts row two.
            if (bounded && x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + dividerHeight;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + dividerWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int height = resolveSize(y + rowHeight, heightMeasureSpec);
        // getMeasuredHeight still holds the previous pass's value here, so the callback fires only
        // when the height changes.
        if (updateCustomStateInterface != null && height != getMeasuredHeight()) {
            updateCustomStateInterface.updateHeight(getId(), height);
        }
        setMeasuredDimension(bounded ? width : x, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width the parent finally gave, not the measure spec, to decide where rows
        // break.
        int width = r - l, x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + dividerHeight;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + dividerWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
