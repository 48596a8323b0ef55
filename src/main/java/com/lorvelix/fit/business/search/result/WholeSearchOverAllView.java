/*
 * Shows the overall search results as a vertical list inside a RelativeLayout. The constructor
 * inflates the shared list layout and sets a LinearLayoutManager. setDateForPage then binds a
 * WholeSearchReformer together with a look-more listener that it hands to the adapter. The search
 * key stored as the RecyclerView tag decides whether the existing adapter is refreshed or
 * replaced.
 */
package com.lorvelix.fit.business.search.result;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.search.adapter.WholeSearchOverAllAdapter;
import com.lorvelix.fit.persenter.reformer.WholeSearchReformer;

public class WholeSearchOverAllView extends RelativeLayout {
    private RecyclerView recycler_view;
    /** 适配器 */
    private WholeSearchOverAllAdapter adapter;

    public WholeSearchOverAllView(Context context) {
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
    public void setDateForPage(WholeSearchReformer reformer, WholeSearchOverAllAdapter.OnLookMoreListener listener){
        // With a matching key, the activity jump data is refreshed before the list is replaced.
        // The look-more listener and time key keep the values from when the adapter was created,
        // so a different listener passed on this path is not used.
        if(adapter != null && reformer.model.searchKey.equals(recycler_view.getTag())){
            adapter.setActJumpData(reformer.lstAct);
            adapter.replaceAll(reformer.integrationList);
        }else {
            // A new adapter gets the listener, the jump data and the time key before it is
            // attached to the RecyclerView.
            adapter = new WholeSearchOverAllAdapter(getContext(), reformer.integrationList, R.layout.whole_search_overall_item);
            adapter.setLookMoreListener(listener);
            adapter.setActJumpData(reformer.lstAct);
            adapter.setStrTimeKey(reformer.timeKey);
            recycler_view.setAdapter(adapter);
            recycler_view.setTag(reformer.model.searchKey);
        }
        recycler_view.setVisibility(View.VISIBLE);
    }

    public WholeSearchOverAllAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WholeSearchOverAllAdapter adapter) {
        this.adapter = adapter;
    }

    public RecyclerView getRecycler_view() {
        return recycler_view;
    }
}
