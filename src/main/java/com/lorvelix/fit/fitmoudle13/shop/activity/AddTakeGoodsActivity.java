/*
 * Lets the user create or edit a delivery address for shop orders, all bound to one
 * EntadressInfoData that the form keeps up to date. initLayout looks up the views, fills them from
 * an address passed in the intent or starts a blank one, then wires the listeners and styles the
 * toolbar. Text watchers copy each edit into the data as it is typed, and the region picker fills
 * in the codes and the area text. Save validates the data and hands it to TakeGoodsPresenter. On
 * success the returned address code is stored, the change is broadcast over EventBus and cached
 * locally, and the screen closes.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.dialog.ErrorDialog;
import com.lorvelix.fit.fitmoudle13.shop.event.AddTakeGoodsEvent;
import com.lorvelix.fit.fitmoudle13.shop.event.SelectAddressEvent;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.TakeGoodsPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AddTakeGoodsReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ErrorReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.AreaUtils;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;

public class AddTakeGoodsActivity extends BaseActivity {

    private EditText mTake_goods_user_edit, mTake_goods_phone_edit, mTake_goods_spaceinfo_edit;
    private TextView mTake_goods_space_tv;
    private ImageView mChoose_state_img;
    private RelativeLayout mChoose_state_img_rl;
    private RTextView mSave_use_tv;
    private ErrorDialog errorDialog;
    /**
     * Working copy of the address being edited, never null after getInfo; the form writes every
     * field here as it changes instead of reading the views back at save time.
     */
    private EntadressInfoData data;
    /**
     * Region text shown in the picker row; for a new address it stays empty until a region is
     * chosen, and checkIsSave rejects it while empty.
     */
    private String showAddress = "";
    private TakeGoodsPresenter takeGoodsPresenter;
    private CustomToolBar toolbar;
    /**
     * True when no address was passed in, which makes setViewLayout pick the new-address title
     * instead of the edit title.
     */
    private boolean titleFlg;
    /**
     * Intent extra key for an EntadressInfoData to edit; when it is absent the screen starts a new
     * address.
     */
    public static String SELECTADDRESSMODEL = "selectaddressmodel";
    public static String SETTAKEGOODS = "settakegoods";

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.add_take_goods_activity);
        dialog = new DialogManager();
        // init must run first because getInfo writes into the views it looks up, and setViewLayout
        // reads the titleFlg that getInfo sets.
        init();
        getInfo();
        setListener();
        setViewLayout();
    }

    private void init() {
        toolbar = this.findViewById(R.id.toolbar);
        mTake_goods_user_edit = (EditText) this.findViewById(R.id.take_goods_user_edit);
        mTake_goods_phone_edit = (EditText) this.findViewById(R.id.take_goods_phone_edit);
        mTake_goods_space_tv = (TextView) this.findViewById(R.id.take_goods_space_tv);
        mTake_goods_spaceinfo_edit = (EditText) this.findViewById(R.id.take_goods_spaceinfo_edit);
        mChoose_state_img_rl = (RelativeLayout) this.findViewById(R.id.choose_state_img_rl);
        mChoose_state_img = (ImageView) this.findViewById(R.id.choose_state_img);
        mSave_use_tv = (RTextView) this.findViewById(R.id.save_use_tv);

        errorDialog = new ErrorDialog(this);
    }

    private void getInfo() {
        takeGoodsPresenter = new TakeGoodsPresenter(this, this);
        data = (EntadressInfoData) getIntent().getSerializableExtra(SELECTADDRESSMODEL);
        if (data != null) {
            mTake_goods_user_edit.setText(data.name);
            mTake_goods_phone_edit.setText(data.telNumber);
            mTake_goods_space_tv.setText(data.area);
            showAddress = data.area;
            mTake_goods_spaceinfo_edit.setText(data.adress);
            // The default-address icon shows as selected only when isAdress equals Constant.STR_1.
            mChoose_state_img.setImageResource(Constant.STR_1.equals(data.isAdress) ? R.mipmap.comm_btn_selected : R.mipmap.btn_normal);
            titleFlg = false;
        } else {
            // A new address starts as not default with an empty address code; the code is filled
            // from the server reply after saving.
            data = new EntadressInfoData();
            data.isAdress = "0";
            data.adressCode = "";
            titleFlg = true;
        }
    }

    private void setListener() {
        mChoose_state_img_rl.setOnClickListener(new FitAction(this));
        mSave_use_tv.setOnClickListener(new FitAction(this));
        mTake_goods_space_tv.setOnClickListener(new FitAction(this));
        // The index given to each watcher picks which data field it writes in onTextChanged: 0 for
        // the name, 1 for the phone, 2 for the detail address.
        mTake_goods_user_edit.addTextChangedListener(new TakeGoodsTextWatcher(0));
        mTake_goods_user_edit.clearFocus();
        mTake_goods_user_edit.setSelected(false);
        mTake_goods_phone_edit.addTextChangedListener(new TakeGoodsTextWatcher(1));
        mTake_goods_phone_edit.clearFocus();
        mTake_goods_phone_edit.setSelected(false);
        mTake_goods_spaceinfo_edit.addTextChangedListener(new TakeGoodsTextWatcher(2));
        mTake_goods_spaceinfo_edit.clearFocus();
        mTake_goods_spaceinfo_edit.setSelected(false);
    }

    private void setViewLayout() {
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setAppTitle(UseStringUtils.getStr(titleFlg ? R.string.model13_001 : R.string.model13_002));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        this.setSupportActionBar(toolbar);
        this.applyImmersive(true, toolbar);
    }

    @Override
    public void fitOnClick(View _v) {
        if (R.id.take_goods_space_tv == _v.getId()) {
            // The picker returns names and codes for province, city and district; the codes go
            // into data for the request, while the presenter joins the three names into the
            // display text that is stored as both showAddress and data.area.
            AreaUtils.getInstance().createDialog(this, new AreaUtils.OnCitySelectorListener() {
                @Override
                public void onSelect(String provinceName, String provinceCode, String cityName, String cityCode, String districtName, String districtCode) {
                    data.provinceCode = provinceCode;
                    data.cityCode = cityCode;
                    data.areaCode = districtCode;
                    showAddress = takeGoodsPresenter.getAddress(provinceName, cityName, districtName);
                    data.area = showAddress;
                    mTake_goods_space_tv.setText(showAddress);
                }
            });
        } else if (R.id.choose_state_img_rl == _v.getId()) {
            // Toggles the default flag: Constant.STR_0 becomes Constant.STR_1, and any other
            // value, including STR_1, becomes STR_0.
            data.isAdress = Constant.STR_0.equals(data.isAdress) ? Constant.STR_1 : Constant.STR_0;
            mChoose_state_img.setImageResource(Constant.STR_0.equals(data.isAdress) ? R.mipmap.btn_normal : R.mipmap.comm_btn_selected);
        } else if (R.id.save_use_tv == _v.getId()) {
            // The progress dialog opens only after validation passes, so a rejected form shows
            // just the error dialog.
            if (checkIsSave()) {
                dialog.createProgressDialog(this, getString(R.string.common_001));
                takeGoodsPresenter.addeditAdress(this, data);
            }
        }
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        if (reformer instanceof AddTakeGoodsReformer) {
            // Keeps the server-assigned code on the local copy so that the two events and the
            // local cache below all carry it.
            data.adressCode = ((AddTakeGoodsReformer) reformer).adressCode;
            dialog.closeDialog();
            EventBus.getDefault().post(new AddTakeGoodsEvent(null, 0));
            EventBus.getDefault().post(new SelectAddressEvent(data));
            // After both events are posted, the saved address also goes to the presenter's local
            // store before the screen closes.
            takeGoodsPresenter.addLocalAdressInfoData(data);
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (reformer instanceof ErrorReformer) {
            dialog.closeDialog();
            errorDialog.showErrorDialog(((ErrorReformer) reformer).entError.errorMessage);
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        dialog.closeDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one error each
     * time: name present, phone present, phone exactly 11 characters, region chosen, detail
     * address present. A 10- or 12-digit phone fails with the same message as an empty one.
     */
    private boolean checkIsSave() {
        if (StringUtils.isNull(data.name)) {
            errorDialog.showErrorDialog(UseStringUtils.getStr(R.string.model13_003));
            return false;
        }
        if (StringUtils.isNull(data.telNumber)) {
            errorDialog.showErrorDialog(UseStringUtils.getStr(R.string.model13_004));
            return false;
        }
        if (data.telNumber.length()!=11) {
            errorDialog.showErrorDialog(UseStringUtils.getStr(R.string.model13_004));
            return false;
        }
        if (StringUtils.isNull(showAddress)) {
            errorDialog.showErrorDialog(UseStringUtils.getStr(R.string.model13_005));
            return false;
        }
        if (StringUtils.isNull(data.adress)) {
            errorDialog.showErrorDialog(UseStringUtils.getStr(R.string.model13_006));
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Mirrors one input field into data; the type set at construction selects the field, and only
     * the name and the detail address have length limits.
     */
    class TakeGoodsTextWatcher implements TextWatcher {

        int type;

        public TakeGoodsTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (type) {
                case 0:
                    // Over 20 characters, the field is reset to the last accepted name; that
                    // setText fires this watcher again with the old text, which is short enough to
                    // be stored back unchanged.
                    if (s.toString().length() > 20) {
                        mTake_goods_user_edit.setText(data.name);
                        errorDialog.showErrorDialog(getResources().getString(R.string.model13_007));
                    } else {
                        data.name = s.toString();
                    }
                    break;
                case 1:
                    // The phone is stored as typed with no limit here; its 11-character rule is
                    // checked only on save.
                    data.telNumber = s.toString();
                    break;
                case 2:
                    // Same rollback as the name field, with a limit of 100 characters.
                    if (s.toString().length() > 100) {
                        mTake_goods_spaceinfo_edit.setText(data.adress);
                        errorDialog.showErrorDialog(getResources().getString(R.string.model13_008));
                    } else {
                        data.adress = s.toString();
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onDestroy() {
        // Releases the region picker held by the AreaUtils singleton so that it does not outlive
        // this activity.
        AreaUtils.getInstance().clear();
        super.onDestroy();
    }
}
