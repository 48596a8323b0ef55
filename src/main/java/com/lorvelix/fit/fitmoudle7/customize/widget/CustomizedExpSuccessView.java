/*
 * Fills a success screen from the entJoin data of a CustomPlanReformer: a background image, a
 * title image held at a fixed height with its width set from the image's aspect ratio, intro text,
 * and a button that opens one of two activities through CustomizeCommonMethods. A join panel opens
 * a join dialog, and showJoinView and hideJoinView slide it in and out. It stays visible only when
 * isJoinWeixin is "0", betweenCusFlg is "1" and SharePreferenceUtils.getCanShowExpPop() is true.
 * initData must run before the join button or showJoinView is used, because both read
 * customPlanReformer.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.activity.PerfectInfoToCustomizedActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.Train05LastCustomActivity;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntJoinModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomPlanReformer;

import java.io.File;

public class CustomizedExpSuccessView extends RelativeLayout {

    private CustomPlanReformer customPlanReformer;
    /**
     * Built once in onCreateView with "0" and reused for every button click.
     */
    private CustomizeCommonMethods cMethods = null;
    private View joinView;
    /**
     * Fixed pixel height for the title image, from which loadBitmap derives the title's width.
     */
    private int titleRealHeight;
    private ImageView exp_success_img, exp_success_title;
    private TextView exp_success_intro;
    private RTextView start_customized_btn;

    public CustomizedExpSuccessView(Context context) {
        this(context, null);
    }

    public CustomizedExpSuccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizedExpSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateView();
    }

    private void onCreateView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.customzied_exp_success_layout, this, true);
        // Since the layout is inflated with attachToRoot true, the returned view is this view, so
        // the 55dp bottom padding applies to the whole screen.
        v.setPadding(0, 0, 0, CompDeviceInfoUtils.convertOfDip(getContext(), 55));

        exp_success_img = findViewById(R.id.exp_success_img);
        joinView = findViewById(R.id.join_layout);

        findViewById(R.id.to_join).setOnClickListener((view)->{
            new DialogManager().showJoinWechatGroupDialog(getContext(), customPlanReformer.weixinNumber, customPlanReformer.verCode);
        });
        findViewById(R.id.btn_close).setOnClickListener((view)-> {
            joinView.setVisibility(GONE);
            SharePreferenceUtils.putIsClickExpPopCloseBtn(true);
        });

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) exp_success_img.getLayoutParams();
        // Gives the background image equal top and bottom margins of 5% of screenRealHeight; a
        // 2000px screen gets 100px each.
        layoutParams.topMargin = layoutParams.bottomMargin = (int) (BaseApplication.screenRealHeight * 0.05f);
        exp_success_title = findViewById(R.id.exp_success_title);
        // Takes 60dp off the screen width and scales by 0.1016. On a 1080px screen at 3x density,
        // 60dp is 180px, so (1080 - 180) * 0.1016 = 91.44 truncates to 91px.
        this.titleRealHeight = (int)((BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(getContext(), 60)) * 0.1016);
        exp_success_title.getLayoutParams().height = titleRealHeight;
        exp_success_intro = findViewById(R.id.exp_success_intro);
        start_customized_btn = findViewById(R.id.start_customized_btn);
        cMethods = new CustomizeCommonMethods("0");
    }

    /**
     * entJoin must be non-null; each call reloads both images and rebinds the start button.
     */
    public void initData(CustomPlanReformer customPlanReformer) {
        this.customPlanReformer = customPlanReformer;
        EntJoinModel entJoin = customPlanReformer.entJoin;

        //加载背景图片
        loadBitmap(entJoin.joinBgImg, false);
        //加载标题图片
        loadBitmap(entJoin.joinTitleImg, true);
        //加载文案
        exp_success_intro.setText(entJoin.joinCon);

        start_customized_btn.setText(entJoin.joinBtnText);
        start_customized_btn.setVisibility(VISIBLE);
        // The lambda reads this.customPlanReformer at click time, so a later initData call changes
        // where the button goes. hasCusFlag "0" opens PerfectInfoToCustomizedActivity, and any
        // other value opens Train05LastCustomActivity.
        start_customized_btn.setOnClickListener((view)->{
            TrainCustomInfoEntity mEntity = new TrainCustomInfoEntity();
            mEntity.setHasHistoryFlag(this.customPlanReformer.hasHistoryFlag);
            mEntity.setExpCus("0");
            cMethods.jumpActivity(getContext(), mEntity, "0".equals(this.customPlanReformer.hasCusFlag) ? PerfectInfoToCustomizedActivity.class : Train05LastCustomActivity.class);
        });

        // The exact negation of showJoinView's condition: if any one check fails, the panel is
        // hidden. Otherwise it keeps the visibility set in the layout.
        if(!"0".equals(customPlanReformer.isJoinWeixin)
                || !"1".equals(customPlanReformer.betweenCusFlg)
                || !SharePreferenceUtils.getCanShowExpPop()){
            hideJoinView();
        }
    }

    public void showJoinView() {

        // Reveals the panel only when it is not already visible, sliding it up 56dp over 300 ms
        // and writing putShowExpPop(true) on each reveal. If the condition fails, it hides the
        // panel instead.
        if("0".equals(customPlanReformer.isJoinWeixin)
                && "1".equals(customPlanReformer.betweenCusFlg)
                && SharePreferenceUtils.getCanShowExpPop()){
            if(joinView.getVisibility()!=VISIBLE){
                joinView.animate().translationY(-CompDeviceInfoUtils.convertOfDip(getContext(), 56)).setDuration(300).start();
                joinView.setVisibility(VISIBLE);

                SharePreferenceUtils.putShowExpPop(true);
            }
        }else{
            hideJoinView();
        }
    }

    public void hideJoinView() {
        if(joinView.getVisibility()!=GONE){
            // Starts a 56dp downward slide and sets GONE right away; nothing happens when the
            // panel is already GONE.
            joinView.animate().translationY(CompDeviceInfoUtils.convertOfDip(getContext(), 56)).setDuration(300).start();
            joinView.setVisibility(GONE);
        }
    }

    /**
     * Tries Glide's cached file for url first and falls back to loading url when there is none.
     * Title width is titleRealHeight divided by height over width: for a 600x120 image the ratio
     * is 0.2, so a 91px height gives a width of 455px.
     */
    private void loadBitmap(String url, boolean isTitle) {
        File file = GlideUtils.getCacheFile(url);
        if (file != null) {
            if (isTitle) {
                // Any exception while decoding or sizing, such as a null bitmap from decodeFile,
                // falls back to loading the title from url.
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    int width = bitmap.getWidth();
                    float rate = (float) bitmap.getHeight() / (float) width; //高比宽
                    exp_success_title.getLayoutParams().width = (int) (titleRealHeight / rate);
                    exp_success_title.setImageBitmap(bitmap);
                    exp_success_title.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // A failed load or a null response leaves the title unchanged.
                    GlideUtils.loadUrlToBitmap(getContext(), url , new QueueCallback() {
                            @Override
                            public void onErrorResponse() {

                            }

                            @Override
                            public void onResponse(Object response) {
                                if(response == null) {
                                    return;
                                }
                                Bitmap bitmap = (Bitmap) response;
                                int width = bitmap.getWidth();
                                float rate = (float) bitmap.getHeight() / (float) width; //高比宽
                                exp_success_title.getLayoutParams().width = (int) (titleRealHeight / rate);
                                exp_success_title.setImageBitmap(bitmap);
                                exp_success_title.setVisibility(View.VISIBLE);
                            }
                        }
                    );
                }
            } else {
                // The background is drawn with the plan_default placeholder and a radius argument
                // of 4.
                GlideUtils.loadImgByRadius(file, R.mipmap.plan_default, 4, exp_success_img);
            }
        } else {
            // With no cached file, the title loads from url as a bitmap and the background loads
            // through Glide directly from url.
            if (isTitle) {
                GlideUtils.loadUrlToBitmap(getContext(), url, new QueueCallback() {
                            @Override
                            public void onErrorResponse() {

                            }

                            @Override
                            public void onResponse(Object response) {
                                if(response == null) {
                                    return;
                                }
                                Bitmap bitmap = (Bitmap) response;
                                int width = bitmap.getWidth();
                                float rate = Float.valueOf(bitmap.getHeight()) / Float.valueOf(width); //高比宽
                                exp_success_title.getLayoutParams().width = (int) (titleRealHeight / rate);
                                exp_success_title.setImageBitmap(bitmap);
                                exp_success_title.setVisibility(View.VISIBLE);
                            }
                        }
                );
            } else {
                GlideUtils.loadImgByRadius(url, R.mipmap.plan_default, 4, exp_success_img);
            }
        }
    }
}
