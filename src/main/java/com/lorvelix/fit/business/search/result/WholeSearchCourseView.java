/*
 * Shows course search results as a vertical list inside a RelativeLayout. Construction inflates
 * the shared list layout and attaches a LinearLayoutManager. setDateForPage then binds a
 * WholeSearchReformer and keeps the adapter for as long as the search key stored as the
 * RecyclerView tag stays the same.
 */
package com.lorvelix.fit.business.search.result;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.search.adapter.WholeSearchCourseAdapter;
import com.lorvelix.fit.persenter.reformer.WholeSearchReformer;

public class WholeSearchCourseView extends RelativeLayout {
    private RecyclerView recycler_view;
    /** 适配器 */
    private WholeSearchCourseAdapter adapter;

    public WholeSearchCourseView(Context context) {
        super(context);
        onCreateView();
    }

    /**
     * 初始化
     * */
    private void onCreateView() {
        View rootView = View.inflate(getContext(), R.layout.whole_search_common_list, null);
        addView(rootView);

        // This is set after addView, because a view inflated with a null
        // parent gets its layout params only when it is added.
        rootView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        rootView.getLayoutParams().height = LayoutParams.MATCH_PARENT;

        recycler_view = rootView.findViewById(R.id.recycler_view);

        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(lm);
    }

    /**
     * @param reformer - 赋值
     * */
    public void setDateForPage(WholeSearchReformer reformer){
        // For example, two calls with key "yoga" build the adapter once, and the second call only
        // swaps its items. A later call with "run" builds a new adapter with the course item
        // layout and stores "run" as the tag. searchKey must be non-null, since equals is called
        // on it.
        if(adapter != null && reformer.model.searchKey.equals(recycler_view.getTag())){
            adapter.replaceAll(reformer.integrationList);
        }else {
            adapter = new WholeSearchCourseAdapter(getContext(), reformer.integrationList, R.layout.whole_search_course_item);
            recycler_view.setAdapter(adapter);
            // The tag is set after the adapter is attached, so the stored key always belongs to
            // the adapter now in use.
            recycler_view.setTag(reformer.model.searchKey);
        }
        recycler_view.setVisibility(View.VISIBLE);
    }

    public void setAdapter(WholeSearchCourseAdapter adapter) {
        this.adapter = adapter;
    }

    public RecyclerView getRecycler_view() {
        return recycler_view;
    }
}
