package com.lorvelix.fit.fitmoudle.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.BaseActivity;

/**
 * 会员中心：显示当前账户的会员状态。No purchase is offered here, so nothing is ever paid.
 */
public class VipCenterActivity extends BaseActivity {

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setTitle("会员中心");
        TextView vipStatus = new TextView(this);
        vipStatus.setGravity(Gravity.CENTER);
        // isVip "1" is a member; the end-date text from the server follows when there is one.
        if ("1".equals(BaseApplication.userModel.isVip))
            vipStatus.setText(StringUtils.isNull(BaseApplication.userModel.vipEndComment) ? "已开通会员" : "已开通会员\n" + BaseApplication.userModel.vipEndComment);
        else
            vipStatus.setText("未开通会员");
        setContentView(vipStatus);
    }
}
