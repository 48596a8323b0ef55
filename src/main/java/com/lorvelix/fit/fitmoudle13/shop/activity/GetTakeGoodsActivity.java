/*
 * Shows the user's delivery addresses, lets them add, delete or pick one, and reports the pick to
 * other screens as a SelectAddressEvent on EventBus. initLayout creates the presenter, binds and
 * styles the views, then asks the presenter for the list. getDataSuccess handles both the list
 * result and a delete result, switching between the list and the empty view. addressCode holds the
 * selected address code from the intent and is cleared when that address is deleted. Leaving by a
 * back action with nothing selected posts the first address, or an empty one, before closing.
 * onDestroy hands the adapter's list to the presenter and stores any address it returns through
 * SharePreferceUtils13.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.GetTakeGoodsAdapter;
import com.lorvelix.fit.fitmoudle13.shop.event.AddTakeGoodsEvent;
import com.lorvelix.fit.fitmoudle13.shop.event.SelectAddressEvent;
import com.lorvelix.fit.fitmoudle13.shop.interfaces.DoAddressInterface;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.TakeGoodsPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetTakeGoodsReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @This activity is:选择地址页面
 */
public class GetTakeGoodsActivity extends BaseActivity{

	private CustomToolBar toolbar;
	private RecyclerView mAddress_recyclerview;
	private RelativeLayout mNo_info_error_rl,mAdd_rl;
	/**
	 * Intent extra key for the code of the currently selected address; setInfo reads it.
	 */
	public static String ADDRESSCODE = "addressCode";
	private GetTakeGoodsAdapter adapter;
	
	private TakeGoodsPresenter takeGoodsPresenter;
	/**
	 * Null or empty means no address is selected, which is what finishDoing tests before posting a
	 * fallback.
	 */
	private String addressCode;
	/**
	 * Row saved by deleteDoing so getDataSuccess can remove the same row once the delete request
	 * succeeds.
	 */
	private int deleteItemPostion;

