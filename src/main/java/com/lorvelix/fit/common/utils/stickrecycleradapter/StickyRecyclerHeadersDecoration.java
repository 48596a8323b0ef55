/*
 * RecyclerView decoration that reserves space above the first row of each section and draws the
 * section's header view there. It also pins the header of the topmost visible row's section at the
 * top, pushed up by the next section's header. Headers are created and bound by the adapter,
 * measured against the RecyclerView and cached by header id until invalidate clears them.
 * getItemOffsets and onDrawOver both use getHeader and startsSection, so reserved space and drawn
 * headers match in height.
 */
package com.lorvelix.fit.common.utils.stickrecycleradapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the adapter's section headers in a vertical list: space is left above the first item of
 * each section (getHeaderId changes, -1 means none) and its header is drawn there; the current
 * section's header stays at the top until the next one pushes it up.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration implements HeaderProvider {

    private final StickyRecyclerHeadersAdapter adapter;
    /**
     * Cache keyed by header id, not position, so a section's header is bound once; after the data
     * changes, call invalidate or the old content is drawn.
     */
    private final LongSparseArray<View> headers = new LongSparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void invalidate() {
        // Clearing the cache makes getHeader create, bind and measure each header again on its
        // next use.
        headers.clear();
    }

    /** Drops the measured headers, so the next draw binds them afresh. */
    public void invalidateHeaders() {
        invalidate();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            // This may be the first use of the header, so creating and measuring it can happen
            // during layout.
            outRect.top = getHeader(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Bottom edge of the pinned header; -1 means nothing is pinned, so any later header is
        // drawn.
        int stickyBottom = -1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Rows with a negative header id draw nothing; when the topmost child has none, no
            // header is pinned.
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0) continue;
            if (i == 0) {
                // The top section's header sticks, pushed up by the next section's header
                View header = getHeader(parent, position);
                // A pinned header starts at y = 0, the parent's top edge, whatever its top
                // padding.
                int top = 0;
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && startsSection(nextPosition)) {
                        // Example: pinned header 60, next header 40, next section row top 150
                        // gives 150 - 40 - 60 = 50, so min keeps top at 0; at row top 80 it is
                        // -20, so the pinned header moves up 20.
                        top = Math.min(0, next.getTop() - getHeader(parent, nextPosition).getHeight() - header.getHeight());
                        break;
                    }
                }
                draw(canvas, header, top);
                stickyBottom = top + header.getHeight();
            } else if (startsSection(position)) {
                View header = getHeader(parent, position);
                int top = child.getTop() - header.getHeight();
                // A header that would overlap the pinned one is skipped. Example: stickyBottom 60
                // and top 30 means it is not drawn.
                if (top >= stickyBottom) draw(canvas, header, top);
            }
        }
    }

    private boolean startsSection(int position) {
        long id = adapter.getHeaderId(position);
        // Position 0 starts a section whenever it has a header id; consecutive rows with the same
        // id form one section.
        return id >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        View header = headers.get(id);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Width is exact, the parent's width less its horizontal padding; height is
            // unspecified, so a WRAP_CONTENT header takes its natural height.
            int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int height = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            header.measure(ViewGroup.getChildMeasureSpec(width, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width),
                    ViewGroup.getChildMeasureSpec(height, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height));
            // Laid out at the parent's left padding and y = 0; draw then shifts it vertically to
            // the wanted top.
            header.layout(parent.getPaddingLeft(), 0, parent.getPaddingLeft() + header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, header);
        }
        return header;
    }

    private void draw(Canvas canvas, View header, int top) {
        canvas.save();
        // Translating by getLeft keeps the header inset by the parent's left padding, as set in
        // getHeader's layout call.
        canvas.translate(header.getLeft(), top);
        header.draw(canvas);
        canvas.restore();
    }
}
