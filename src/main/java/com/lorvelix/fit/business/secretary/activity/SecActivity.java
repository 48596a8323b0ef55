/*
 * Runs a message screen for the user: it loads earlier messages through the presenter from
 * MiddleManager, shows them in secShowInfoView, and sends text or photo messages entered through
 * secSenderView. Each outgoing message is built as a PersonalCoachModel, added to the list at once
 * with its send state, and then handed to the presenter's sendFeed. Results come back through
 * getDataSuccess and getDataFail, which merge a returned model into the adapter's list. A photo
 * passes through a permission check, a camera-or-album choice and onActivityResult before it
 * reaches send. These callbacks share the adapter, the dialog and the views, and they return early
 * once onDestroy has set the fields they check to null.
 */
package com.lorvelix.fit.business.secretary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.business.secretary.adapter.SecAdapter;
import com.lorvelix.fit.business.secretary.widget.SecSenderView;
import com.lorvelix.fit.business.secretary.widget.SecShowInfoView;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.PersonalCoachModel;
import com.lorvelix.fit.common.model.SystemPhotoModel;
import com.lorvelix.fit.common.reformer.PersonalCoachReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.SystemPhotoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

public class SecActivity extends BaseActivity
{
    @Bind(R.id.all_view)       RelativeLayout all_view;
    @Bind(R.id.toolbar)        CustomToolBar toolbar;
    @Bind(R.id.show_include)   SecShowInfoView secShowInfoView;
    @Bind(R.id.put_include)    SecSenderView secSenderView;
    private SecAdapter adapter;
    public DialogInterface dialog;
    private String from;
    private String title;
    private String planID;
    /**
     * Read from the "set.flg" extra and passed only to getNewResource.
     */
    private String setFlg;
    private SystemPhotoUtils systemPhotoUtils;
    /**
     * Holds the last processed photo; send reads it for type STR_1 and does nothing when it is
     * null.
     */
    private SystemPhotoModel systemModel;
    /**
     * Labels for the photo choice dialog; positions 0 and 1 are the clickIndex values that
     * jumpToTakePhoto handles (camera, then album).
     */
    private String[] itemList = {"拍照", "相册"};

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.sec_activity);
        // Binding has to follow setContentView, because the views are looked up in the layout just
        // set; every later use of the four view fields depends on it.
        ButterKnife.bind(this);

        systemPhotoUtils = new SystemPhotoUtils(this);

        // Extras that are missing leave from, title, planID and setFlg null, and those values go
        // to the presenter unchanged.
        if(getIntent() != null)
        {
            from = getIntent().getStringExtra("from");
            title = getIntent().getStringExtra("title");
            planID = getIntent().getStringExtra("planID");
            setFlg = getIntent().getStringExtra("set.flg");
        }
        dialog = new DialogManager();
        //发送字段输入框初始化
        secSenderView.setInit(new FitAction(this));
        //列表相关调用初始化
        secShowInfoView.setInit(new FitAction(this), this);
        //初始化标题
        toolbar.setTitle(R.string.sec_title);
        toolbar.setNavIcon(-1);
        toolbar.setTitleTextColor(-1);
        toolbar.setBackgroundResource(R.color.app_title_color);
        setSupportActionBar(toolbar);
        //初始化列表数据
        MiddleManager.getInstance().getMinePresenterImpl(SecActivity.this).getDataWithWelcome(SecActivity.this, from, title, planID);
        // The adapter starts from the presenter's stored history and shares the activity's dialog;
        // its info list is the one that updateToNewInfo later merges replies into.
        adapter = new SecAdapter(SecActivity.this, MiddleManager.getInstance().getMinePresenterImpl(SecActivity.this).getHistoryInfo(-1), dialog, SecActivity.this);
        //第一次进入全数据
        secShowInfoView.setAdapter(adapter);
        // 补偿化数据
        MiddleManager.getInstance().getMinePresenterImpl(SecActivity.this).getNewResource(SecActivity.this, setFlg);

        secSenderView.setSecShowInfoView(secShowInfoView);
        // 关闭键盘
        closeKeyBord(this.toolbar);
        // Touching the toolbar or the message list hides the soft keyboard and clears the input's
        // focus.
        closeKeyBord(secShowInfoView.getShow_recycler_view());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // From here on, secSenderView is notified of each layout change of the root view.
        all_view.addOnLayoutChangeListener(secSenderView);
    }

    private void closeKeyBord(View v)
    {
        v.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // peekDecorView returns null when the window has no decor yet; in that case only
                // the focus reset runs.
                View view = getWindow().peekDecorView();
                if (view != null)
                {
                    InputMethodManager inputManger = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // 重置输入框焦点
                secSenderView.clearEdittext();
                // Returning false leaves the touch unconsumed, so the list can still scroll and
                // the toolbar still gets the event.
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(SecActivity.this, 1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void fitOnClick(View v)
    {
        switch (v.getId())
        {
            case R.id.choose_photo_img_rl:
                // The choice dialog opens only when both the camera and external storage
                // permissions are granted; a refusal does nothing more.
                CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener()
                {
                    @Override
                    public void result(boolean result)
                    {
                        if (result)
                            jumpToTakePhoto();
                    }
                }, SecActivity.this, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case R.id.send_img_rl:
                // When the input is rejected by StringUtils.isNull, a toast is shown and the
                // method returns before super.fitOnClick, so the base handler never sees this
                // click.
                if (StringUtils.isNull(secSenderView.getEditextStr()))
                {
                    ToastUtils.makeToast(SecActivity.this, "请输入发送内容");
                    return;
                }
                send(Constant.STR_0);
                // The input is reset only after send has already read its text.
                secSenderView.reStateEditext();
                break;
        }
        super.fitOnClick(v);
    }

    /**
     * 选择拍照或相册
     */
    private void jumpToTakePhoto()
    {
        dialog.createListDialog(new FitInterfaceUtils.DialogListener()
        {
            @Override
            public void onDialogClick(android.content.DialogInterface dialog, int clickIndex)
            {
                switch (clickIndex)
                {
                    case 0:
                        // Each choice records a statistics event before it opens the camera or the
                        // album.
                        FitAction.temporaryPCC(getResources().getString(R.string.stats_c1_14_photoAction));
                        systemPhotoUtils.openSystemCarme();
                        break;

                    case 1:
                        FitAction.temporaryPCC(getResources().getString(R.string.stats_c1_14_photoLiberyAction));
                        systemPhotoUtils.openSystemPhoto();
                        break;
                    default:
                        break;
                }
            }
        },SecActivity.this,"添加图片",itemList);
    }

    /**
     * 发送网络请求
     *
     * @param type 发送消息类型
     */
    private void send(String type)
    {
        // Every message starts with the current time, user type STR_1 and send state STR_1; the
        // type then decides which content fields are filled.
        PersonalCoachModel packModel = new PersonalCoachModel();
        packModel.contentType = type;
        packModel.lastUpdateTime = DateUtils.getCurDateTime();
        packModel.userType = Constant.STR_1;
        //初始化发送状态
        packModel.sendState = Constant.STR_1;

        // STR_0 takes the typed text. STR_1 copies the photo's path, uri, size and bitmap. STR_2
        // and STR_3 set an empty plan id or an empty web link.
        if (Constant.STR_0.equals(type))
        {
            packModel.comment = secSenderView.getEditextStr();
        } else if(Constant.STR_1.equals(type))
        {
            // Without a processed photo nothing is added or sent, and the progress dialog is not
            // closed here.
            if(systemModel == null)return;

            packModel.localImageURL = systemModel.url_pri;
            packModel.uri = systemModel.originalUri;
            packModel.imageWidth = systemModel.width_pri;
            packModel.imageHeight = systemModel.height_pri;
            //   个人助理---图片
            packModel.bitmap = systemModel.bitmap;
        }else if(Constant.STR_2.equals(type))
        {
            packModel.planId = "";
        }else if(Constant.STR_3.equals(type))
        {
            packModel.webLink = "";
        }

        // The message shows in the list before the request goes out, so it is visible with its
        // initial send state while sending is in progress.
        secShowInfoView.addItemRecyclerView(packModel);
        // 关闭弹出框
        dialog.closeDialog();
        // 发送动作
        MiddleManager.getInstance().getMinePresenterImpl(SecActivity.this).sendFeed(packModel, SecActivity.this);
    }

    @Override
    public <T> void getDataSuccess(T pResult)
    {
        // Besides late calls after onDestroy, a result that arrives before initLayout assigns the
        // adapter is dropped too.
        if (adapter == null) return;
        // The result's type chooses the update: a PersonalCoachReformer appends its array, a
        // PersonalCoachModel is merged as the reply to a sent message, and an ArrayList is passed
        // to updateRecyclerView.
        if (pResult instanceof PersonalCoachReformer)
        {//第一次进入数据
            PersonalCoachReformer pReformer = (PersonalCoachReformer) pResult;
            secShowInfoView.addItemsRecyclerView(pReformer._coachArray);

        }else if(pResult instanceof PersonalCoachModel)
        {//发送数据
            PersonalCoachModel pReformerSend = (PersonalCoachModel) pResult;
            // updateToNewInfo merges the returned model into the adapter's own list, so the
            // adapter has to be notified right after.
            MiddleManager.getInstance().getMinePresenterImpl(SecActivity.this).updateToNewInfo(adapter.getInfoList(), pReformerSend);
            // 更新列表
            adapter.notifyDataSetChanged();
        }else if(pResult instanceof ArrayList)
        {// 更新聊天的数据
            ArrayList<PersonalCoachModel> pReformer = (ArrayList<PersonalCoachModel>) pResult;
            secShowInfoView.updateRecyclerView(pReformer);
        }
    }

    @Override
    public <T> void getDataFail(T pFaultMsg)
    {
        if (adapter == null) return;
        // Only a failed send reported as a PersonalCoachModel is handled; it goes through the same
        // merge as a success, so the list shows the returned state. Other failure types are
        // ignored.
        if(pFaultMsg instanceof PersonalCoachModel)
        {
            PersonalCoachModel pReformerSend = (PersonalCoachModel) pFaultMsg;
            MiddleManager.getInstance().getMinePresenterImpl(SecActivity.this).updateToNewInfo(adapter.getInfoList(), pReformerSend);
            // 更新列表
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 999: 相册返回
        if(requestCode == 999 && resultCode == Activity.RESULT_OK){
            dialog.createProgressDialog(this,"正在处理");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may be destroyed during the delay; onDestroy sets dialog to
                    // null, so the work is skipped.
                    if (dialog == null) return;
                    systemModel = systemPhotoUtils.resultData(SecActivity.this, data);

                    // When systemModel is null, send returns early without closing the dialog, so
                    // it is closed here; on success, send closes it itself.
                    if(systemModel == null){
                        dialog.closeDialog();

                    }
                    send(Constant.STR_1);
                }
            }, 100);
        }else if(requestCode == 998 && resultCode == Activity.RESULT_OK)
        {// 998: 相机返回
            dialog.createProgressDialog(this,"正在处理");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog == null) return;
                    // The camera photo is read back from a path kept in shared preferences, not
                    // from the intent data.
                    systemModel = systemPhotoUtils.resultDataCarme(SecActivity.this, SharePreferenceUtils.getMakePripathSijiao(SecActivity.this));

                    if(systemModel == null){
                        dialog.closeDialog();

                    }
                    send(Constant.STR_1);
                }
            }, 100);

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes the screen with the same transition as the toolbar's home button.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            AnimationUtil.pageJumpAnim(SecActivity.this, 1);
        }
        return false;
    }

    @Override
    protected void onDestroy()
    {
        // Fields are cleared before super.onDestroy; callbacks arriving later check for null and
        // return without touching the views or the dialog.
        all_view = null;
        toolbar = null;
        secShowInfoView = null;
        secSenderView = null;
        adapter = null;
        dialog = null;
        from = null;
        title = null;
        planID = null;
        systemPhotoUtils = null;
        systemModel = null;
        super.onDestroy();
    }
}
