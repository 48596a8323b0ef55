/*
 * Shows action search results as a vertical list inside a RelativeLayout. The constructor inflates
 * the shared list layout, stretches it to fill this view and gives its RecyclerView a
 * LinearLayoutManager, so setDateForPage can be called as soon as the view exists. setDateForPage
 * either refreshes the existing adapter or builds a new one. The RecyclerView tag remembers which
 * search key the current adapter belongs to.
 */
package com.lorvelix.fit.business.search.result;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.search.adapter.WholeSearchActionAdapter;
import com.lorvelix.fit.persenter.reformer.WholeSearchReformer;

public class WholeSearchActionView extends RelativeLayout{
    private RecyclerView recycler_view;
    /** 适配器 */
    private WholeSearchActionAdapter adapter;

    public WholeSearchActionView(Context context) {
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
        // With a matching key and an existing adapter, only the list is swapped, and the time key
        // and jump data from the adapter's creation stay. reformer.model.searchKey must be
        // non-null, since equals is called on it.
        if(adapter != null && reformer.model.searchKey.equals(recycler_view.getTag())){
            adapter.replaceAll(reformer.integrationList);
        }else {
            adapter = new WholeSearchActionAdapter(getContext(), reformer.integrationList, R.layout.whole_search_action_item);
            adapter.setStrTimeKey(reformer.timeKey);
            adapter.setActJumpData(reformer.lstAct);
            recycler_view.setAdapter(adapter);
            recycler_view.setTag(reformer.model.searchKey);
        }
        recycler_view.setVisibility(View.VISIBLE);
    }

    public WholeSearchActionAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WholeSearchActionAdapter adapter) {
        this.adapter = adapter;
    }

    public RecyclerView getRecycler_view() {
        return recycler_view;
    }
}
