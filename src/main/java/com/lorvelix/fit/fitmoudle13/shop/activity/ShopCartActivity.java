/*
 * Shows the user's shopping cart as a pull-to-refresh list. The user can tick items and check them
 * out, or switch to an edit mode that ticks items for deletion. initLayout registers for EventBus
 * messages, builds the views and presenter, then puts the list into its refreshing state.
 * Presenter responses come back through getDataSuccess and getDataFail, which branch on the
 * response type: cart contents fill the adapter and a deep-copied snapshot, a checkout result
 * opens the payment screen, and one specific error reports an inventory change. Deletions remove
 * rows from both the adapter and the snapshot at matching indexes, so the two lists stay aligned
 * for the update sent in onPause.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopCartAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopCartPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AccountshopCartReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ErrorReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetShopCartReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.OnItemLongClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopCartActivity extends BaseActivity {
    /**
     * Null until onCreateOptionsMenu runs, so every later use checks for null first.
     */
    private MenuItem menuEdit;
    private CustomToolBar mToolbar;
    private RecyclerView mShopCartRV;
    private AppCompatCheckBox mTotalChooseBtn;
    private CustomTextView mTotalPrice, mChooseText, mCommitBtn;
    /**
     * Holds the inflated empty-cart view; stays null until showNoProView first inflates the stub.
     */
    private View noProView;
    private RelativeLayout mBottomLayout;
    private ViewStub mNoProView;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private ShopCartAdapter adapter;
    //保存一份原始数据，用于比较当前数量、是否选择是否有变化，向服务端发送请求
    private ArrayList<EntshopcartInfoData> originalDatas;
    private ShopCartPresenter presenter;
    /**
     * Last cart response. Null means no cart has loaded yet, which getDataFail,
     * onCreateOptionsMenu and onPause each test.
     */
    private GetShopCartReformer reformer;
    /**
     * False is checkout mode, where ticks go through setChecked and the bottom button submits.
     * True is delete mode, where ticks go to isEditChecked and the bottom button deletes.
     */
    private boolean isEdit = false;
    /**
     * Cleared by showTotalChooseBtn while it sets the select-all box from code, so the box's
     * listener does not push that state back onto every row.
     */
    private boolean isTotalChooseBtnClick = true;//是否进行全选按钮点击

    @Override
    public void initLayout(Bundle saveInstanceState) {
        setContentView(R.layout.activity_shop_cart);
        EventBus.getDefault().register(this);
        initView();
        presenter = new ShopCartPresenter(this);
        // Posted so the refreshing state is set only after the layout is attached.
        mSwipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
        }
    });
    }
    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        mToolbar.setAppTitle(getString(R.string.fit_app_188));
        mToolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.color_1d2023, null));
        mToolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(mToolbar);
        applyImmersive(true, mToolbar);
        mToolbar.setOnClickListener(new FitAction(this));

        mShopCartRV = findViewById(R.id.swipe_target);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mShopCartRV.setLayoutManager(layoutManager);
        mTotalChooseBtn = findViewById(R.id.totalChooseBtn);
        // Writes the select-all state to every row, into the field that matches the current mode,
        // so edit-mode and checkout-mode selections stay separate.
        mTotalChooseBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //如果是主动点击切换选择框，则进行相应的处理，否则不刷新
                if(isTotalChooseBtnClick){
                    // The adapter is built further down this method, so a callback before that
                    // point does nothing.
                    if(adapter == null) return;
                    for (int i = 0;i<adapter.getCount();i++){
                        if (isEdit){
                            ((EntshopcartInfoData)adapter.getItem(i)).isEditChecked = isChecked;
                        }else {
                            ((EntshopcartInfoData)adapter.getItem(i)).setChecked(isChecked);
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
        mChooseText = findViewById(R.id.chooseText);
        mTotalPrice = findViewById(R.id.totalPrice);

        mCommitBtn = findViewById(R.id.commitBtn);
        mCommitBtn.setOnClickListener(new FitAction(this));
        mBottomLayout = findViewById(R.id.bottomLayout);
        // Runs before the adapter exists, so only the button text and price visibility are set
        // here; the enabled colours are applied on later calls.
        showPagerType();

        mSwipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isDestroyed exists only from API 17, so older devices check isFinishing instead;
                // either way, no request is made once the activity is going away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    LogUtils.d("ShopCartActivity->onRefresh->:", isDestroyed()+"");
                    if (!ShopCartActivity.this.isDestroyed()) {
                        //load data
                        requestData();
                    }
                }else{
                    LogUtils.d("ShopCartActivity->onRefresh->:", isFinishing()+"");
                    if (!ShopCartActivity.this.isFinishing()) {
                        //load data
                        requestData();
                    }
                }
            }
        });
        // The dialog field is shared: checkout shows a progress dialog in it, and every response
        // closes it.
        dialog=new DialogManager();
        mNoProView = findViewById(R.id.noProView);
        // Starts empty. The listener passed here refreshes the bottom bar, the select-all box and
        // the total when the adapter reports a checkbox change.
        adapter = new ShopCartAdapter(this, new ArrayList<EntshopcartInfoData>(), R.layout.item_cart, onCheckedChangeListener);
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int viewType, final int position) {
                DialogManager dialog = new DialogManager();
                FitInterfaceUtils.DialogListener listener =  new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int which) {
                        // Index 0 is the first option, the same string used as the delete button
                        // label.
                        if (which == 0) {
                            deleteWithPosition(position);
                        }
                    }
                };
                dialog.createDialog(listener, ShopCartActivity.this, new String[]{StringUtils.getStringResources(R.string.common_038), StringUtils.getStringResources(R.string.common_003)});
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Opens the product detail page, keyed by the row's proCode.
                Intent intent = new Intent(ShopCartActivity.this,MallGoodsInfoActivity.class);
                intent.putExtra(MallGoodsInfoActivity.GOODSID, ((EntshopcartInfoData)adapter.getItem(position)).proCode);
                startActivity(intent);
                AnimationUtil.pageJumpAnim(ShopCartActivity.this, 0);
            }
        });
        mShopCartRV.setAdapter(adapter);
    }

    private void setData(){
        // With no response or no product list, the snapshot and the adapter are both emptied, so
        // onPause compares two empty lists.
        if(reformer == null || reformer.lstPro == null){
            originalDatas = new ArrayList<>();
            adapter.clear();
            return;
        }
        mBottomLayout.setVisibility(View.VISIBLE);
        // The deep copy is taken before the rows reach the adapter, so later edits to those row
        // objects do not change the snapshot.
        originalDatas = MineOrderTools.deepCopy(reformer.lstPro);
        adapter.replaceAll(reformer.lstPro);
        // Recomputes totalPrice and chooseNum from the new rows.
        adapter.calculateTotalPriceAndChooseNum();
    }

    private void requestData(){
        presenter.getshopCart(ShopCartActivity.this);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Any response ends the refresh spinner and closes the progress dialog before its type is
        // examined.
        if(mSwipeToLoadLayout!=null){
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if(dialog!=null){
            dialog.closeDialog();
        }
        // The three type checks are independent; a response matching none of them only stops the
        // spinner and closes the dialog.
        if(reformer instanceof GetShopCartReformer){
            this.reformer = (GetShopCartReformer)reformer;
            if(this.reformer.isEmpty){
                showNoProView();
            }else{
                hideNoProView();
                setData();
            }
        }
        if(reformer instanceof AccountshopCartReformer){  //提交成功 跳转到支付页面
            AccountshopCartReformer data = (AccountshopCartReformer) reformer;
            Intent intent = new Intent(this,MineOrderPaymentActivity.class);
            Gson gson = new Gson();
            // Logs the checked rows as JSON before they are passed to the payment screen.
            LogUtils.e("ShopCartActivity--",gson.toJson(adapter.getCheckedDatas()));
            // The same checked rows that were submitted are passed on, together with the order
            // time key and the coupon response.
            intent.putExtra("MineOrderPaymentActivity.key.data", adapter.getCheckedDatas());  //提交的商品数据
            intent.putExtra("key.order.time", data.timeKey);
            intent.putExtra("key.from.type", "0");
            intent.putExtra("key.coupon.data", data);
            startActivity(intent);
            AnimationUtil.pageJumpAnim(this, 0);
        }
        if(reformer instanceof ErrorReformer){
            ErrorReformer errorReformer = (ErrorReformer) reformer;
            // Only errorType "1" with code "MESSAGE_6" triggers the inventory-changed dialog;
            // other errors are ignored here.
            if (errorReformer.entError!=null&&"1".equals(errorReformer.entError.errorType)&&"MESSAGE_6".equals(errorReformer.entError.errorCode)){
                showInventoryChangedDialog();
            }
        }
    }

    @Override
    public <T> void getDataFail(T error) {
        super.getDataFail(error);
        if(mSwipeToLoadLayout!=null){
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if(dialog!=null){
            dialog.closeDialog();
        }
        // The empty view appears only if no cart was ever loaded; a failed refresh keeps the rows
        // already shown.
        if(reformer==null) {
            showNoProView();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shop_cart, menu);
        menuEdit = menu.findItem(R.id.menuEdit);
        // The edit item is drawn by a TextView action view, so clicks go to this view's listener
        // rather than to onOptionsItemSelected.
        TextView textView = (TextView) MenuItemCompat.getActionView(menuEdit);
        textView.setTextSize(16);
        textView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_9a9b9c, null));
        textView.setText(R.string.common_091);
        // Converts 16dp to pixels for the horizontal padding.
        int padding = CompDeviceInfoUtils.convertOfDip(this,16f);
        textView.setPadding(padding,0,padding,0);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果正在刷新，则点击无效
                if(mSwipeToLoadLayout!=null&&mSwipeToLoadLayout.isRefreshing())return;
                // Each click swaps the mode, the label, the bottom button and the adapter display
                // together; pull-to-refresh is disabled while editing.
                if(isEdit){
                    isEdit = false;
                    setMenuEditText(R.string.common_091);
                    showPagerType();
                    mSwipeToLoadLayout.setRefreshEnabled(true);//只有当前未处于规格编辑状态时，才允许刷新
                    adapter.setEdit(false);
                }else{
                    isEdit = true;
                    setMenuEditText(R.string.common_026);
                    showPagerType();
                    mSwipeToLoadLayout.setRefreshEnabled(false);//只有当前未处于规格编辑状态时，才允许刷新
                    adapter.setEdit(true);
                }
            }
        });
        // The menu can be built before or after the first response; showNoProView and
        // hideNoProView update visibility again once menuEdit exists.
        if(reformer==null||reformer.isEmpty){
            menuEdit.setVisible(false);
        }else{
            menuEdit.setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes with the exit animation, then still lets the superclass handle the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling with finish plus the exit animation.
        finish();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    @Override
    public void fitOnClick(View view) {
        super.fitOnClick(view);
        final int id = view.getId();
        //如果正在刷新，则点击无效
        if(mSwipeToLoadLayout!=null&&mSwipeToLoadLayout.isRefreshing())return;
        // The commit button deletes in edit mode and checks out otherwise. showPagerType makes it
        // unclickable when nothing is chosen.
        if(id==R.id.commitBtn){
            if(isEdit&&adapter!=null){
                showDeleteDialog();
            }else{
                /*提交操作*/
                accountShopCart();
            }
        }
    }

    /**
     * Checkout is refused if presenter.isExistInsufficient reports a stock problem among the
     * ticked rows. Otherwise a progress dialog opens and the ticked rows are submitted; the
     * AccountshopCartReformer reply is handled in getDataSuccess.
     */
    private void accountShopCart() {
        if(presenter==null||adapter==null)return;
        ArrayList<EntshopcartInfoData> checkedDatas = adapter.getCheckedDatas();
        //如果含有库存不足的商品，则提示操作不允许
        if(presenter.isExistInsufficient(checkedDatas)){
            showInsufficientDialog();
            return;
        }
        if(dialog==null){
            dialog=new DialogManager();
        }
        // Closes any dialog already open, so only one progress dialog shows at a time.
        dialog.closeDialog();
        dialog.createProgressDialog(ShopCartActivity.this,StringUtils.getStringResources(R.string.common_001));
        presenter.accountshopCart(ShopCartActivity.this,checkedDatas);
    }

    private void showDeleteDialog(){
        DialogManager dialog=new DialogManager();
        dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which) {
                // Only the positive button deletes; any other choice leaves the cart untouched.
                if(which==DialogInterface.BUTTON_POSITIVE){
                    deleteBatch();
                }
            }
        }, ShopCartActivity.this,"",getString(R.string.model13_081),getString(R.string.common_038),getString(R.string.common_003));
    }

    //库存变化提示
    private void showInventoryChangedDialog() {
        new DialogManager().createChoiceDialog(new FitInterfaceUtils.DialogListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which) {
                // Whatever the user presses, the list goes back into its refreshing state.
                if(mSwipeToLoadLayout!=null){
                    mSwipeToLoadLayout.setRefreshing(true);
                }
            }
        },this, StringUtils.getStringResources(R.string.model13_082),StringUtils.getStringResources(R.string.model13_083), StringUtils.getStringResources(R.string.common_002),"").show();
    }

    //库存不足提示
    private void showInsufficientDialog() {
        // The handler is empty; the dialog only informs the user and changes nothing.
        new DialogManager().createChoiceDialog(new FitInterfaceUtils.DialogListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which) {
            }
        },this,StringUtils.getStringResources(R.string.model13_084),StringUtils.getStringResources(R.string.model13_085), StringUtils.getStringResources(R.string.common_002),"").show();
    }

    //无商品视图
    private void showNoProView() {
        View viewTag = findViewById(R.id.noProView);
        if (viewTag != null) {
            ViewStub stub = (ViewStub) viewTag;
            // ViewStub.inflate replaces the stub in the layout, so inflation happens once and
            // noProView keeps the result.
            View view = stub.inflate();
            noProView = view;
        }
        if(noProView!=null)noProView.setVisibility(View.VISIBLE);
        if(menuEdit!=null)menuEdit.setVisible(false);
    }

    private void hideNoProView() {
        if (noProView!=null) {
            noProView.setVisibility(View.GONE);
        }
        if(menuEdit!=null)menuEdit.setVisible(true);
    }

    private void setMenuEditText(int txtId){
        // Does nothing before the options menu exists.
        if(menuEdit!=null) {
            TextView textView = (TextView) MenuItemCompat.getActionView(menuEdit);
            textView.setText(txtId);
        }
    }

    /*底部按钮显示，编辑状态显示删除，非编辑状态显示已选择商品总价*/
    private void showPagerType(){
        // Returns early while the views are not yet found.
        if(mCommitBtn==null||mTotalPrice==null)return;
        if(isEdit){
            mCommitBtn.setText(R.string.common_038);
            mTotalPrice.setVisibility(View.GONE);
        }else{
            mCommitBtn.setText(R.string.model13_086);
            mTotalPrice.setVisibility(View.VISIBLE);
        }
        if(adapter!=null){
            // The button is yellow and clickable only while hasProChooseed reports a chosen row;
            // otherwise it is grey and ignores taps.
            if(adapter.hasProChooseed()){
                mCommitBtn.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_1d2023, null));
                mCommitBtn.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_ffd208, null));
                mCommitBtn.setClickable(true);
            }else{
                mCommitBtn.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                mCommitBtn.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_c8c8c8, null));
                mCommitBtn.setClickable(false);
            }
        }
    }

    private void deleteWithPosition(int position) {
        // Needs a logged-in user (BaseApplication.userModel set); otherwise nothing happens.
        if(adapter==null||BaseApplication.userModel==null)return;
        if(adapter.getItem(position)!=null){
            // The delete request goes out and the row is removed locally right away, without
            // waiting for the server.
            presenter.deleteProduct(this, ((EntshopcartInfoData)adapter.getItem(position)).shopCartId);
            adapter.remove(position);
            // The snapshot loses the same index, so it stays aligned with the adapter for onPause.
            if(originalDatas!=null&&originalDatas.size()>position){
                originalDatas.remove(position);
            }
            // When the last row is removed, the adapter is reset and the empty view is shown.
            if(adapter.getCount()==0){
                adapter.resetData();
                showNoProView();
            }
            showPagerType();
            notifyDataSetChanged();
        }
    }

    private void deleteBatch() {
        if(BaseApplication.userModel==null)return;
        StringBuilder shopCartIds = new StringBuilder();
        // The for-each walks a copy-on-write list, so removing from dataList inside the loop does
        // not throw; the iterator keeps its starting snapshot.
        CopyOnWriteArrayList<EntshopcartInfoData> dataList = new CopyOnWriteArrayList<>(adapter.getData());
        for (EntshopcartInfoData datum : dataList) {
            if(datum.isEditChecked){
                // indexOf searches the list already shrunk, which matches the snapshot shrunk the
                // same way. For rows A, B, C with A and C marked: A is at 0 and is removed from
                // both lists, then C is found at 1 in [B, C] and removed, leaving [B].
                int position = dataList.indexOf(datum);
                dataList.remove(datum);
                if(originalDatas!=null&&originalDatas.size()>position){
                    originalDatas.remove(position);
                }
                // Collects the IDs as "idA,idC,"; the trailing comma is dropped after the loop.
                shopCartIds.append(datum.shopCartId);
                shopCartIds.append(",");
            }
        }
      // Nothing happens when no row was marked.
      if(shopCartIds.length() > 0) {
          shopCartIds.deleteCharAt(shopCartIds.lastIndexOf(","));
          adapter.setData(dataList);
          if (dataList.size() == 0) {
              adapter.resetData();
              showNoProView();
          }
          showPagerType();
          notifyDataSetChanged();
          // One request carries every marked ID, sent after the list has been updated locally.
          presenter.deleteProduct(this, shopCartIds.toString());
      }
    }

    @Subscribe
    public void onEventMainThread(String msg){
        if("refresh.cart".equals(msg)){
            requestData();
        }else if("pay.success".equals(msg)) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // On every pause after a load, the snapshot and a copy of the current rows go to the
        // presenter; the snapshot is not replaced here.
        if(reformer!=null){
            presenter.updateshopCart(this, originalDatas, new ArrayList<EntshopcartInfoData>(adapter.getData()));
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initLayout.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     *  checkbox 点击事件
     * */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            showPagerType();
            //全选状态刷新的处理
            showTotalChooseBtn();
            showTotalPrice();
        }
    };

    private void notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
    }

    private void showTotalChooseBtn(){
        if(adapter==null||mTotalChooseBtn==null)return;
        // Without this flag, setChecked would run the select-all listener. For example, unticking
        // one of three ticked rows would clear the box, and the listener would then untick the
        // other two.
        isTotalChooseBtnClick = false;
        if(!adapter.hasProChooseed()){
            mChooseText.setText(getString(R.string.model13_087));
        }else{
            // Shows the chosen count from adapter.chooseNum.
            mChooseText.setText(String.format(getString(R.string.model13_088), Integer.valueOf(adapter.chooseNum)));
        }
        mTotalChooseBtn.setChecked(adapter.isTotalChooseed());
        isTotalChooseBtnClick = true;
    }

    private void showTotalPrice(){
        if(mTotalPrice!=null){
            if(adapter!=null){
                // Shows the total exactly as the adapter has formatted it.
                mTotalPrice.setText(adapter.totalPrice);
            }
        }
    }
}
