/*
 * Shows a full-screen medal announcement dialog built from a MedalModel and lets the user switch
 * it into a share view. showMedalDialog builds the window and fills the title and description. It
 * also copies the medal data into a UseShareModel and loads the big medal picture, whose callback
 * draws a count overlay for certain medal types. After one second a looping Lottie background
 * starts and the share button is shown. onClick is registered on every clickable view and does one
 * of three things: it dismisses the dialog and posts a MainToastEvent, renders a share image after
 * a storage permission check, or hands the prepared UseShareModel to ShareManager. showMedalDialog
 * must run before onClick or getDialog rely on the fields it sets.
 */
package com.lorvelix.fit.manager.accountmanager;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.MainToastEvent;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.common.utils.superView.RRelativeLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareListenerFunction;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle.sharemanager.sharetools.SharePriTools;

import org.greenrobot.eventbus.EventBus;

public class MedalDialog implements View.OnClickListener {
    /**
     * Created anew on each showMedalDialog call, so it stays null until the first call.
     */
    private Dialog dialog;
    private Context mContext;
    private MedalModel medalModel;
    /**
     * medal_dialog_relative holds the announcement and share_relative holds the share view;
     * onClick and medalShareAction toggle these two so that one of them is visible at a time.
     */
    private RelativeLayout share_relative, share_img_relative, medal_dialog_relative;
    private RRelativeLayout share_frame;
    private ImageView share_image;
    private LottieAnimationView medal_anim_bg;
    /**
     * Filled once in showMedalDialog and reused by the share-image render and by every share
     * action.
     */
    private UseShareModel shareModel;

