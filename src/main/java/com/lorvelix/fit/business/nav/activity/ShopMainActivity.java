package com.lorvelix.fit.business.nav.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.lorvelix.fit.common.constant.EventConstant;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.databinding.ActivityShopMainBinding;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopTabView;

import org.greenrobot.eventbus.EventBus;

/**
 * The shop's home page, once a tab of the main screen: it hosts the shop tab (recommend page,
 * category pages, search and cart buttons). The extra "id" names a category page to open at once.
 */
public class ShopMainActivity extends BaseActivity {
    private ShopTabView shopTabView;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        ActivityShopMainBinding binding = ActivityShopMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        shopTabView = new ShopTabView(this);
        binding.contentLayout.addView(shopTabView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String id = getIntent().getStringExtra("id");
        if (StringUtils.isNull(id)) {
            shopTabView.load();
        } else {
            shopTabView.gotoTab(id);
        }
    }

    /** The shop's shared info (cart count, default address, sales, energy) is asked again each time the page shows. */
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(EventConstant.REFRESH_CART);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(shopTabView)) {
            EventBus.getDefault().unregister(shopTabView);
        }
        super.onDestroy();
    }
}
