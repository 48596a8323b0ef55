/*
 * Shows a list of ShopClassifyAllModel items in a vertical RecyclerView through
 * ShopClassifyAllAdapter. The list goes in through newInstance and is read back in onCreate,
 * before onCreateView builds the list view. The UIInitListener callbacks do nothing here.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopClassifyAllAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.ShopClassifyAllModel;

import java.util.ArrayList;

/**
 * newInstance keeps the list in the fragment's arguments, so each instance shows its own list, also
 * after the system recreates it.
 */
public class ShopClassifyAllFragment extends Fragment implements FitInterfaceUtils.UIInitListener{
    /**
     * Bundle key under which newInstance stores the list and onCreate reads it back; both must use
     * the same key.
     */
    private static final String KEY_ALL_LST = "ShopClassifyAllFragment.key.all.lst";

    public static ShopClassifyAllFragment newInstance(ArrayList<ShopClassifyAllModel> lst){
        ShopClassifyAllFragment fragment = new ShopClassifyAllFragment();
        Bundle args = new Bundle();
        // ArrayList is serializable, but writing the Bundle also requires each
        // ShopClassifyAllModel in it to be serializable.
        args.putSerializable(KEY_ALL_LST, lst);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast is unchecked: whatever was stored under the key is taken as the list.
            allLst = (ArrayList<ShopClassifyAllModel>) getArguments().getSerializable(KEY_ALL_LST);
        }
    }
    public RecyclerView all_classify_recyclerview;
    private ArrayList<ShopClassifyAllModel> allLst;
    private ShopClassifyAllAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.shop_classify_all_fragment,container, false);
        initView(layout);
        return layout;
    }

    private void initView(View layout) {
        all_classify_recyclerview = layout.findViewById(R.id.all_classify_recyclerview);
        all_classify_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter takes the list newInstance put in the arguments, or null if newInstance was
        // never called.
        adapter = new ShopClassifyAllAdapter(getContext(), allLst, R.layout.shop_classify_all_item);
        all_classify_recyclerview.setAdapter(adapter);
    }

    /**
     * This fragment loads nothing itself and gets all its data from the arguments, so these
     * callbacks stay empty.
     */
    @Override
    public void initLayout(Bundle savedInstanceState) {

    }

    @Override
    public <T> void getDataSuccess(T result) {

    }

    @Override
    public <T> void getDataFail(T result) {

    }

    @Override
    public void showSkeletonView() {

    }

    @Override
    public <T> void onRefresh(T result) {

    }

    @Override
    public void fitOnClick(View v) {

    }
}