    /**
     * Package-private entry point. Views are looked up after setContentView, and the references
     * are kept in fields or captured by lambdas for later clicks and callbacks.
     */
    void showMedalDialog(final Context context, final MedalModel mMedalModel) {
        mContext = context;
        medalModel = mMedalModel;

        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.color_99000000);
        // Neither an outside touch nor a back press closes the dialog; in the code shown it closes
        // only through cancel_share_tv or a tap on medal_dialog_relative.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.show_medal_dialog);
        WindowManager.LayoutParams localLayoutParams = dialog.getWindow().getAttributes();
        // Width comes from the app-wide screen width held in BaseApplication rather than the
        // window default.
        localLayoutParams.width = BaseApplication.screenWidth;
        // The window fills the screen height.
        localLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(localLayoutParams);
        dialog.show();
        medal_anim_bg = dialog.findViewById(R.id.medal_anim_bg);
        RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) medal_anim_bg.getLayoutParams();
        // Top margin is 10.39% of the screen height, so a 2000 px screen gives (int) 207.8 = 207
        // px; the animation view is then made a square as wide as the screen.
        marginLayoutParams.topMargin = (int) (BaseApplication.screenHeight*0.1039);
        medal_anim_bg.getLayoutParams().height = BaseApplication.screenWidth;
        medal_anim_bg.getLayoutParams().width = BaseApplication.screenWidth;

        ImageView medal_icon = dialog.findViewById(R.id.medal_icon);
        TextView continuous_times = dialog.findViewById(R.id.continuous_times);
        TextView medal_title = dialog.findViewById(R.id.medal_title);
        // Title is the fit_052 format string with the medal name substituted.
        medal_title.setText(String.format(mContext.getString(R.string.fit_052), medalModel.medalName));
        TextView medal_desc = dialog.findViewById(R.id.medal_desc);
        medal_desc.setText(medalModel.medalIntroduce);
        share_frame = dialog.findViewById(R.id.share_frame);
        share_image = dialog.findViewById(R.id.share_image);
        share_relative = dialog.findViewById(R.id.share_relative);
        share_img_relative = dialog.findViewById(R.id.share_img_relative);
        medal_dialog_relative = dialog.findViewById(R.id.medal_dialog_relative);
        medal_dialog_relative.setVisibility(View.VISIBLE);
        medal_dialog_relative.setOnClickListener(this);
        RTextView share_tv = dialog.findViewById(R.id.share_tv);
        share_tv.setOnClickListener(this);
        View qq_tv = dialog.findViewById(R.id.qq_tv);
        qq_tv.setOnClickListener(this);
        View weibo_tv = dialog.findViewById(R.id.weibo_tv);
        weibo_tv.setOnClickListener(this);
        View weixin_tv = dialog.findViewById(R.id.weixin_tv);
        weixin_tv.setOnClickListener(this);
        View weixin_friends_tv = dialog.findViewById(R.id.weixin_friends_tv);
        weixin_friends_tv.setOnClickListener(this);
        TextView cancel_share_tv = dialog.findViewById(R.id.cancel_share_tv);
        cancel_share_tv.setOnClickListener(this);
        shareModel = new UseShareModel();
        shareModel.medalUrl = medalModel.medalBigPic;
        shareModel.medalName = medalModel.medalName;
        shareModel.medalGetDate = medalModel.medalGetDate;
        shareModel.medalIntroduce = medalModel.medalIntroduce;
        shareModel.medalCom = medalModel.medalCom;
        // The count is kept only when it parses to a positive int, and the model10_089 string is
        // then appended, so "5" becomes "5" followed by that text while "0" gives an empty string.
        shareModel.medalGetNum = StringUtils.string2Int(medalModel.medalGetNum) > 0 ?
                medalModel.medalGetNum + mContext.getString(R.string.model10_089) : "";
        shareModel.numberInImage = medalModel.numberInImage;
        shareModel.durationText = medalModel.durationText;
        shareModel.numberColor = medalModel.numberColor;
        shareModel.medalType = medalModel.medalType;
        shareModel.olapInfo = medalModel.olapInfo;
        // The icon, its scale animation and the count overlay are set only when a non-null bitmap
        // response arrives.
        GlideUtils.loadUrlToBitmap(mContext, medalModel.medalBigPic, new QueueCallback() {
            @Override
            public void onErrorResponse() {

            }

            @Override
            public void onResponse(Object response) {
                if (response == null) return;
                Bitmap bitmap = (Bitmap) response;
                medal_icon.setImageBitmap(bitmap);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.scale_f);
                medal_icon.startAnimation(animation);
                // For MED12 or MED03 medals with a non-empty numberInImage, the count is drawn
                // over the icon at a size chosen by setShowNumberSize.
                if (!StringUtils.isNull(medalModel.numberInImage) &&
                        ("MED12".equals(medalModel.medalType) || "MED03".equals(medalModel.medalType))) {
                    TextUtils.setMedalTrainNumber(continuous_times, medalModel.numberInImage);
                    continuous_times.setTextSize(setShowNumberSize(mContext, medalModel.numberInImage));
                    continuous_times.setVisibility(View.VISIBLE);
                }
                // When olapInfo contains MED32 or MED37, the overlay is set again with its own
                // size, padding and colour; this block runs after the one above, so its settings
                // win if both match.
                if (!StringUtils.isNull(medalModel.olapInfo) &&
                        (medalModel.olapInfo.contains("MED32") || medalModel.olapInfo.contains("MED37"))) {
                    TextUtils.setMedalTrainNumber(continuous_times, medalModel.numberInImage);
                    // Size depends on digit count and device type. Phones get 38, 32 or 30 and
                    // tablets get 90, 70 or 50 for one, two or more digits, so "12" on a phone
                    // gives 32. The branches cover every case, so the starting 43 is always
                    // replaced.
                    float showTextSize = 43;
                    if (medalModel.numberInImage.length() == 1 && !CompDeviceInfoUtils.isTabletDevice(mContext)) {
                        showTextSize = 38;
                    } else if (medalModel.numberInImage.length() == 2 && !CompDeviceInfoUtils.isTabletDevice(mContext)) {
                        showTextSize = 32;
                    } else if (!CompDeviceInfoUtils.isTabletDevice(mContext)) {
                        showTextSize = 30;
                    } else if (medalModel.numberInImage.length() == 1 && CompDeviceInfoUtils.isTabletDevice(mContext)) {
                        showTextSize = 90;
                    } else if (medalModel.numberInImage.length() == 2 && CompDeviceInfoUtils.isTabletDevice(mContext)) {
                        showTextSize = 70;
                    } else if (CompDeviceInfoUtils.isTabletDevice(mContext)) {
                        showTextSize = 50;
                    }
                    // Top padding is 50 dp on tablets and 25 dp on phones, converted to pixels.
                    int padding = CompDeviceInfoUtils.isTabletDevice(mContext) ? CompDeviceInfoUtils.convertOfDip(mContext, 50) : CompDeviceInfoUtils.convertOfDip(mContext, 25);
                    continuous_times.setPadding(0, padding, 0, 0);
                    continuous_times.setTextSize(showTextSize);
                    // Colour is color_f53636 when olapInfo contains MED32 and color_a935e6
                    // otherwise, so a MED37-only match gets the latter.
                    continuous_times.setTextColor(ContextCompat.getColor(mContext, medalModel.olapInfo.contains("MED32") ? R.color.color_f53636 : R.color.color_a935e6));
                    continuous_times.setVisibility(View.VISIBLE);
                }
            }
        });
        // After a one-second delay on the calling thread's Looper, the data01.json Lottie asset
        // starts looping, and share_tv gets a 0-to-1 alpha animation of one second and becomes
        // visible.
        new Handler().postDelayed(() -> {
            medal_anim_bg.setAnimation("data01.json");
            medal_anim_bg.loop(true);
            medal_anim_bg.playAnimation();
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(1000);//设置动画持续时间
            alphaAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
            share_tv.setAnimation(alphaAnimation);
            share_tv.setVisibility(View.VISIBLE);
        }, 1000);


    }


    @Override
    public void onClick(View view) {
        // cancel_share_tv and a tap on medal_dialog_relative both dismiss the dialog and post
        // MainToastEvent(0); the tap path also stops the Lottie background first.
        if (view.getId() == R.id.cancel_share_tv) {
            dialog.dismiss();
            EventBus.getDefault().post(new MainToastEvent(0));
        } else if (view.getId() == R.id.share_tv) {
            // share_tv requests WRITE_EXTERNAL_STORAGE through
            // CompDeviceInfoUtils.applyPermission, and only a true result switches to the share
            // view, so a denial leaves the medal view showing.
            CompDeviceInfoUtils.applyPermission(aBoolean -> {
                if (aBoolean) {
                    try {
                        medal_dialog_relative.setVisibility(View.GONE);
                        share_relative.setVisibility(View.VISIBLE);
                        SharePriTools sharePriTools = new SharePriTools();
                        // SharePriTools renders the share picture from shareModel and returns a
                        // file path; ImageUtils.getImageBitmap decodes it, and a null bitmap
                        // leaves share_image unchanged.
                        sharePriTools.getMedalPri(mContext, shareModel, bitmapPath -> {
                            final Bitmap bitmap = ImageUtils.getImageBitmap(bitmapPath, 2);
                            if (bitmap == null) return;
                            // Posting to share_img_relative puts the sizing in a later UI-thread
                            // pass, so getHeight reflects a laid-out view. Height is the container
                            // height minus 50 dp, and width keeps the bitmap's aspect ratio. For
                            // example, an 800x1200 bitmap in a 1000 px container with 50 dp = 150
                            // px gives 850 high and (800/1200)*850 = 566 wide.
                            share_img_relative.post(() -> {
                                int size = share_img_relative.getHeight() - CompDeviceInfoUtils.convertOfDip(mContext, 50);
                                share_image.getLayoutParams().width = (int) ((bitmap.getWidth() / (float) bitmap.getHeight()) * size);
                                share_image.getLayoutParams().height = size;
                                share_image.setImageBitmap(bitmap);
                            });
                        });
                        // share_frame pops in 300 ms after the switch, whether or not the share
                        // picture has arrived.
                        new Handler().postDelayed(() -> {
                            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_inside_in);
                            share_frame.startAnimation(animation);
                            share_frame.setVisibility(View.VISIBLE);
                        }, 300);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        } else if (view.getId() == R.id.medal_dialog_relative) {
            medal_anim_bg.cancelAnimation();
            medal_anim_bg.clearAnimation();
            medal_dialog_relative.setVisibility(View.GONE);
            dialog.dismiss();
            EventBus.getDefault().post(new MainToastEvent(0));
        } else if (view.getId() == R.id.qq_tv) {
            // Each share button passes the parsed medalTypel plus a shareType and olapType pair:
            // qq_tv 3 and "3", weibo_tv 2 and "0", weixin_tv 0 and "1", weixin_friends_tv 1 and
            // "2".
            medalShareAction(StringUtils.string2Int(medalModel.medalTypel), 3, "3");
        } else if (view.getId() == R.id.weibo_tv) {
            medalShareAction(StringUtils.string2Int(medalModel.medalTypel), 2, "0");
        } else if (view.getId() == R.id.weixin_tv) {
            medalShareAction(StringUtils.string2Int(medalModel.medalTypel), 0, "1");
        } else if (view.getId() == R.id.weixin_friends_tv) {
            medalShareAction(StringUtils.string2Int(medalModel.medalTypel), 1, "2");
        }
    }

    /**
     * 根据次数长度,配置显示大小
     */
    private float setShowNumberSize(Context context, String numberText) {
        float showTextSize;
        // Phones get 85 for up to two characters, 63 for three and 48 for four or more; tablets
        // get 175, 165 and 115 for the same lengths. For example, "120" on a phone reaches the
        // third branch and gets 63.
        if (numberText.length() <= 2 && !CompDeviceInfoUtils.isTabletDevice(context)) {
            showTextSize = 85;
        } else if (numberText.length() >= 4 && !CompDeviceInfoUtils.isTabletDevice(context)) {
            showTextSize = 48;
        } else if (!CompDeviceInfoUtils.isTabletDevice(context)) {
            showTextSize = 63;
        } else if (numberText.length() <= 2 && CompDeviceInfoUtils.isTabletDevice(context)) {
            showTextSize = 175;
        } else if (numberText.length() >= 4 && CompDeviceInfoUtils.isTabletDevice(context)) {
            showTextSize = 115;
        } else if (CompDeviceInfoUtils.isTabletDevice(context)) {
            showTextSize = 165;
        } else {
            showTextSize = 80;
        }
        return showTextSize;
    }

    /**
     * Returns the dialog from the latest showMedalDialog call, or null if it has not run.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Builds a tracking PlayPointModel with ShareListenerFunction.pointPut, attaches it to a new
     * ShareManager and shares shareModel with the chosen shareType.
     */
    private void medalShareAction(int medalTypel, int shareType, String olapType) {
        PlayPointModel pointModel = ShareListenerFunction.pointPut(medalTypel, olapType, shareModel);
        ShareManager manager = new ShareManager(mContext, new DialogManager());
        manager.setPlayPointModel(pointModel);
        manager.shareFitData(shareModel, medalTypel, shareType);

        // Restoring the medal view after sharing means the next tap on medal_dialog_relative
        // closes the dialog.
        medal_dialog_relative.setVisibility(View.VISIBLE);
        share_relative.setVisibility(View.GONE);
    }
}