	@Override
	public void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.get_take_goods_activity);
		// The presenter must exist before setInfo issues the list request.
		takeGoodsPresenter = new TakeGoodsPresenter(this,this);
		init();
		setListener();
		setViewLayout();
		setInfo();
	}

	private void init() {
		// Registration is needed for AddTakeGoodsEvent and is undone in onDestroy.
		EventBus.getDefault().register(this);
		toolbar = findViewById(R.id.toolbar);
		mAddress_recyclerview = findViewById(R.id.address_recyclerview);
		mNo_info_error_rl = findViewById(R.id.no_info_error_rl);
		mAdd_rl = findViewById(R.id.add_rl);
	}
	private void setListener() {
		mAdd_rl.setOnClickListener(new FitAction(this));
	}
	private void setViewLayout() {
		toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
		toolbar.setAppTitle(UseStringUtils.getStr(R.string.model13_015));
		toolbar.setTitleTextColor(ContextCompat.getColor(this,R.color.color_1d2023));
		toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
		setSupportActionBar(toolbar);
		applyImmersive(true, toolbar);
	}

	private void setInfo() {
		// Read before the request so setAdapterInfo can mark the matching row when the list
		// arrives.
		addressCode = getIntent().getStringExtra(ADDRESSCODE);
		takeGoodsPresenter.getadressList(this);
	}

	@Override
	public <T> void getDataSuccess(T result) {
		// Any result that is not a GetTakeGoodsReformer is taken as a successful delete.
		if(result instanceof GetTakeGoodsReformer) {
			GetTakeGoodsReformer reformer = (GetTakeGoodsReformer) result;
			if(reformer.lstadressInfo != null && reformer.lstadressInfo.size() > 0){
				mAddress_recyclerview.setVisibility(View.VISIBLE);
				mNo_info_error_rl.setVisibility(View.GONE);
			}else{
				mAddress_recyclerview.setVisibility(View.GONE);
				mNo_info_error_rl.setVisibility(View.VISIBLE);
			}
			// Runs for a null or empty list as well, so each load builds a fresh adapter.
			setAdapterInfo(reformer.lstadressInfo);
		}else{//删除地址成功
			adapter.deleteItem(deleteItemPostion);
			if(adapter.getCount() > 0){
				mAddress_recyclerview.setVisibility(View.VISIBLE);
				mNo_info_error_rl.setVisibility(View.GONE);
			}else{
				mAddress_recyclerview.setVisibility(View.GONE);
				mNo_info_error_rl.setVisibility(View.VISIBLE);
			}
		}
	}

	private void setAdapterInfo(ArrayList<EntadressInfoData> lstadressInfo) {
		// A new adapter replaces the old one on every load, so the selected code and the delete
		// callback are set again each time.
		adapter = new GetTakeGoodsAdapter(this,lstadressInfo,R.layout.get_take_goods_items);
		//设置选择当前地址
		adapter.setSelectCode(addressCode);
		mAddress_recyclerview.setLayoutManager(new LinearLayoutManager(this));
		adapter.setDeleteAddressInterface(deleteAddressInterface);
		mAddress_recyclerview.setAdapter(adapter);
	}

	@Override
	public void fitOnClick(View v) {
		if(R.id.add_rl == v.getId()){
			Intent intent = new Intent(this,AddTakeGoodsActivity.class);
			intent.putExtra(AddTakeGoodsActivity.SETTAKEGOODS,-1);
			startActivity(intent);
			AnimationUtil.pageJumpAnim(this,0);
		}
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The toolbar back button and the hardware back key both go through finishDoing, so
			// the fallback selection rule runs on either path.
			finishDoing();
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finishDoing();
		}
		return super.onKeyDown(keyCode, event);
	}

	//检测是否选择了收货地址，未选则重置为默认
	private void finishDoing() {
		if(StringUtils.isNull(addressCode)){//如果未选择收获地址
			if(adapter != null && adapter.getCount() > 0){//还是判断是否有地址存在，有默认选中第一个地址
				EventBus.getDefault().post(new SelectAddressEvent(adapter.getData().get(0)));
			}else{//无地址存在，发空数据，重置默认值
				EventBus.getDefault().post(new SelectAddressEvent(new EntadressInfoData()));
			}
		}
		finish();
		AnimationUtil.pageJumpAnim(this,1);
	}

	@Subscribe
	public void onEventMainThread(final AddTakeGoodsEvent event) {
		// Saving a new address in AddTakeGoodsActivity also closes this list.
		finish();
		AnimationUtil.pageJumpAnim(this,1);
	}

	/**
	 * 删除接口回调
	 */
	private DoAddressInterface deleteAddressInterface = new DoAddressInterface() {
		// If the deleted code equals the selected one, for example both are "A1", the selection
		// becomes "" so finishDoing later treats it as unselected. Deleting any other code keeps
		// the selection.
		@Override
		public void deleteDoing(String addressCode,int postion)  {
			//删除地址
			GetTakeGoodsActivity.this.addressCode = addressCode.equals(GetTakeGoodsActivity.this.addressCode) ? "" : GetTakeGoodsActivity.this.addressCode;
			deleteItemPostion = postion;
			takeGoodsPresenter.deleteAdress(GetTakeGoodsActivity.this,addressCode);
		}
		@Override
		public void clickItemDoing(int postion) {
			//设置选中地址
			EventBus.getDefault().post(new SelectAddressEvent(adapter.getData().get(postion)));
			// A tap posts the tapped address and closes directly, skipping the fallback in
			// finishDoing.
			finish();
			AnimationUtil.pageJumpAnim(GetTakeGoodsActivity.this,1);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The adapter is null if no list ever arrived, and then nothing is stored. Otherwise a
		// null address from the presenter leaves the stored value untouched.
		if(adapter != null){
			//当在本页面直接删除地址、点击收货地址列表，回退处理逻辑
			EntadressInfoData reformer = takeGoodsPresenter.setLocalEntadressInfoData(adapter.getList());
			//更新默认地址，判空处理
			if(reformer != null){
				SharePreferceUtils13.updatePublicAddressReformer(reformer);
			}
		}
		// Matches the register call in init.
		EventBus.getDefault().unregister(this);
	}
}
