/*
 * A horizontally scrolling section with a title, an "all" link and a RecyclerView of course items
 * built from a CourseActModel. Item taps and the "all" tap go to listeners set through their
 * setters. The listeners are read when the tap happens, so they can be set before or after
 * initFindView.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvelix.fit.common.model.CourseActModel;
import com.lorvelix.fit.fitmoudle.adapter.FitCustomItemAdapter;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.uicommon.R;

import org.byteam.superadapter.OnItemClickListener;

public class FitCustomItemView extends FrameLayout {

    private TextView fit_custom_title;
    private TextView fit_custom_all;
    private BetterRecyclerView item_recycler_view;
    private FitCustomItemAdapter adapter;
    private FitItemClickListener fitItemClickListener;
    private ItemAllClickListener itemAllClickListener;

    public FitCustomItemView(Context context) {
        this(context, null);
    }

    public FitCustomItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitCustomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated and its child views are found before the constructor returns, so
        // initFindView can be called right after.
        addView(onCreateView());
    }

    /**
     * Inflates with a null parent, and the constructor adds the result.
     */
    public View onCreateView() {
        View view = View.inflate(getContext(), R.layout.fit_custom_item_layout03, null);
        fit_custom_title = (TextView) view.findViewById(R.id.fit_custom_title);
        fit_custom_all = (TextView) view.findViewById(R.id.fit_custom_all);
        item_recycler_view = (BetterRecyclerView) view.findViewById(R.id.item_recycler_view);
        // Turning off nested scrolling lets the horizontal list sit inside an outer scrolling
        // parent without taking over its vertical scroll.
        item_recycler_view.setNestedScrollingEnabled(false);
        return view;
    }

    public void initFindView(CourseActModel courseActModel) {
        fit_custom_title.setText(courseActModel.plateName);
        // A new "all" listener replaces the old one on every call.
        fit_custom_all.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                if (itemAllClickListener != null) {
                    itemAllClickListener.itemAllClick();
                }
            }
        });

        // The layout manager, item layout and plate type are fixed on the first call. Later calls
        // only replace the items, so a different plateType on a later call does not change the
        // layout.
        if (adapter == null) {
            if ("4".equals(courseActModel.plateType)) {
                ((View)item_recycler_view.getParent()).setPadding(0, 0, 0, 0);
                // Plate type "4" uses a horizontal grid with 2 rows. Every other type uses a
                // single horizontal row.
                item_recycler_view.setLayoutManager(new GridLayoutManager(getContext(),2, GridLayoutManager.HORIZONTAL, false));
                adapter = new FitCustomItemAdapter(getContext(), courseActModel.lstplateDet, R.layout.fit_custom_item_layout02, courseActModel.plateType);
            } else {
                item_recycler_view.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false));
                adapter = new FitCustomItemAdapter(getContext(), courseActModel.lstplateDet, R.layout.fit_custom_item_layout, courseActModel.plateType);
            }

            // Only the adapter position is forwarded. The listener must look up the item in the
            // list it supplied.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                    if (fitItemClickListener != null) {
                        fitItemClickListener.fitItemClick(position);
                    }
                }
            });
            item_recycler_view.setAdapter(adapter);
        } else {
            // On later calls the adapter's data is replaced with the new list.
            adapter.replaceAll(courseActModel.lstplateDet);
        }
    }

    /**
     * Can be null. The "all" tap then does nothing.
     */
    public void setItemAllClickListener(ItemAllClickListener itemAllClickListener) {
        this.itemAllClickListener = itemAllClickListener;
    }

    /**
     * Can be null. Item taps then do nothing.
     */
    public void setFitItemClickListener(FitItemClickListener fitItemClickListener) {
        this.fitItemClickListener = fitItemClickListener;
    }

    public interface ItemAllClickListener {
        void itemAllClick();
    }

    public interface FitItemClickListener {
        void fitItemClick(int position);
    }
}
