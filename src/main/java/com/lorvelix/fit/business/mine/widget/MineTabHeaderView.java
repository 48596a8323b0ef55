/*
 * Renders the profile header of the mine tab: user name, avatar with VIP badge, level and medal
 * badges, a sign-in button, a phone-binding banner and a horizontal list of VIP privileges. The
 * constructor inflates the layout into this frame and binds the child fields, so every method
 * assumes binding has run. setUserBaseInfo reads the shared user model on the application classes
 * and can be called again after that model changes. setListener routes clicks of several children
 * to one caller-supplied listener, while the name and avatar handle their own clicks.
 */
package com.lorvelix.fit.business.mine.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.VipCommodityItemEntity;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle.network.reformer.SignSearchReformer;
import com.lorvelix.fit.fitmoudle.widget.FitVipUserView;
import com.lorvelix.fit.fitmoudle4.setting.activity.Mine03PersonalActivity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class MineTabHeaderView extends FrameLayout{
    // Bound by MineTabHeaderView$$ViewBinder
    ConstraintLayout user_info_layout;
    View my_bg_vip;
    Group vip_hide_group;
    View vip_white_cover;
    FitVipUserView user_icon;
    TextView mine_fragment_name;
    RTextView mine_level;
    ImageView mine_level_img;
    RTextView mine_medal;
    RTextView sign_btn;
    TextView vip_intro;
    RTextView open_vip;
    RecyclerView vip_privilege_RecyclerView;
    FrameLayout unbind_layout;
    ImageView unbind_close_img;
    Guideline guideLine;

    /**
     * Created on the first setUserBaseInfo call and kept, so later calls refresh the same adapter
     * instead of attaching a new one.
     */
    private MineVipPrivilegeAdapter adapter;

    public MineTabHeaderView(Context context) {
        this(context, null);
    }

    public MineTabHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineTabHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be attached to this view before binding, because ButterKnife.bind(this)
        // finds the children inside this view.
        LayoutInflater.from(getContext()).inflate(R.layout.mine_tab_item_user_info_new, this, true);
        ButterKnife.bind(this);
        // Privilege items scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        vip_privilege_RecyclerView.setLayoutManager(layoutManager);

        // Offsets the guideline from the top by the status bar height plus the value of 56
        // converted through convertOfDip, so the offset follows each device's status bar.
        ConstraintLayout.LayoutParams guideParams = (ConstraintLayout.LayoutParams) guideLine.getLayoutParams();
        guideParams.guideBegin = CompDeviceInfoUtils.getStatusBarHeight(getContext()) + CompDeviceInfoUtils.convertOfDip(getContext(), 56);
    }

    /**
     * Each of the seven views gets its own FitAction wrapping the same listener, so the listener
     * must tell clicks apart by the view. Returns this so the call can be chained after
     * construction.
     */
    public MineTabHeaderView setListener(FitInterfaceUtils.UIInitListener uiInitListener){
        unbind_close_img.setOnClickListener(new FitAction(uiInitListener));
        unbind_layout.setOnClickListener(new FitAction(uiInitListener));
        sign_btn.setOnClickListener(new FitAction(uiInitListener));
        mine_medal.setOnClickListener(new FitAction(uiInitListener));
        mine_level.setOnClickListener(new FitAction(uiInitListener));
        mine_level_img.setOnClickListener(new FitAction(uiInitListener));
        my_bg_vip.setOnClickListener(new FitAction(uiInitListener));
        return this;
    }

    public void setUserBaseInfo(){
        // Only the exact string "1" counts as VIP. Null or any other value takes the non-VIP
        // branch, because equals is called on the literal.
        if ("1".equals(BaseApplication.userModel.isVip)) {
            user_info_layout.setBackgroundResource(R.mipmap.my_bg_vip);
            vip_hide_group.setVisibility(GONE);
            vip_white_cover.setVisibility(VISIBLE);
            // The VIP banner gets a height of 60 while the non-VIP one gets 150, and open_vip's
            // top margin follows with 18 versus 13, all converted via convertOfDip.
            my_bg_vip.getLayoutParams().height = CompDeviceInfoUtils.convertOfDip(getContext(), 60);
            my_bg_vip.setBackgroundResource(R.mipmap.my_bg_vip_intro);
            ((ConstraintLayout.LayoutParams)open_vip.getLayoutParams()).topMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 18);
            // Both badges get a background color for each VIP state through the RTextView helper,
            // so every call resets them.
            mine_medal.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_bf000000));
            mine_level.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_bf000000));
        } else {
            user_info_layout.setBackgroundResource(R.mipmap.my_bg_not_vip);
            vip_white_cover.setVisibility(GONE);
            vip_hide_group.setVisibility(VISIBLE);
            my_bg_vip.getLayoutParams().height = CompDeviceInfoUtils.convertOfDip(getContext(), 150);
            my_bg_vip.setBackgroundResource(R.mipmap.my_bg_not_vip_intro);
            ((ConstraintLayout.LayoutParams)open_vip.getLayoutParams()).topMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 13);
            mine_medal.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_40000000));
            mine_level.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), R.color.color_40000000));
        }
        // Tourist sessions show a fixed string instead of the user name.
        mine_fragment_name.setText(TouristUtils.loginByTourist() ? getContext().getString(R.string.fit_002_040) :FitApplication.userModel.userName);
        mine_fragment_name.setOnClickListener(v -> {
            if(TouristUtils.loginByTourist()) TouristUtils.jumpToLogin(getContext(), 21);
            else {
                getContext().startActivity(new Intent(getContext(), Mine03PersonalActivity.class));
                // The cast requires the view to have been inflated with an Activity context. Any
                // other context makes this click throw ClassCastException after the activity has
                // already started.
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
            }
        });
        // 等级
        mine_level.setVisibility("Lv12".equals(FitApplication.userModel.gradeName) ? GONE : VISIBLE);
        // For grade "Lv12" the text badge is hidden and the image badge is shown instead. Any
        // other grade, including null, shows the text badge.
        mine_level_img.setVisibility("Lv12".equals(FitApplication.userModel.gradeName) ? VISIBLE : GONE);

        // The branches are checked in order. A train time below 30, as parsed by string2Int, wins
        // over the Lv12 case and shows a fixed gray label. Otherwise Lv12 loads the grade image,
        // and every other grade shows its name in gradeColor.
        if (StringUtils.string2Int(FitApplication.userModel.trainTime) < 30) {
            mine_level.setText(getResources().getString(R.string.fit_app_070));
            mine_level.setTextColor(ContextCompat.getColor(getContext(), R.color.color_bebebe));
        } else if("Lv12".equals(FitApplication.userModel.gradeName)) {
            GlideUtils.loadImgByDefault(FitApplication.userModel.gradeImage, mine_level_img);
        } else {
            mine_level.setText(String.format(getContext().getString(R.string.fit_app_071), FitApplication.userModel.gradeName));
            // Color.parseColor throws IllegalArgumentException if gradeColor is not a recognized
            // color string, so that field must hold one here.
            mine_level.setTextColor(Color.parseColor(FitApplication.userModel.gradeColor));
        }

        mine_medal.setVisibility(VISIBLE);
        mine_medal.setText(String.format(getContext().getString(R.string.fit_app_072), FitApplication.userModel.decoratioCount));

        // Passes the badge size of 60, converted via convertOfDip, and the ratio 0.33333 to the
        // avatar, then sets its VIP flag with the same "1" rule as above.
        user_icon.loadUserIcon(FitApplication.userModel.userImg).setVipTagSize(CompDeviceInfoUtils.convertOfDip(getContext(), 60), 0.33333);
        user_icon.setIsVip("1".equals(BaseApplication.userModel.isVip) ? 1 : 0);
        // Uses the same tourist-or-profile navigation as the name click.
        user_icon.setListener(() -> {
            if(TouristUtils.loginByTourist()) TouristUtils.jumpToLogin(getContext(), 21);
            else {
                getContext().startActivity(new Intent(getContext(), Mine03PersonalActivity.class));
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
            }
        });

        vip_intro.setText(BaseApplication.userModel.privilegeComment);
        open_vip.setText(BaseApplication.userModel.vipText);

        // 未绑定手机
        if (!StringUtils.isNull(BaseApplication.userModel.phoneNumber) || "0".equals(SharePreferenceUtils.getIsClickUnbindCloseBtn(getContext(), BaseApplication.userModel.userId)) || TouristUtils.loginByTourist())
            unbind_layout.setVisibility(GONE);
        else unbind_layout.setVisibility(VISIBLE);

        // The first call creates the adapter and opens VipCenterActivity on item click, passing
        // the clicked position as the "jump.location.index" extra. Later calls only replace the
        // adapter's data with the current privilege list.
        if(adapter == null){
            adapter = new MineVipPrivilegeAdapter(getContext(), BaseApplication.userModel.lstVipPrivilege, R.layout.mine_vip_privilege_item_layout);
            adapter.setOnItemClickListener((itemView, viewType, position) -> {
                Intent intent = new Intent(getContext(), VipCenterActivity.class);
                intent.putExtra("jump.location.index", position);
                getContext().startActivity(intent);
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
            });
            vip_privilege_RecyclerView.setAdapter(adapter);
        } else adapter.replaceAll(BaseApplication.userModel.lstVipPrivilege);
    }

    /**
     * Shows the sign button only when resp carries a non-null duibaEnt and energyValue is neither
     * empty nor "0". resp itself must be non-null. Visibility is set in both branches, so a later
     * call can hide the button again.
     */
    public void setDuibaInfo(SignSearchReformer resp){
        boolean isSignVisible = !StringUtils.isNull(BaseApplication.userModel.energyValue) && !"0".equals(BaseApplication.userModel.energyValue);
        if (resp.duibaEnt != null && isSignVisible) {
            sign_btn.setVisibility(VISIBLE);
            sign_btn.setText(getContext().getString(R.string.fit_002_002));
        } else {
            sign_btn.setVisibility(GONE);
        }
    }

    /**
     * Hides the phone-binding banner only when it is visible and the per-user preference already
     * reads "0", which is one of the conditions setUserBaseInfo uses to keep the banner hidden.
     * Call it after that preference has been stored.
     */
    public void closeUnBindView(){
        if (unbind_layout.getVisibility() == VISIBLE && "0".equals(SharePreferenceUtils.getIsClickUnbindCloseBtn(getContext(), BaseApplication.userModel.userId))) {
            unbind_layout.setVisibility(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Exposes the privilege list so callers can reach the RecyclerView directly.
     */
    public RecyclerView getVip_privilege_RecyclerView() {
        return vip_privilege_RecyclerView;
    }

    /**
     * Binds each privilege entity's icon and name into a row of the horizontal list.
     */
    class MineVipPrivilegeAdapter extends SuperAdapter<VipCommodityItemEntity> {

        public MineVipPrivilegeAdapter(Context context, List<VipCommodityItemEntity> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VipCommodityItemEntity vipPrivilegeModel) {
            // Margins are set on every bind, so a recycled row resets any edge margin it had at
            // another position. With four items, position 0 gets a left margin of 3, position 3
            // gets a right margin of 3 and the middle rows get none. A single item gets both.
            LinearLayout itemLayout = (LinearLayout) holder.findViewById(R.id.mine_vip_item);
            ((RecyclerView.LayoutParams)itemLayout.getLayoutParams()).leftMargin = CompDeviceInfoUtils.convertOfDip(getContext(), layoutPosition == 0 ? 3 : 0);
            ((RecyclerView.LayoutParams)itemLayout.getLayoutParams()).rightMargin = CompDeviceInfoUtils.convertOfDip(getContext(), layoutPosition != (getData().size() - 1) ? 0 : 3);
            // Passes img_default as the default image for the icon.
            GlideUtils.loadImgByDefault(vipPrivilegeModel.privilegeImg, R.mipmap.img_default, (ImageView) holder.findViewById(R.id.vip_privilege_item_icon));
            ((TextView) holder.findViewById(R.id.vip_privilege_item_name)).setText(vipPrivilegeModel.privilegeName);
        }

    }

}
