/*
 * Lets the user change the stored sex value, coded as "0" for the male button and "1" for the
 * female button. Editing is offered only when userModel.sexUpdateFlg is "0". Otherwise the page
 * shows the date of the last change, hides the confirm button and shows just the current choice,
 * centred. The field selectSex starts from userModel.userSex and is changed by button taps.
 * checkConfirmBtn compares it with the stored value to enable confirm. Confirm sends the new value
 * through the mine presenter, and a "Y" result in getDataSuccess posts an event and closes the
 * page.
 */
package com.lorvelix.fit.fitmoudle4.setting.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle4.R;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;

public class ModifySexActivity extends BaseActivity {

    private ImageView male_btn, female_btn;
    private RTextView modify_confirm_btn;
    private String selectSex;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.modify_sex_layout);
        this.dialog = new DialogManager();

        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(getString(R.string.fit_001_115));
        toolbar.setTitleTextColor(ContextCompat.getColor(ModifySexActivity.this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(ModifySexActivity.this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        // Seeding the selection from the stored value means checkConfirmBtn starts with nothing
        // changed, so confirm opens disabled.
        selectSex = BaseApplication.userModel.userSex;

        modify_confirm_btn = findViewById(R.id.modify_confirm_btn);
        modify_confirm_btn.setOnClickListener(new FitAction(ModifySexActivity.this));
        male_btn = findViewById(R.id.male_btn);
        female_btn = findViewById(R.id.female_btn);

        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) findViewById(R.id.modify_layout).getLayoutParams();
        // Each side margin is 22% of the screen width, truncated to int; for example a 1080 px
        // screen gives (int) 237.6 = 237 px on each side.
        layout.leftMargin = layout.rightMargin = (int) (0.22f * BaseApplication.screenWidth);

        TextView modify_hint_content = findViewById(R.id.modify_hint_content);
        // Only the flag value "0" opens the editable layout; any other value, including null,
        // takes the read-only branch below.
        if ("0".equals(BaseApplication.userModel.sexUpdateFlg)) {
            modify_hint_content.setText(getString(R.string.fit_001_116));

            male_btn.setOnClickListener(new FitAction(ModifySexActivity.this));
            female_btn.setOnClickListener(new FitAction(ModifySexActivity.this));
            modify_confirm_btn.setVisibility(View.VISIBLE);

            // Any userSex other than "0" highlights the female button, so the two images always
            // show exactly one choice as selected.
            if ("0".equals(BaseApplication.userModel.userSex)) {
                male_btn.setImageResource(R.mipmap.d_btn_male_l_xxhdpi);
                female_btn.setImageResource(R.mipmap.d_btn_female_n_xxhdpi);
            } else {
                male_btn.setImageResource(R.mipmap.d_btn_male_n_xxhdpi);
                female_btn.setImageResource(R.mipmap.d_btn_female_l_xxhdpi);
            }

            this.checkConfirmBtn();
        } else {
            // The hint string takes the last update time as its format argument.
            modify_hint_content.setText(String.format(getString(R.string.fit_001_117), BaseApplication.userModel.sexUpdateTime));
            modify_confirm_btn.setVisibility(View.GONE);
            if ("0".equals(BaseApplication.userModel.userSex)) {
                male_btn.setVisibility(View.VISIBLE);
                // Centring the only visible button inside its FrameLayout replaces the two-button
                // arrangement when the other one is hidden.
                FrameLayout.LayoutParams maleParams = (FrameLayout.LayoutParams) male_btn.getLayoutParams();
                maleParams.gravity = Gravity.CENTER;
                male_btn.setImageResource(R.mipmap.d_btn_male_l_xxhdpi);

                female_btn.setVisibility(View.GONE);

            } else {
                male_btn.setVisibility(View.GONE);

                female_btn.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams femaleParams = (FrameLayout.LayoutParams) female_btn.getLayoutParams();
                femaleParams.gravity = Gravity.CENTER;
                female_btn.setImageResource(R.mipmap.d_btn_female_l_xxhdpi);
            }
        }
    }

    @Override
    public void fitOnClick(View view) {
        // The base handling runs first, before this page reacts to the tapped view.
        super.fitOnClick(view);
        if (view.getId() == R.id.male_btn) {
            // Tapping the choice that is already selected returns at once, so images and button
            // state are not redrawn.
            if ("0".equals(selectSex)) return;
            selectSex = "0";

            male_btn.setImageResource(R.mipmap.d_btn_male_l_xxhdpi);
            female_btn.setImageResource(R.mipmap.d_btn_female_n_xxhdpi);
            this.checkConfirmBtn();
        } else if (view.getId() == R.id.female_btn) {
            if ("1".equals(selectSex)) return;
            selectSex = "1";

            male_btn.setImageResource(R.mipmap.d_btn_male_n_xxhdpi);
            female_btn.setImageResource(R.mipmap.d_btn_female_l_xxhdpi);
            this.checkConfirmBtn();
        } else if (view.getId() == R.id.modify_confirm_btn) {
            // If the selection matches the stored value, the page closes without sending a
            // request.
            if (selectSex.equals(BaseApplication.userModel.userSex)) {
                finish();
                AnimationUtil.pageJumpAnim(ModifySexActivity.this, 1);
                return;
            }

            RequestModel requestModel = new RequestModel();
            requestModel.userSex = selectSex;

            // The progress dialog opened here is closed in getDataSuccess or in getDataFail,
            // whichever the presenter calls.
            dialog.createProgressDialog(ModifySexActivity.this);
            MiddleManager.getInstance().getMinePresenterImpl(ModifySexActivity.this).
                    updateUserInfo(requestModel, ModifySexActivity.this);
        }
    }

    /**
     * Enables confirm, with a yellow background and dark text, only when the selection differs
     * from the stored value; otherwise it is grey and disabled. For example, stored "0" and a tap
     * on female gives selectSex "1", checkFlg true, and confirm becomes enabled.
     */
    private void checkConfirmBtn() {
        boolean checkFlg = !selectSex.equals(BaseApplication.userModel.userSex);

        modify_confirm_btn.getHelper().setBackgroundColorNormal(ContextCompat.getColor(ModifySexActivity.this,
                checkFlg ? R.color.color_ffd208 : R.color.color_f7f7f7));
        modify_confirm_btn.setTextColor(ContextCompat.getColor(ModifySexActivity.this,
                checkFlg ? R.color.color_1d2023 : R.color.color_c8c8c8));
        modify_confirm_btn.setEnabled(checkFlg);
    }

    @Override
    public <T> void getDataSuccess(T statusData) {
        super.getDataSuccess(statusData);
        dialog.closeDialog();
        // Only the exact string "Y" counts as a successful update; any other result closes the
        // dialog but leaves the page open.
        if ("Y".equals(statusData)) {
            // This event string tells other screens that the stored sex changed.
            EventBus.getDefault().post("update.user.sex");
            finish();
            AnimationUtil.pageJumpAnim(ModifySexActivity.this, 1);
        }
    }

    @Override
    public <T> void getDataFail(T resultInfo) {
        super.getDataFail(resultInfo);
        // A toast is shown only when the failure payload is a String; other payload types just
        // close the dialog.
        if (resultInfo instanceof String) {
            ToastUtils.makeToast((String) resultInfo);
        }
        dialog.closeDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back icon closes the page with the same exit animation argument, 1, used by
        // every exit path here.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(ModifySexActivity.this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(ModifySexActivity.this, 1);
        }
        // Returning false without calling super means no key, back or otherwise, gets the default
        // handling; back closes the page above.
        return false;
    }
}
