/*
 * Shows a scrolling list of body-data guide entries. The launcher passes a JSON array of NormData
 * under NORM_DATA and a starting index under SCROLL_POSITION. Gson turns the JSON into the list
 * given to BodyFatDetailAdapter, and the list then scrolls to that index, which defaults to 0. If
 * NORM_DATA is absent, Gson's fromJson returns null, and that null is what the adapter receives.
 * The physical back key and the toolbar home button both finish the page with the same exit
 * animation.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.BodyFatDetailAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.NormData;

import java.util.ArrayList;

/**
 * 身体数据健康详情页面
 * 展示完整的身体健康数据说明和分类
 * 使用RecyclerView展示详细的健康数据指南
 */
public class BodyFatDetailActivity extends BaseActivity {

    /** 数据指南列表recyclerView */
    RecyclerView recyclerView;
    /** 自定义顶部工具栏 */
    CustomToolBar toolbar;

    /** Intent数据键：滚动位置 */
    public static final String SCROLL_POSITION = "scroll.pos";
    /** Intent数据键：数据指南 */
    public static final String NORM_DATA = "norm.data";
    /** 当前滚动位置索引 */
    int currentIndex = 0;

    /** 初始化布局 */
    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.bodyfat_datanorm_layout);

        /** 设置顶部工具栏 */
        toolbar = findViewById(R.id.toolbar);
        /** 设置页面标题 */
        toolbar.setTitle(R.string.model10_001);
        /** 设置返回按钮图标 */
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        /** 设置标题文字颜色 */
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundResource(R.color.white);
        // Registering the toolbar as the action bar routes its navigation icon clicks to
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        /** 应用沉浸式状态栏 */
        applyImmersive(true,toolbar);

        /** 初始化RecyclerView */
        recyclerView = findViewById(R.id.recycler_View);
        /** 设置LinearLayout布局管理器 */
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        /** 获取Intent中传递的数据 */
        currentIndex = getIntent().getIntExtra(SCROLL_POSITION, 0);

        /** 解析数据指南列表 */
        ArrayList<NormData> normList =new Gson().fromJson(getIntent().getStringExtra(NORM_DATA),new TypeToken<ArrayList<NormData>>(){}.getType());
        /** 创建数据指南适配器 */
        BodyFatDetailAdapter normAdapter = new BodyFatDetailAdapter(this,normList, R.layout.bodyfat_norm_item_layout);
        /** 设置适配器 */
        recyclerView.setAdapter(normAdapter);
        /** 滚动到指定位置 */
        recyclerView.scrollToPosition(currentIndex);
    }

    /** 按键事件处理 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            /** 处理物理返回键 */
            BodyFatDetailActivity.this.finish();
            // Uses the same exit animation as the toolbar home path, so both ways out look alike.
            AnimationUtil.pageJumpAnim(this,1);
        }
        // Every key, back included, is reported to the caller as not handled.
        return false;
    }

    /** 工具栏菜单项点击事件 */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            /** 处理返回按钮点击 */
            BodyFatDetailActivity.this.finish();
            AnimationUtil.pageJumpAnim(this,1);
        }
        // The base class receives every item, including home after the page has already been
        // finished.
        return super.onOptionsItemSelected(item);
    }
}
