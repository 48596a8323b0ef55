/*
 * Declares the hooks a RecyclerView item touch helper needs to reset a view, draw it beneath or
 * above the list with dX/dY offsets, and mark it selected.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget.TouchHelpUtils;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface CustomizedItemTouchUIUtil {
    void clearView(View view);

    void onDraw(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive);

    void onDrawOver(Canvas canvas, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive);

    void onSelected(View view);
}
