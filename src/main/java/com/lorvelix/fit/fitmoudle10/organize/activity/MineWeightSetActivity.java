/*
 * Screen where the user reorders a list of dimension items by dragging and toggles a weight
 * display switch, then saves both through DimensionPresenter. The presenter supplies the starting
 * list and switch state, and the activity keeps a deep copy of the list and the starting switch
 * value as a baseline. Toggling the switch, a data change reported by the adapter, or a drag each
 * enable the save menu item. Saving stores the adapter data and switch state, posts EVENT_SAVE on
 * the default EventBus and closes. Leaving through back or home with changes made shows a confirm
 * dialog first.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.ChooseItemAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.DimensionPresenter;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class MineWeightSetActivity extends BaseActivity {
    /**
     * The string itself is posted as the EventBus event after a successful save.
     */
    public static final String EVENT_SAVE = "event.save";
    MenuItem menuItem;
    CustomToolBar toolbar;
    Switch mWeight_data_switch;
    RelativeLayout showTitle;
    /**
     * Switch state as loaded from the presenter; exit() compares it with wegiht_flg to detect an
     * unsaved toggle.
     */
    boolean sourceShowFlg = false;
    /**
     * Current switch state, updated by the switch listener and passed to the presenter on save.
     */
    boolean wegiht_flg = false;
    TextView mWeight_show_txt;
    DimensionPresenter dimensionPresenter;
    /**
     * Baseline copy of the loaded list, compared with the adapter data in exit().
     */
    ArrayList<String> sourceList;
    ChooseItemAdapter mAdapter;
    RecyclerView mRecyclerView;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine_weight_set_activity);
        // The presenter must exist before init(), because setRecyclerView() and setSwitch() both
        // read their starting data from it.
        dimensionPresenter = new DimensionPresenter(this, this);
        init();
    }

    private void init() {
        showTitle = findViewById(R.id.showTitle);
        toolbar = findViewById(R.id.toolbar);
        setToolbar();
        mRecyclerView = findViewById(R.id.recycler_view);
        setRecyclerView();
        mWeight_show_txt = findViewById(R.id.weight_show_txt);
        mWeight_data_switch = findViewById(R.id.weight_data_switch);
        setSwitch();
    }

    private void setSwitch() {
        boolean calendarShowFlg = dimensionPresenter.getCalendarShowFlg();
        sourceShowFlg = calendarShowFlg;
        // The checked state is set before the listener is attached, so loading the stored value
        // does not enable the save item.
        mWeight_data_switch.setChecked(calendarShowFlg);
        wegiht_flg = calendarShowFlg;
        mWeight_show_txt.setTextColor(getResources().getColor(wegiht_flg ?  R.color.color_1d2023 : R.color.color_c8c8c8));
        mWeight_data_switch.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            // Any toggle enables save, even one back to the original value; exit() still compares
            // values, so toggling twice leaves without a dialog.
            setSaveEnable();
            wegiht_flg = isCheck;
            mWeight_show_txt.setTextColor(getResources().getColor(isCheck ?  R.color.color_1d2023 : R.color.color_c8c8c8));
        });
    }

    private void setToolbar() {
        toolbar.setTitle(getString(R.string.model10_095));
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick =
            item -> {
                if (item.getItemId() == R.id.save_menu) {
                    // Persists the adapter's current order together with the switch state.
                    dimensionPresenter.setDimensionShowInfo((ArrayList<String>) mAdapter.getData(), wegiht_flg);
                    ToastUtils.makeToast(MineWeightSetActivity.this, getString(R.string.model10_096));
                    EventBus.getDefault().post(EVENT_SAVE);
                    MineWeightSetActivity.this.finish();
                    AnimationUtil.pageJumpAnim(MineWeightSetActivity.this, 1);
                }
                return true;
            };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.set_unit_menu, menu);
        // Held so setSaveEnable() can enable it later; before the menu is created menuItem is null
        // and setSaveEnable() does nothing.
        menuItem = menu.findItem(R.id.save_menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            exit();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setRecyclerView() {
        ArrayList<String> showList = dimensionPresenter.getDimensionList();
        // Deep copy so later changes to the list handed to the adapter do not move the baseline
        // used by exit().
        sourceList = CompDeviceInfoUtils.deepCopy(showList);
        mAdapter = new ChooseItemAdapter(this, showList, R.layout.choose_item);
        // The adapter decides when the header row should be shown; the activity only switches its
        // visibility.
        mAdapter.setShowTitleListener(flg -> {
            if (flg) {
                showTitle.setVisibility(View.VISIBLE);
            } else {
                showTitle.setVisibility(View.GONE);
            }
        });
        mAdapter.setDataChangeListener(() -> setSaveEnable());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Only vertical drags are allowed, and a swipe mask of 0 disables swiping, which is why
        // onSwiped() is empty.
        ItemTouchHelper.SimpleCallback helper = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.DOWN | ItemTouchHelper.UP, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                setSaveEnable();
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                ArrayList<String> list = mAdapter.getCanChangeLst();
                // Adjacent swaps shift the dragged item step by step, e.g. moving from 1 to 3
                // swaps (1,2) then (2,3), so the item ends at 3 and the two items it passed move
                // up one.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(list, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(list, i, i - 1);
                    }
                }
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                mAdapter.setData(list);
                mAdapter.setList(list);
                // After the list is replaced, the row at the target and the row at getInvIndex()
                // are rebound so their content reflects the new order.
                mAdapter.notifyItemChanged(toPosition);
                mAdapter.notifyItemChanged(mAdapter.getInvIndex());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        };
        new ItemTouchHelper(helper).attachToRecyclerView(mRecyclerView);
    }

    private void setSaveEnable() {
        // The item is enabled at most once per screen; later changes find it already enabled and
        // skip the icon update.
        if (menuItem != null && !menuItem.isEnabled()) {
            menuItem.setEnabled(true);
            menuItem.setIcon(R.mipmap.btn_save_black);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        // super.onKeyDown() is not called, so exit() alone decides whether the activity closes on
        // back.
        return false;
    }

    private void exit() {
        // Unchanged switch state and list order close the screen at once without asking.
        if (wegiht_flg == sourceShowFlg && sourceList.equals(mAdapter.getData())) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else {
            new DialogManager().createChoiceDialogWithColor(new FitInterfaceUtils.DialogListener() {
                @Override
                public void onDialogClick(DialogInterface dialog, int clickPosition) {
                    dialog.dismiss();
                    // -1 is DialogInterface.BUTTON_POSITIVE; only that choice discards the changes
                    // and closes, while any other choice just dismisses the dialog and stays.
                    if (clickPosition == -1) {
                        MineWeightSetActivity.this.finish();
                        AnimationUtil.pageJumpAnim(MineWeightSetActivity.this, 1);
                    }
                }
            }, this, "", getResources().getString(R.string.common_031),
                    getString(R.string.common_033), getString(R.string.common_032),
                    R.color.color_ffd208, R.color.color_1d2023,
                    R.color.color_4d4d4d, R.color.color_ffd208);
        }
    }
}
