/*
 * Shows the user's energy balance and the courses it can unlock. initLayout builds the toolbar,
 * the presenter and the dialog manager. Each onResume shows progress and asks the presenter for
 * the energy details. The presenter answers through getDataSuccess or getDataFail, and both close
 * the dialog. The detail answer rebuilds the course rows: each row carries its plan as a tag and
 * shares fitOnClick with the two link buttons. An unlock runs confirm, then the request, then on
 * success an event and a reload.
 */
package com.lorvelix.fit.fitmoudle9.energy.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.event.EnergyUnlockSuccessEvent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle9.R;
import com.lorvelix.fit.fitmoudle9.energy.presenter.EnergyPresenter;
import com.lorvelix.fit.fitmoudle9.energy.reformer.model.EnergyDetModel;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;

/**
 * 燃动计划：the energy balance and the courses it unlocks. A locked course is unlocked with energy
 * after a confirmation; an unlocked one opens its details. Links to the history and the invite
 * and redeem codes.
 */
public class EnergyActionActivity extends BaseActivity {

    private EnergyPresenter presenter;
    /**
     * The plan of the last confirmed unlock, posted in the success event. Each new confirm
     * overwrites it.
     */
    private String unlockingPlanId;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.energy_action);
        dialog = new DialogManager();
        presenter = new EnergyPresenter(this);

        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(R.string.model9_energy_action);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        findViewById(R.id.energy_detail_btn).setOnClickListener(new FitAction(this));
        findViewById(R.id.energy_invite_btn).setOnClickListener(new FitAction(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from another page fetches the
        // balance and unlock states again.
        dialog.createProgressDialog(this);
        presenter.getUserEnergyDet(this);
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.energy_detail_btn) {
            startActivity(new Intent(this, EnergyDetailActivity.class));
            AnimationUtil.pageJumpAnim(this, 0);
        } else if (v.getId() == R.id.energy_invite_btn) {
            startActivity(new Intent(this, EnergyInvitCodeActivity.class));
            AnimationUtil.pageJumpAnim(this, 0);
        } else {
            // Any other clicked view is a course row, whose tag getDataSuccess set to its plan.
            final EnergyDetModel.EnergyPlan plan = (EnergyDetModel.EnergyPlan) v.getTag();
            // An unlocked plan ("1") opens its course directly with no dialog.
            if ("1".equals(plan.unlockFlg)) {
                FitJumpImpl.getInstance().taskLimitCourseJump(this, plan.planId, "1", "energy");
                return;
            }
            dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                @Override
                public void onDialogClick(DialogInterface dialogInterface, int which) {
                    // Only the positive button starts the unlock; any other button does nothing.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // Stored before the request, so the success branch can name the plan in
                        // its event.
                        unlockingPlanId = plan.planId;
                        dialog.createProgressDialog(EnergyActionActivity.this);
                        presenter.unlockEnergyPlan(EnergyActionActivity.this, plan.planId);
                    }
                }
            }, this, "", getString(R.string.model9_unlock_hint, plan.energyValue, plan.planName));
        }
    }

    @Override
    public <T> void getDataSuccess(T data) {
        dialog.closeDialog();
        // The presenter reports an unlock as the string "unlock". equals is false for an
        // EnergyDetModel, so details fall through to the next branch.
        if ("unlock".equals(data)) {
            ToastUtils.makeToast(this, getString(R.string.model9_unlock_success));
            EventBus.getDefault().post(new EnergyUnlockSuccessEvent(unlockingPlanId, ""));
            // The dialog is already closed, so this reload runs without a progress dialog.
            presenter.getUserEnergyDet(this);
        } else if (data instanceof EnergyDetModel) {
            EnergyDetModel model = (EnergyDetModel) data;
            ((TextView) findViewById(R.id.energy_value)).setText(model.energyValue);
            LinearLayout list = findViewById(R.id.energy_plan_list);
            // Cleared before the null check, so an answer with no plan list leaves the list empty.
            list.removeAllViews();
            if (model.lstPlan == null) return;
            for (EnergyDetModel.EnergyPlan plan : model.lstPlan) {
                View item = getLayoutInflater().inflate(R.layout.energy_plan_item, list, false);
                ((TextView) item.findViewById(R.id.energy_plan_name)).setText(plan.planName);
                ((TextView) item.findViewById(R.id.energy_plan_state)).setText("1".equals(plan.unlockFlg)
                        ? getString(R.string.model9_unlocked) : getString(R.string.model9_unlock_cost, plan.energyValue));
                // fitOnClick reads this tag back to decide between opening and unlocking.
                item.setTag(plan);
                item.setOnClickListener(new FitAction(this));
                list.addView(item);
            }
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        dialog.closeDialog();
        // A non-String error just closes the dialog, with no toast.
        if (errMsg instanceof String) ToastUtils.makeToast(this, (String) errMsg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The page animation follows finish; the call still falls through to super.
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }
}
