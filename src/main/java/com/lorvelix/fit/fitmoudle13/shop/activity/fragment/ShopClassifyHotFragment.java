/*
 * Shows the brand entries handed to newInstance as a three-column grid. The UIInitListener
 * callbacks are all empty, so the fragment requests and refreshes nothing on its own.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopClassifyHotAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.EntbrandInfoData;

import java.util.ArrayList;

public class ShopClassifyHotFragment extends Fragment implements FitInterfaceUtils.UIInitListener {
    public RecyclerView all_classify_recyclerview;
    /**
     * Held per instance and not kept in the fragment arguments, so it is empty after the system
     * recreates the fragment.
     */
    private ArrayList<EntbrandInfoData> brandlst;

    /**
     * A null list is allowed; initView then substitutes an empty one.
     */
    public static ShopClassifyHotFragment newInstance(ArrayList<EntbrandInfoData> lst) {
        ShopClassifyHotFragment fragment = new ShopClassifyHotFragment();
        fragment.brandlst = lst;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_classify_all_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view){
        all_classify_recyclerview = (RecyclerView)view.findViewById(R.id.all_classify_recyclerview);
        // Three entries per row.
        all_classify_recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter receives whatever brandlst holds when the view is created, or an empty list
        // if newInstance has not set one.
        if (brandlst == null) {
            brandlst = new ArrayList<>();
        }
        // The adapter receives the list that brandlst refers to and uses shop_classify_hot_item as
        // the layout for each entry.
        ShopClassifyHotAdapter shopClassifyHotAdapter = new ShopClassifyHotAdapter(getContext(), brandlst, R.layout.shop_classify_hot_item);

        all_classify_recyclerview.setAdapter(shopClassifyHotAdapter);
    }

    /**
     * Every UIInitListener callback below is empty, so nothing outside onCreateView ever changes
     * this grid.
     */
    @Override
    public void showSkeletonView() {

    }

    @Override
    public void initLayout(Bundle bundle) {

    }

    @Override
    public void fitOnClick(View view) {

    }

    /**
     * Results passed to getDataSuccess or getDataFail are ignored, so the grid keeps whatever
     * initView gave it.
     */
    @Override
    public <T> void getDataSuccess(T o) {

    }

    @Override
    public <T> void getDataFail(T code) {

    }

    @Override
    public <T> void onRefresh(T o) {

    }
}
