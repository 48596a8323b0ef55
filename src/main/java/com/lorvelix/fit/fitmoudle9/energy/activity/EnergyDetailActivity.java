/*
 * Shows the user's energy balance and history. initLayout builds the white toolbar, opens a
 * progress dialog and asks EnergyPresenter for the details, with this activity as listener. The
 * answer arrives in getDataSuccess as an EnergyDetModel, or in getDataFail as a message, and both
 * close the progress dialog first. One history row is inflated per EnergyModel into a
 * LinearLayout, and a null or empty list shows the empty view instead. The toolbar's home item
 * finishes the page.
 */
package com.lorvelix.fit.fitmoudle9.energy.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.model.EnergyModel;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle9.R;
import com.lorvelix.fit.fitmoudle9.energy.presenter.EnergyPresenter;
import com.lorvelix.fit.fitmoudle9.energy.reformer.model.EnergyDetModel;

/**
 * 能量明细：the balance and each gain or spend, newest first.
 */
public class EnergyDetailActivity extends BaseActivity {

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.energy_detail);
        // dialog must exist before createProgressDialog below and before either callback calls
        // closeDialog on it.
        dialog = new DialogManager();

        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(R.string.model9_energy_detail);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        // The progress dialog opens before the request is sent, so it is already showing when a
        // callback closes it.
        dialog.createProgressDialog(this);
        // The presenter keeps this activity as its listener, and its answer comes back through
        // getDataSuccess or getDataFail.
        new EnergyPresenter(this).getUserEnergyDet(this);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        dialog.closeDialog();
        // Only the details request is made from this page, so a success here carries an
        // EnergyDetModel.
        EnergyDetModel model = (EnergyDetModel) data;
        ((TextView) findViewById(R.id.energy_value)).setText(model.energyValue);
        LinearLayout list = findViewById(R.id.energy_hist_list);
        // Null and an empty list are handled alike: the empty view shows and no rows are added.
        // Otherwise the empty view is hidden.
        boolean empty = model.lstEnergy == null || model.lstEnergy.isEmpty();
        findViewById(R.id.energy_hist_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) return;
        for (EnergyModel energy : model.lstEnergy) {
            // The list is passed as parent with attachToRoot false, so the row keeps the layout
            // params from energy_hist_item; addView attaches it afterwards.
            View item = getLayoutInflater().inflate(R.layout.energy_hist_item, list, false);
            ((TextView) item.findViewById(R.id.energy_hist_comment)).setText(energy.comment);
            ((TextView) item.findViewById(R.id.energy_hist_value)).setText(energy.energyValue);
            list.addView(item);
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        dialog.closeDialog();
        // The presenter's failures are strings, so its message is toasted; any other value would
        // be dropped without a toast.
        if (errMsg instanceof String) ToastUtils.makeToast(this, (String) errMsg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The leaving page uses pageJumpAnim with argument 1, as the invite page does when it
            // closes.
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }
}
