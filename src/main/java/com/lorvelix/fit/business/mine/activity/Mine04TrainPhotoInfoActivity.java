/*
 * Shows one training photo with its feeling text, found by a history id passed in the Intent.
 * initLayout asks the mine presenter for the photo, and getDataSuccess downloads the image, sizes
 * it and builds a PlanModel for sharing. The toolbar's more menu offers sharing or deleting the
 * photo. Deleting sends the same id-based request, and any result that is not a TrainPhotoReformer
 * closes the page and posts an EventBus notice. The progress dialog opened before each request is
 * closed on the success, image-failure and non-photo paths.
 */
package com.lorvelix.fit.business.mine.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.dialogmanager.PopWindowMenu;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.FitnessPicItemModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.TrainPhotoReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.MiddleManager;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName：Mine04TrainPhotoInfoActivity
 * @Description：训练照片缩略图列表详情自定义类
 */
public class Mine04TrainPhotoInfoActivity extends BaseActivity
{

    /**
     * Intent extra key; its value becomes hisId, which fills both id fields of every request this
     * page sends.
     */
    public static final String TRAIN_HISTORY_ID = "train_history_id";

    @Bind(R.id.toolbar)
    CustomToolBar toolbar;

    @Bind(R.id.train_photo)
    ImageView trainPhotoView;
    @Bind(R.id.train_feel_content)
    TextView  feelContentView;

