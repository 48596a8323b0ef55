/*
 * Requests the account's bound scales when the page is created and fills one of two lists from
 * each reply. getDataSuccess tells the replies apart by reformer type. A bound-scale reply fills
 * the upper list; when it is empty, the empty text and the bind button show and the for-sale list
 * is requested next, so purchase items load only when nothing is bound. A BindScaleReformer reply,
 * sent after unbinding, triggers a fresh bound-scale request, which closes the loop.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.model.GetBindScaleModel;
import com.lorvelix.fit.common.reformer.GetBindScaleReformer;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.BodyFatBuyAdapter;
import com.lorvelix.fit.fitmoudle10.organize.adapter.BodyFatUnBindAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.FitMoudle10ApiPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.BindScaleReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.BodyFatSteelyarBuyReformer;
import com.lorvelix.fit.fitmoudle10.organize.utils.BindFailDialog;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

/**
 * 我的体脂秤: the scales bound to the account (getBindScale), each with unbind (bindScale flag
 * "0"); with none, the scales on sale (getScalePro) and "bind a scale", which looks for one over
 * Bluetooth: no scale is in reach here, so binding fails with the not-found message.
 */
public class BodyFatUnBindActivity extends BaseActivity {
    /**
     * One presenter, made with the activity, serves all three requests; each reply comes back to
     * getDataSuccess.
     */
    private final FitMoudle10ApiPresenter apiPresenter = new FitMoudle10ApiPresenter(this);
    private RecyclerView boundList, buyList;
    private TextView emptyText;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.bodyfat_unbind_activity);
        boundList = findViewById(R.id.bodyfat_bound_list);
        boundList.setLayoutManager(new LinearLayoutManager(this));
        buyList = findViewById(R.id.bodyfat_buy_list);
        buyList.setLayoutManager(new LinearLayoutManager(this));
        emptyText = findViewById(R.id.bodyfat_unbind_empty);
        findViewById(R.id.bodyfat_unbind_back).setOnClickListener(new FitAction(this));
        findViewById(R.id.bodyfat_bind_btn).setOnClickListener(new FitAction(this));
        // The first request; every later step chains from its reply.
        apiPresenter.getBindScale(this);
    }

    @Override
    public <T> void getDataSuccess(T one) {
        if (one instanceof GetBindScaleReformer) {
            ArrayList<GetBindScaleModel> scales = ((GetBindScaleReformer) one).lstScaleDevice;
            // A missing server list is treated as no scales, so the page falls into the bind
            // state.
            if (scales == null) scales = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();
            for (GetBindScaleModel scale : scales) names.add(scale.scaleName);
            // The adapter gets names for display and the full models separately; both have the
            // same order and length, because names is built from scales one for one.
            BodyFatUnBindAdapter adapter = new BodyFatUnBindAdapter(this, names, R.layout.bodyfat_unbind_item);
            adapter.setBindScaleModelList(scales);
            boundList.setAdapter(adapter);
            // The empty text and the bind button share one condition, so they always show and hide
            // together.
            emptyText.setVisibility(scales.isEmpty() ? View.VISIBLE : View.GONE);
            findViewById(R.id.bodyfat_bind_btn).setVisibility(scales.isEmpty() ? View.VISIBLE : View.GONE);
            // Only when nothing is bound is the sale list fetched; its reply lands in the
            // BodyFatSteelyarBuyReformer branch.
            if (scales.isEmpty()) apiPresenter.getScalePro(this);
        } else if (one instanceof BodyFatSteelyarBuyReformer) {
            // lstPro is handed to the adapter as received.
            buyList.setAdapter(new BodyFatBuyAdapter(this, ((BodyFatSteelyarBuyReformer) one).lstPro, R.layout.bodyfat_buy_item));
        } else if (one instanceof BindScaleReformer) {
            // unbound: show the list again
            apiPresenter.getBindScale(this);
        }
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.bodyfat_unbind_back) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (v.getId() == R.id.bodyfat_bind_btn) {
            // no scale within Bluetooth reach
            new BindFailDialog(this).showBindFailDialog(getString(R.string.model10_scale_not_found));
        }
    }
}
