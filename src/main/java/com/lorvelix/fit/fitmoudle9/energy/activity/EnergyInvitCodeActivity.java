/*
 * Lets the user copy their own invite code and submit a friend's invite code or a redeem code.
 * initLayout sets the toolbar title from the "from.type" extra, wires the three clickable views to
 * fitOnClick through FitAction, and asks EnergyPresenter for the user's code. Each answer from the
 * one presenter comes back to getDataSuccess, which tells the answers apart by type. An
 * InviteCodeModel fills the code and its hint, the tag "invite" confirms a friend's code, and an
 * ExchangeModel opens the exchange dialog. Failures close the progress dialog and toast the
 * server's message.
 */
package com.lorvelix.fit.fitmoudle9.energy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.databinding.ExchangeDialogBinding;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle9.R;
import com.lorvelix.fit.fitmoudle9.energy.presenter.EnergyPresenter;
import com.lorvelix.fit.fitmoudle9.energy.reformer.model.ExchangeModel;
import com.lorvelix.fit.fitmoudle9.energy.reformer.model.InviteCodeModel;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 邀请码与兑换码：the user's own invite code (copy it), a friend's invite code (once; both get
 * energy) and a redeem code, whose result shows in the exchange dialog. "from.type" "2" (the Mine
 * tab's exchange entry) titles it as the exchange page.
 */
public class EnergyInvitCodeActivity extends BaseActivity {

    /**
     * One presenter serves the initial load and both submissions, so every result reaches the same
     * two callbacks.
     */
    private EnergyPresenter presenter;
    private EditText inviteEdit, redeemEdit;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.energy_invit_code);
        dialog = new DialogManager();
        presenter = new EnergyPresenter(this);

        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        // Only the exact extra "2" picks the exchange title. A missing extra or any other value
        // gives the invite title.
        toolbar.setTitle("2".equals(getIntent().getStringExtra("from.type")) ? R.string.model9_exchange : R.string.model9_invite);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        inviteEdit = findViewById(R.id.invite_code_edit);
        redeemEdit = findViewById(R.id.redeem_code_edit);
        // Each clickable view gets a FitAction built on this activity, and fitOnClick tells the
        // clicks apart by view id.
        for (int id : new int[]{R.id.my_invite_code, R.id.invite_code_btn, R.id.redeem_code_btn}) {
            findViewById(id).setOnClickListener(new FitAction(this));
        }
        // The user's own code loads without opening a progress dialog, but getDataSuccess still
        // calls closeDialog when the answer arrives.
        presenter.getInviteCode(this);
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.my_invite_code) {
            // The text is read from the TextView itself, so it is whatever getDataSuccess last put
            // there.
            TextUtils.copyToClipboard(((TextView) v).getText().toString());
            ToastUtils.makeToast(this, getString(R.string.model9_copied));
            return;
        }
        // Past the copy case, only the two submit buttons can reach this line. Anything other than
        // invite_code_btn uses the redeem field.
        EditText edit = v.getId() == R.id.invite_code_btn ? inviteEdit : redeemEdit;
        // The code is trimmed first, so a code made only of spaces counts as empty and no request
        // is sent.
        String code = edit.getText().toString().trim();
        if (StringUtils.isNull(code)) {
            ToastUtils.makeToast(this, getString(R.string.model9_code_empty));
            return;
        }
        // The progress dialog opens only after the code passes the empty check. The success or
        // failure callback closes it.
        dialog.createProgressDialog(this);
        if (v.getId() == R.id.invite_code_btn) presenter.fillInviteCode(this, code);
        else presenter.fillRedeemCode(this, code);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        dialog.closeDialog();
        // The three possible answers are sorted by type: models for loaded data, and the bare
        // string "invite" when a friend's code was taken.
        if (data instanceof InviteCodeModel) {
            InviteCodeModel model = (InviteCodeModel) data;
            ((TextView) findViewById(R.id.my_invite_code)).setText(model.inviteCode);
            ((TextView) findViewById(R.id.invite_hint)).setText(getString(R.string.model9_invite_hint, model.inviteEnergy));
        } else if ("invite".equals(data)) {
            // The field is cleared only on success, so a refused code stays in place for editing.
            inviteEdit.setText("");
            ToastUtils.makeToast(this, getString(R.string.model9_invite_success));
        } else if (data instanceof ExchangeModel) {
            // The field is cleared before the dialog shows, so the next code starts from an empty
            // field.
            redeemEdit.setText("");
            showExchangeDialog((ExchangeModel) data);
        }
    }

    /**
     * Builds a one-off dialog from ExchangeDialogBinding for each redeem answer. An empty title
     * falls back to the exchange title, and an empty button text falls back to the platform's OK.
     */
    private void showExchangeDialog(ExchangeModel model) {
        final Dialog exchange = new Dialog(this);
        exchange.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ExchangeDialogBinding binding = ExchangeDialogBinding.inflate(getLayoutInflater());
        exchange.setContentView(binding.getRoot());
        binding.hintImg.setImageResource(R.mipmap.icn_energy);
        binding.hintTitle.setText(StringUtils.isNull(model.title) ? getString(R.string.model9_exchange) : model.title);
        binding.hintContent.setText(model.message);
        binding.hintBottomBtn.setText(StringUtils.isNull(model.btnText) ? getString(android.R.string.ok) : model.btnText);
        binding.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange.dismiss();
            }
        });
        // 去解锁 (a code whose answer names a jumpType) opens the energy courses, where the energy
        // is spent; 知道了 (no jumpType) only closes the dialog
        binding.hintBottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange.dismiss();
                // The dialog is dismissed before this check, so the button closes it whether or
                // not a page opens.
                if (StringUtils.isNull(model.jumpType)) return;
                startActivity(new Intent(EnergyInvitCodeActivity.this, EnergyActionActivity.class));
                AnimationUtil.pageJumpAnim(EnergyInvitCodeActivity.this, 0);
            }
        });
        exchange.show();
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        dialog.closeDialog();
        // Every failure the presenter reports is a String, so the server's or the network message
        // is what the user sees.
        if (errMsg instanceof String) ToastUtils.makeToast(this, (String) errMsg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }
}
