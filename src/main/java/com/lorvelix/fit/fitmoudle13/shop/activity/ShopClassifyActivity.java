/*
 * Shows product categories as a tabbed ViewPager with two fixed tab titles. initLayout opens a
 * progress dialog and asks the presenter for the category data. When a GetMallClassifyReformer
 * arrives, getDataSuccess builds the pager adapter from it, links the tabs and closes the dialog.
 * The back control and the back key both finish with the exit animation.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomTabLayout;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopClassifyVPAdapter;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopClassifyPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetMallClassifyReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

//商品分类页
public class ShopClassifyActivity extends BaseActivity{

    ViewPager mContentViewPager;// 切换内容
    CustomTabLayout mTabLayout;//tab;
    RelativeLayout back_rl;
    ShopClassifyVPAdapter viewPagerAdapter;
    ShopClassifyPresenter shopClassifyPresenter;
    @Override
    public void initLayout(Bundle saveInstanceState) {
        setContentView(R.layout.shop_classify_activity);
        init();
        // The dialog stays open until a category response arrives, because only getDataSuccess
        // closes it.
        dialog = new DialogManager();
        dialog.createProgressDialog(this, getString(R.string.common_001));
        shopClassifyPresenter = new ShopClassifyPresenter(this);
        shopClassifyPresenter.getMallClassify(this);
    }

    private void init(){
        mContentViewPager = (ViewPager) findViewById(R.id.contentViewPager);
        mTabLayout= (CustomTabLayout) findViewById(R.id.tabLayout);
        back_rl = (RelativeLayout) findViewById(R.id.back_rl);
        back_rl.setOnClickListener(new FitAction(this));
    }
    @Override
    public <T> void getDataSuccess(T reformer) {
        if(reformer instanceof GetMallClassifyReformer) {
            GetMallClassifyReformer getMallClassifyReformer = (GetMallClassifyReformer) reformer;
            setInfo(getMallClassifyReformer);
            dialog.closeDialog();

        }
    }

    private void setInfo(GetMallClassifyReformer reformer){
        ArrayList<String> titles = new ArrayList<String>();
        // The titles list always holds these two strings, whatever the response contains.
        titles.add(getResources().getString(R.string.model13_089));
        titles.add(getResources().getString(R.string.model13_090));

        viewPagerAdapter = new ShopClassifyVPAdapter(getSupportFragmentManager(), titles,reformer);
        mContentViewPager.setAdapter(viewPagerAdapter);

        // With more than two pages, tabs size to their text; with two or fewer, they share the
        // width equally.
        if(viewPagerAdapter.getCount()>2){
            mTabLayout.setTabSpaceEqual(false);
        }else{
            mTabLayout.setTabSpaceEqual(true);
        }
        // Linked after the adapter is set, so the tabs are built from its pages.
        mTabLayout.setViewPager(mContentViewPager);
    }

    @Override
    public void fitOnClick(View view) {
        // Only the back control is handled, and the superclass click handler is not called.
        if (view.getId() == R.id.back_rl) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }
}