    private String             hisId;
    /**
     * Stays null until the image has downloaded, so the share item does nothing before then.
     */
    private PlanModel          planModel;
    /**
     * Set as soon as the photo result arrives, even if the image later fails, so the delete
     * statistics call can still use it.
     */
    private FitnessPicItemModel fitnesspicitemmodel;

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.mine04_train_photo_info);
        // Must run before the toolbar is used, since the bound fields are null until then.
        ButterKnife.bind(this);
        // Created before any request because the progress dialog, callbacks and menu actions all
        // go through this field.
        dialog = new DialogManager();
        toolbar.setTitle(R.string.mine04_train_photo_info);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavIcon(-1);
        toolbar.setBackgroundResource(R.color.app_title_color);
        // Making the toolbar the action bar is what routes onCreateOptionsMenu and
        // onOptionsItemSelected to it.
        super.setSupportActionBar(toolbar);

        hisId = getIntent().getStringExtra(TRAIN_HISTORY_ID);

        // A null or empty hisId skips the request and shows the no-network toast, just as a
        // missing connection does.
        if (CompDeviceInfoUtils.checkNetwork() && !StringUtils.isNull(hisId))
        {
            dialog.createProgressDialog(this, "请稍后...");
            MiddleManager.getInstance().getMinePresenterImpl(this).getTrainPhoto(photoRequest(), this);
        } else
        {
            ToastUtils.makeToast(this, StringUtils.getStringResources(R.string.no_network_hint));
        }

    }

    @Override
    public <T> void getDataSuccess(T reformer)
    {
        // The load result arrives as a TrainPhotoReformer, and any other reformer takes the
        // close-and-notify branch below.
        if(reformer instanceof TrainPhotoReformer)
        {
            fitnesspicitemmodel = ((TrainPhotoReformer) reformer).model;
            if(fitnesspicitemmodel != null)
            {
                ImageUtils.getImageViewBitmap(fitnesspicitemmodel.imageURL, new QueueCallback()
                {
                    @Override
                    public void onResponse(Object response)
                    {
                        Bitmap bitmap = (Bitmap) response;
                        // A null bitmap is sent to onErrorResponse, which closes the dialog and
                        // shows a load-failure toast.
                        if (bitmap != null)
                        {
                            trainPhotoView.setImageBitmap(bitmap);

                            feelContentView.setText(fitnesspicitemmodel.comment);

                            planModel = new PlanModel();
                            planModel.shareFeeling = fitnesspicitemmodel.comment;
                            planModel.shareCameraImg = fitnesspicitemmodel.imageURL;
                            // For example, trainComment 3, trainTime 20 and calorie 150 give "第3次
                            // 20分钟 150千卡"; %s accepts any field type.
                            planModel.shareInfoStr = String.format("第%s次 %s分钟 %s千卡", fitnesspicitemmodel.trainComment, fitnesspicitemmodel.trainTime, fitnesspicitemmodel.calorie);
                            planModel.planName = fitnesspicitemmodel.planName;
                            dialog.closeDialog();
                            int width = (FitApplication.screenWidth);
                            // Fills the screen width and keeps the aspect ratio: a 1080-wide
                            // screen and an 800×600 bitmap give 1080*600/800 = 810.
                            int heigth = (int) ((float)(FitApplication.screenWidth * bitmap.getHeight()) / bitmap.getWidth());
                            LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(width, heigth);
                            trainPhotoView.setLayoutParams(linearParams);
                        } else
                        {
                            // getImageViewBitmap reports a failed download as a null bitmap.
                            onErrorResponse();
                        }
                    }

                    @Override
                    public void onErrorResponse()
                    {
                        dialog.closeDialog();
                        ToastUtils.makeToast(Mine04TrainPhotoInfoActivity.this, "图片加载失败");
                    }
                });

            }
        }else{
            // Closes the page and posts a string event so subscribers can react to the photo being
            // gone.
            dialog.closeDialog();
            finish();
            EventBus.getDefault().post("hide.train_photo_icon");
        }
    }
    @Override
    public <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Same exit transition as the back key in onKeyDown.
                AnimationUtil.pageJumpAnim(this, 1);
                break;
            case R.id.action_more:
                showMoreMenu();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        this.getMenuInflater().inflate(R.menu.menu_icon_item01, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void showMoreMenu()
    {
        int[] itemList = new int[]{9};
        // The popup is anchored to the toolbar; clicks are told apart by the id of the clicked
        // view.
        new PopWindowMenu(toolbar, itemList, this, new PopWindowMenu.OnPopViewClickListener()
        {
            @Override
            public void onPopViewClick(View pView)
            {
                switch (pView.getId())
                {
                    case R.id.menu_icon:
                        if (planModel != null)
                            dialog.showShareChoiseDialog(Mine04TrainPhotoInfoActivity.this, 15, planModel, dialog);
                        break;
                    case R.id.menu_hint:
                        // The statistics call needs the model, but the delete confirmation is
                        // shown either way.
                        if (fitnesspicitemmodel != null)
                            MiddleManager.getInstance().getFindPresenterImpl(Mine04TrainPhotoInfoActivity.this, null).statsTrainInfoMoreDeleteClick(fitnesspicitemmodel.olapInfo);
                        dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener()
                        {
                            @Override
                            public void onDialogClick(DialogInterface dialog, int which)
                            {
                                // Only the positive button starts the delete; its result comes
                                // back through getDataSuccess because this activity is passed as
                                // the callback.
                                if (which == DialogInterface.BUTTON_POSITIVE)
                                {
                                    // Qualified because the callback parameter named dialog hides
                                    // the activity's field.
                                    Mine04TrainPhotoInfoActivity.this.dialog.createProgressDialog(Mine04TrainPhotoInfoActivity.this, "请稍后...");
                                    MiddleManager.getInstance().getMinePresenterImpl(Mine04TrainPhotoInfoActivity.this).deleteTrainPhoto(photoRequest(), Mine04TrainPhotoInfoActivity.this);
                                }
                            }
                        }, Mine04TrainPhotoInfoActivity.this, "", "确定要删除这张照片吗？", "删除", "取消");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back closes the page with the same transition as the toolbar home button; the method
        // returns false for every key and does not call super.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    /** The request naming this photo (hisId). */
    private RequestModel photoRequest()
    {
        RequestModel requestModel = new RequestModel();
        requestModel.historyId = hisId;
        // The one history id fills both fields, for loading and for deleting alike.
        requestModel.imgId = hisId;
        return requestModel;
    }
}
