/*
 * Builds a logged-out prompt panel by inflating a layout and adding it as this view's child, with
 * a register button and a login button that each open an account screen. Each constructor stores
 * the context and then calls onCreateView, which wires both buttons and may swap in other image
 * and text. Only the two-argument constructor sets pageFlag; the XML constructors leave it null,
 * so the layout's own content is kept.
 */
package com.lorvelix.fit.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.percentlayout.widget.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.account.activity.Account03LoginActivity;
import com.lorvelix.fit.business.account.activity.Account03QuickLoginActivity;
import com.lorvelix.fit.business.account.activity.Account03RegisteredActivity;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;

public class TabNoLoginView extends RelativeLayout{

    PercentRelativeLayout minetabLogin;
    ImageView minetabLoginCtab;
    TextView mineTabLoginTitle, mineTabLoginText;
    Button minetabLoginRegistered, minetabLoginLogin;
    /**
     * Must be an Activity: both click handlers cast it to Activity, so any other context fails
     * with a ClassCastException on click.
     */
    private Context mContext;
    private String pageFlag;

    public TabNoLoginView(Context context,String pageFlag) {
        super(context);
        mContext = context;
        // Assigned before onCreateView runs, because onCreateView reads pageFlag to choose the
        // panel's content.
        this.pageFlag= pageFlag;
        addView(onCreateView());
    }

    public TabNoLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        addView(onCreateView());
    }

    public TabNoLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        addView(onCreateView());
    }

    private View onCreateView(){
        // With a null parent, the layout_* attributes on the layout's root are dropped, and
        // addView gives the child default layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_no_login,null);
        minetabLoginCtab = view.findViewById(R.id.minetab_login_ctab);
        mineTabLoginTitle = view.findViewById(R.id.mine_tab_login_title);
        mineTabLoginText = view.findViewById(R.id.mine_tab_login_text);
        minetabLoginRegistered = view.findViewById(R.id.minetab_login_registered);
        minetabLoginLogin = view.findViewById(R.id.minetab_login_login);
        minetabLogin = view.findViewById(R.id.minetab_login);
        minetabLoginRegistered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.setTheme(R.style.AppTheme_Base02);
                Intent intent = new Intent(mContext, Account03RegisteredActivity.class);
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim(((Activity)mContext), 0);
            }
        });
        minetabLoginLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.setTheme(R.style.AppTheme_Base02);
                String strLoginStatus = SharePreferenceUtils.getLoginStatus(mContext);
                // Only the exact status "exist.login" opens the quick login screen; any other
                // value, including null, opens the full login screen, and calling equals on the
                // literal avoids a null dereference.
                Intent intent = new Intent(mContext,
                        "exist.login".equals(strLoginStatus) ? Account03QuickLoginActivity.class : Account03LoginActivity.class);
                mContext.startActivity(intent);
                AnimationUtil.pageJumpAnim(((Activity)mContext), 0);
            }
        });

        // Calling equals on the literal makes a null pageFlag, as from the XML constructors, keep
        // the default image and text.
        if ("FitTabViewNew".equals(pageFlag)){
            minetabLoginCtab.setImageResource(R.mipmap.train27img_atab);
            mineTabLoginTitle.setText(mContext.getResources().getString(R.string.customize_fitness_course));
            mineTabLoginText.setText(mContext.getResources().getString(R.string.registered_login_fit));
        }
        // Shown unconditionally, whatever visibility the layout file declares.
        minetabLogin.setVisibility(VISIBLE);
        return view;
    }
}
