/*
 * Shows a share page for a customized training plan and renders the same content into one
 * screen-sized bitmap for sharing. initLayout reads an EntCusData from the intent, and initView
 * fills the on-screen views: today's date, the plan's comment text, the user's avatar and name,
 * and two ring progress views for finished days and calories, coloured black or white according to
 * isBlack. Tapping share runs toShare, which asks for storage permission, loads the avatar, then
 * the background from a cached file or the network, and passes both to drawShareBitmap.
 * drawShareBitmap paints the background, date, text, info card, rings and a bottom strip onto one
 * Canvas through helper methods, then hands the result to AboutCustomizeDialog on the UI thread.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.ThreadUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.common.utils.superView.RRelativeLayout;
import com.lorvelix.fit.common.utils.superView.RView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle.widget.SlidingFinishLayout;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntCusData;
import com.lorvelix.fit.fitmoudle7.customize.widget.AboutCustomizeDialog;
import com.lorvelix.fit.fitmoudle7.customize.widget.FatCampShareProgress;

import java.util.Calendar;

/**
 * Every helper below reads entCusData and the screen sizes held by BaseApplication, so initLayout
 * must have run before any of them is called.
 */
public class CustomizedShareActivity extends BaseActivity {
    /**
     * Set once in initLayout from the intent extra. Its string fields finishDays, totalDays,
     * finishCalorie and totalCalorie are parsed with Float.parseFloat in both initView and
     * drawShareBitmap, so they must hold numbers or a NumberFormatException ends the call.
     */
    private EntCusData entCusData;
    /**
     * Intent extra key under which the starting code must put a Serializable EntCusData.
     */
    public static final String CUSTOMIZED_DATA = "data.data";
    SlidingFinishLayout sliding_finish_layout;
    TextView date_day_view;
    TextView date_month_view;
    TextView date_month_unit;
    TextView day_tips_content;
    RRelativeLayout share_info_layout;
    ImageView user_img;
    TextView user_name;
    TextView train_name;
    TextView finished_day;
    FatCampShareProgress train_finish_progress;
    TextView finished_calorie;
    FatCampShareProgress calorie_progress;
    ImageView btn_close;
    ImageView tips_bg;
    ImageView shareImg;
    /**
     * Holds the Paint most recently made by getDefaultPaint; each call replaces it, and
     * getShareQRCode declares a local of the same name instead of using it.
     */
    Paint cPaint;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.train_camp_share_layout);
        // Read before initView because initView dereferences entCusData straight away for the
        // image URL, the comment and the progress values.
        entCusData = (EntCusData) getIntent().getSerializableExtra(CUSTOMIZED_DATA);
        initView();
        applyImmersive(true, btn_close);
        // dialog is inherited; toShare and drawShareBitmap use it to show and close the progress
        // dialog, so it has to exist before the share button can be tapped.
        dialog = new DialogManager();
    }

    @Override
    public void fitOnClick(View view) {
        // Close finishes with a pop animation and share starts the permission and image-loading
        // chain; every click is still forwarded to the base class afterwards.
        if (view.getId() == R.id.btn_close) {
            finish();
            AnimationUtil.pagePopAnim(CustomizedShareActivity.this, 1);

        } else if (view.getId() == R.id.share_btn) {
            toShare();
        }
        super.fitOnClick(view);
    }

    private void initView() {
        btn_close = findViewById(R.id.btn_close);
        // isBlack picks the dark icon when the comment colour is black, the same choice made below
        // for the date, rule and tips text.
        btn_close.setImageResource(isBlack() ? R.mipmap.comm_btn_close_b : R.mipmap.comm_btn_close_w);
        shareImg = findViewById(R.id.share_img);
        // Loads the same currentShareImageUrl that toShare later looks up in the cache or fetches,
        // so the preview and the shared image use one background.
        GlideUtils.loadCacheImg(this, entCusData.currentShareImageUrl, shareImg);
        sliding_finish_layout = findViewById(R.id.sliding_finish_layout);
        sliding_finish_layout.setBgShadow(true);
        date_day_view = findViewById(R.id.date_day_view);
        date_day_view.setTypeface(TextUtils.getFontFaceImpact());
        date_month_view = findViewById(R.id.date_month_view);
        date_month_view.setTypeface(TextUtils.getFontFaceImpact());
        date_month_unit = findViewById(R.id.date_month_unit);
        date_month_unit.setTypeface(TextUtils.getFontFaceImpact());
        day_tips_content = findViewById(R.id.day_tips_content);
        share_info_layout = findViewById(R.id.share_info_layout);
        user_img = findViewById(R.id.user_img);
        user_name = findViewById(R.id.user_name);
        train_name = findViewById(R.id.train_name);
        finished_day = findViewById(R.id.finished_day);
        finished_day.setTypeface(TextUtils.getFontFaceImpact());
        train_finish_progress = findViewById(R.id.train_finish_progress);
        finished_calorie = findViewById(R.id.finished_calorie);
        finished_calorie.setTypeface(TextUtils.getFontFaceImpact());
        calorie_progress = findViewById(R.id.calorie_progress);

        // A swipe closes the page without the pop animation used by the close button and the back
        // key.
        sliding_finish_layout.setOnSlidingFinishListener(() -> {
            finish();
            AnimationUtil.pagePopNotAnim(this);
        });

        Calendar calendar = Calendar.getInstance();
        date_day_view.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        date_day_view.setTextColor(ContextCompat.getColor(this, isBlack() ? R.color.black : R.color.white));
        // Calendar.MONTH is zero-based, so one is added: for March the field is 2 and the view
        // shows 3.
        date_month_view.setText(String.valueOf((calendar.get(Calendar.MONTH) + 1)));
        date_month_view.setTextColor(ContextCompat.getColor(this, isBlack() ? R.color.black : R.color.white));
        date_month_unit.setTextColor(ContextCompat.getColor(this, isBlack() ? R.color.black : R.color.white));
        RView line = findViewById(R.id.line);
        line.getHelper().setBackgroundColorNormal(ContextCompat.getColor(this, isBlack() ? R.color.black : R.color.white));

        day_tips_content.setText(entCusData.imageComment);
        day_tips_content.setTextColor(ContextCompat.getColor(this, isBlack() ? R.color.black : R.color.white));
        tips_bg = findViewById(R.id.tips_bg);
        tips_bg.setImageResource(isBlack() ? R.mipmap.icon_tips_black : R.mipmap.icon_tips_white);
        // The card height scales with the screen width; on a 1080 px wide screen this gives
        // (int)(1080 * 0.90278) = 975 px.
        share_info_layout.getLayoutParams().height = (int) (BaseApplication.screenWidth * 0.90278);

        GlideUtils.loadImgByCircle(BaseApplication.userModel.userImg, R.mipmap.avatar_default, user_img);
        user_name.setText(BaseApplication.userModel.userName);
        train_name.setText(entCusData.shareCustomizedName);

        finished_day.setText(entCusData.finishDays);
        // Progress is expressed in degrees of a full ring: finishDays 5 of totalDays 20 gives 0.25
        // * 360 = 90. Because the division is in float, a totalDays of zero gives Infinity or NaN,
        // which the int cast turns into Integer.MAX_VALUE or 0; values above the total give more
        // than 360.
        int daysProgress = (int) ((Float.parseFloat(entCusData.finishDays) / Float.parseFloat(entCusData.totalDays)) * 360);
        train_finish_progress.setValue(daysProgress, R.color.color_2ac77d);

        finished_calorie.setText(entCusData.finishCalorie);
        // Same degree mapping for calories; drawShareBitmap repeats both formulas, so the rendered
        // rings match these views.
        int calorieProgress = (int) ((Float.parseFloat(entCusData.finishCalorie) / Float.parseFloat(entCusData.totalCalorie)) * 360);
        calorie_progress.setValue(calorieProgress, R.color.color_ff6a49);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the close button and finishes with the pop animation; the method
        // returns false for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pagePopAnim(CustomizedShareActivity.this, 1);
        }
        return false;
    }

    private void toShare() {
        // Everything below runs only when the permission callback reports true; on refusal no
        // dialog is shown and nothing is drawn.
        CompDeviceInfoUtils.applyPermission(flag -> {
            if (flag) {
                dialog.createProgressDialog(this, getString(R.string.common_001));
                //先获取头像，再获取背景图（优先取缓存），然后合成bitmap
                GlideUtils.loadUrlToBitmap(CustomizedShareActivity.this, BaseApplication.userModel.userImg, new QueueCallback() {
                    @Override
                    public void onResponse(Object userImgResponse) {
                        // The avatar result is passed along untouched, and getUserImgBitmap falls
                        // back to the default avatar if it is null. A missing cache file means the
                        // background must be loaded through GlideUtils; otherwise the cached file
                        // is decoded directly.
                        if (GlideUtils.getCacheFile(entCusData.currentShareImageUrl) == null) {
                            GlideUtils.loadUrlToBitmap(CustomizedShareActivity.this, entCusData.currentShareImageUrl, new QueueCallback() {
                                @Override
                                public void onResponse(Object shareImage) {
                                    // extractThumbnail scales and centre-crops the image to
                                    // exactly screenWidth x screenRealHeight, the size of the
                                    // output bitmap, so drawing it at 0,0 covers the whole output.
                                    Bitmap bgBitmap = ThumbnailUtils.extractThumbnail((Bitmap) shareImage, BaseApplication.screenWidth, BaseApplication.screenRealHeight);
                                    drawShareBitmap(bgBitmap, userImgResponse);
                                }

                                @Override
                                public void onErrorResponse() {
                                    // Either load failing closes the progress dialog and shows the
                                    // same toast, ending the share without drawing anything.
                                    dialog.closeDialog();
                                    ToastUtils.makeToast(CustomizedShareActivity.this, getString(R.string.common_355));
                                }
                            });
                        } else {
                            // getCacheFile is called a second time to build the path; decodeFile
                            // returns a full-size bitmap that the next line reduces to screen
                            // size.
                            Bitmap shareBitmap = BitmapFactory.decodeFile(GlideUtils.getCacheFile(entCusData.currentShareImageUrl).getAbsolutePath());
                            Bitmap bgBitmap = ThumbnailUtils.extractThumbnail(shareBitmap, BaseApplication.screenWidth, BaseApplication.screenRealHeight);
                            drawShareBitmap(bgBitmap, userImgResponse);
                        }
                    }

                    @Override
                    public void onErrorResponse() {
                        dialog.closeDialog();
                        ToastUtils.makeToast(CustomizedShareActivity.this, getString(R.string.common_355));
                    }
                });
            }
        }, CustomizedShareActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void drawShareBitmap(Bitmap bgBitmap, Object userImgResponse) {
        // padding is in dp and is converted at each use; it is the left inset shared by the date,
        // rule, comment text, icon, avatar and divider.
        float padding = 37.5f;
        //最终bitmap
        Bitmap outBitmap = Bitmap.createBitmap(BaseApplication.screenWidth, BaseApplication.screenRealHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        // The filter sets anti-aliasing and bitmap filtering on the paints used for every draw on
        // this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(bgBitmap, 0, 0, null);
        Paint paint = getDefaultPaint();
        paint.setTextSize(CompDeviceInfoUtils.spTopx(55));
        paint.setTypeface(TextUtils.getFontFaceImpact());
        Calendar calendar = Calendar.getInstance();
        //日期-日
        float x = 0;
        float y = 0;
        paint.setColor(ContextCompat.getColor(CustomizedShareActivity.this, isBlack() ? R.color.black : R.color.white));
        // getBaseXY returns half the text width and its height; drawText takes y as the baseline,
        // so adding the height to 53.2dp puts the top of the digits near 53.2dp.
        Float[] xy = getBaseXY(paint, String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        // x collects full text widths (half width times two) so the month and unit can follow the
        // day; y collects the day text height for the rule below.
        x += xy[0] * 2;
        y += xy[1];
        canvas.drawText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), CompDeviceInfoUtils.dipToPx(padding), CompDeviceInfoUtils.dipToPx(53.2f) + xy[1], paint);

        //日期-月
        paint.setTextSize(CompDeviceInfoUtils.spTopx(18));
        Float[] monthXY = getBaseXY(paint, String.valueOf(calendar.get(Calendar.MONTH) + 1));
        // The month shares the day's baseline and starts at the day width plus 45.2dp; since the
        // day itself starts at 37.5dp, that leaves about 7.7dp between them. A day 80 px wide puts
        // the month at 80 px + dipToPx(45.2).
        canvas.drawText(String.valueOf(calendar.get(Calendar.MONTH) + 1), x + CompDeviceInfoUtils.dipToPx(45.2f), CompDeviceInfoUtils.dipToPx(53.2f) + xy[1], paint);
        x += monthXY[0] * 2;
        //日期-月-单位
        paint.setTextSize(CompDeviceInfoUtils.spTopx(18));
        // The month width has already been added to x, so the unit starts roughly 47dp minus
        // 45.2dp, about 1.8dp, after the month, on a baseline 0.7dp higher.
        canvas.drawText("月", x + CompDeviceInfoUtils.dipToPx(47f), CompDeviceInfoUtils.dipToPx(52.5f) + xy[1], paint);
        //横线
        y += CompDeviceInfoUtils.dipToPx(padding + 26.3f);
        RectF rect = new RectF();
        rect.left = CompDeviceInfoUtils.dipToPx(padding);
        rect.top = y;
        rect.right = rect.left + CompDeviceInfoUtils.dipToPx(20);
        rect.bottom = rect.top + CompDeviceInfoUtils.dipToPx(2);
        // The corner radius 3 is in raw pixels, not dp.
        canvas.drawRoundRect(rect, 3, 3, paint);
        //文本
        y += CompDeviceInfoUtils.dipToPx(13.3f);
        String title = entCusData.imageComment;
        TextPaint tPaint = new TextPaint();
        tPaint.setAntiAlias(true);
        tPaint.setTextAlign(Paint.Align.LEFT);
        tPaint.setColor(ContextCompat.getColor(this, isBlack() ? R.color.black : R.color.white));
        tPaint.setTextSize(CompDeviceInfoUtils.spTopx(16));
        // Wraps imageComment to the canvas width minus padding on both sides, with 1.2 line
        // spacing; the layout itself is positioned at origin 0,0.
        StaticLayout staticLayout = new StaticLayout(title, tPaint, (int) (canvas.getWidth() - CompDeviceInfoUtils.dipToPx(padding) * 2.0f), Layout.Alignment.ALIGN_NORMAL, 1.2f, 0.0f, false);
        // StaticLayout draws at the canvas origin, so the canvas is shifted to the text position
        // and restored afterwards; without the restore every later absolute coordinate would be
        // offset.
        canvas.save();
        canvas.translate(CompDeviceInfoUtils.dipToPx(padding), y);
        staticLayout.draw(canvas);
        canvas.restore();
        // Advancing y by the wrapped height puts the icon below the last text line however many
        // lines the comment takes.
        y += staticLayout.getHeight();
        //底部icon
        y += CompDeviceInfoUtils.dipToPx(12.9f);
        // decodeBitmapFromResource only chooses a power-of-two sample size, so the icon is drawn
        // at its decoded size rather than scaled to exactly 19 x 69 dp.
        canvas.drawBitmap(decodeBitmapFromResource(getResources(), isBlack() ? R.mipmap.icon_tips_black : R.mipmap.icon_tips_white, CompDeviceInfoUtils.dipToPx(19), CompDeviceInfoUtils.dipToPx(69)), CompDeviceInfoUtils.dipToPx(padding), y, null);
        //信息卡片

        RectF infoRect = new RectF();
        // The card spans from 355dp to 30dp above the bottom of the screen, 325dp tall and inset
        // 20dp on each side; every card element below is placed relative to infoRect.top.
        infoRect.left = CompDeviceInfoUtils.dipToPx(20);
        infoRect.top = BaseApplication.screenRealHeight - CompDeviceInfoUtils.dipToPx(355);
        infoRect.right = BaseApplication.screenWidth - CompDeviceInfoUtils.dipToPx(20);
        infoRect.bottom = BaseApplication.screenRealHeight - CompDeviceInfoUtils.dipToPx(30);

        //卡片-背景
        Paint cardBgPaint = getDefaultPaint();
        // cardBgPaint starts as getDefaultPaint's white fill; the corner radius 18 is in raw
        // pixels.
        canvas.drawRoundRect(infoRect, 18, 18, cardBgPaint);
        //卡片-头像
        canvas.drawBitmap(getUserImgBitmap(this, userImgResponse, CompDeviceInfoUtils.dipToPx(40)), CompDeviceInfoUtils.dipToPx(padding), infoRect.top + CompDeviceInfoUtils.dipToPx(19.5f), null);
        //卡片内容-昵称
        cardBgPaint.setAlpha(255);
        cardBgPaint.setTextSize(CompDeviceInfoUtils.spTopx(15));
        cardBgPaint.setFakeBoldText(true);
        cardBgPaint.setColor(ContextCompat.getColor(CustomizedShareActivity.this, R.color.color_1d2023));
        Float[] xyUserName = getBaseXY(cardBgPaint, BaseApplication.userModel.userName);
        // Name and plan start about 88dp from the left, right of the avatar that spans 37.5dp to
        // 77.5dp, leaving about 10.8dp between them.
        canvas.drawText(BaseApplication.userModel.userName, CompDeviceInfoUtils.dipToPx(88.3f), infoRect.top + CompDeviceInfoUtils.dipToPx(18) + xyUserName[1], cardBgPaint);
        //套餐计划
        cardBgPaint.setTextSize(CompDeviceInfoUtils.spTopx(13));
        cardBgPaint.setFakeBoldText(false);
        cardBgPaint.setColor(ContextCompat.getColor(CustomizedShareActivity.this, R.color.color_9a9b9c));
        Float[] xyPlan = getBaseXY(cardBgPaint, entCusData.shareCustomizedName);
        canvas.drawText(entCusData.shareCustomizedName, CompDeviceInfoUtils.dipToPx(88.7f), infoRect.top + CompDeviceInfoUtils.dipToPx(42.5f) + xyPlan[1], cardBgPaint);
        //已完成天数
        Bitmap dayBitmap = drawCirclePro((int) ((Float.parseFloat(entCusData.finishDays) / Float.parseFloat(entCusData.totalDays)) * 360), R.color.color_2ac77d);
        canvas.drawBitmap(dayBitmap, CompDeviceInfoUtils.dipToPx(62.5f), infoRect.top + CompDeviceInfoUtils.dipToPx(104.5f), null);
        //文本
        Float[] xyDayText = getBaseXY(cardBgPaint, getString(R.string.common_055));
        // With CENTER alignment x is the label's midpoint, so ring left plus half the ring width
        // centres the label over the ring; the width measured just before does not depend on
        // alignment.
        cardBgPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(getString(R.string.common_055), CompDeviceInfoUtils.dipToPx(62.5f) + dayBitmap.getWidth() / 2f, infoRect.top + CompDeviceInfoUtils.dipToPx(80) + xyDayText[1], cardBgPaint);
        //已完成天数-取值
        cardBgPaint.setTextAlign(Paint.Align.LEFT);
        cardBgPaint.setColor(ContextCompat.getColor(CustomizedShareActivity.this, R.color.color_1d2023));
        cardBgPaint.setTypeface(TextUtils.getFontFaceImpact());
        cardBgPaint.setTextSize(CompDeviceInfoUtils.spTopx(24));
        Float[] xyFinishDays = getBaseXY(cardBgPaint, entCusData.finishDays);
        canvas.drawText(entCusData.finishDays, CompDeviceInfoUtils.dipToPx(101.8f), infoRect.top + CompDeviceInfoUtils.dipToPx(132) + xyFinishDays[1], cardBgPaint);
        cardBgPaint.setTypeface(null);
        //已完成天数-单位
        cardBgPaint.setTextSize(CompDeviceInfoUtils.spTopx(13));
        Float[] xyDayUnit = getBaseXY(cardBgPaint, getString(R.string.common_060));
        canvas.drawText(getString(R.string.common_060), CompDeviceInfoUtils.dipToPx(101.6f), infoRect.top + CompDeviceInfoUtils.dipToPx(158.1f) + xyDayUnit[1], cardBgPaint);

        //累计消耗
        Bitmap calorieBitmap = drawCirclePro((int) ((Float.parseFloat(entCusData.finishCalorie) / Float.parseFloat(entCusData.totalCalorie)) * 360), R.color.color_ff6a49);
        // The calorie ring's left edge is 152dp from the right edge of the screen, so with its
        // 90dp width its centre is 107dp from the right.
        canvas.drawBitmap(calorieBitmap, BaseApplication.screenWidth - CompDeviceInfoUtils.dipToPx(152), infoRect.top + CompDeviceInfoUtils.dipToPx(104.5f), null);
        //文字
        cardBgPaint.setColor(ContextCompat.getColor(CustomizedShareActivity.this, R.color.color_9a9b9c));
        cardBgPaint.setTextAlign(Paint.Align.CENTER);
        Float[] xyCalorieTxt = getBaseXY(cardBgPaint, getString(R.string.model7_115));
        canvas.drawText(getString(R.string.model7_115), BaseApplication.screenWidth - CompDeviceInfoUtils.dipToPx(152) + calorieBitmap.getWidth() / 2f, infoRect.top + CompDeviceInfoUtils.dipToPx(80) + xyCalorieTxt[1], cardBgPaint);
        //重新定义基础起点
        cardBgPaint.setTextAlign(Paint.Align.LEFT);
        //累计消耗-取值
        cardBgPaint.setColor(ContextCompat.getColor(CustomizedShareActivity.this, R.color.color_1d2023));
        cardBgPaint.setTypeface(TextUtils.getFontFaceImpact());
        cardBgPaint.setTextSize(CompDeviceInfoUtils.spTopx(24));
        Float[] xyCalorieVal = getBaseXY(cardBgPaint, entCusData.finishCalorie);
        // Under LEFT alignment, subtracting half the text width centres the value on screenWidth -
        // 107dp, the calorie ring's centre: a value 60 px wide starts 30 px left of that point.
        canvas.drawText(entCusData.finishCalorie, BaseApplication.screenWidth - CompDeviceInfoUtils.dipToPx(107) - xyCalorieVal[0], infoRect.top + CompDeviceInfoUtils.dipToPx(132) + xyCalorieVal[1], cardBgPaint);
        cardBgPaint.setTypeface(null);
        //累计消耗-单位
        cardBgPaint.setTextSize(CompDeviceInfoUtils.spTopx(13));
        Float[] xyCalorieUnit = getBaseXY(cardBgPaint, getString(R.string.common_004));
        // The unit is centred on the same point as the value, one line lower.
        canvas.drawText(getString(R.string.common_004), BaseApplication.screenWidth - CompDeviceInfoUtils.dipToPx(107) - xyCalorieUnit[0], infoRect.top + CompDeviceInfoUtils.dipToPx(158.1f) + xyCalorieUnit[1], cardBgPaint);
        //横线
        Paint linePaint = getDefaultPaint();
        linePaint.setStrokeWidth(0.5f);
        linePaint.setColor(ContextCompat.getColor(this, R.color.color_f2f3f4));
        // The divider sits 209.5dp below the card top and spans the padding inset on both sides.
        canvas.drawLine(CompDeviceInfoUtils.dipToPx(padding), infoRect.top + CompDeviceInfoUtils.dipToPx(209.5f), BaseApplication.screenWidth - CompDeviceInfoUtils.dipToPx(padding), infoRect.top + CompDeviceInfoUtils.dipToPx(209.5f), linePaint);
        //fit二维码
        Bitmap qrcodeBitmap = getShareQRCode();
        // The strip is 100dp tall and drawn 217dp below the card top, so it ends at 317dp, 8dp
        // inside the 325dp card.
        canvas.drawBitmap(qrcodeBitmap, CompDeviceInfoUtils.dipToPx(20), infoRect.top + CompDeviceInfoUtils.dipToPx(217), null);
        //底部tips
        linePaint.setColor(ContextCompat.getColor(CustomizedShareActivity.this, isBlack() ? R.color.color_1d2023 : R.color.white));
        // Alpha 102 of 255 draws the footer text at 40% opacity.
        linePaint.setAlpha(102);
        linePaint.setTextSize(CompDeviceInfoUtils.spTopx(10));
        Float[] xyTips = getBaseXY(linePaint, getString(R.string.common_345));
        // Centred on screenWidth / 2 by subtracting half its width, with its top about 10.2dp
        // below the card, inside the 30dp margin left under it.
        canvas.drawText(getString(R.string.common_345), BaseApplication.screenWidth / 2f - xyTips[0], infoRect.bottom + CompDeviceInfoUtils.dipToPx(10.2f) + xyTips[1], linePaint);
        //处理完关闭dialog
        dialog.closeDialog();
        // The finished bitmap is wrapped in a UseShareModel, and the same DialogManager is passed
        // on to customizedCampShareDialog.
        UseShareModel useShareModel = new UseShareModel();
        useShareModel.cropBitmap = outBitmap;
        useShareModel.olapInfo = "0";
        // Dialog construction goes through ThreadUtils.runOnUIThread, so it happens on the UI
        // thread whichever thread delivered the image callbacks.
        ThreadUtils.runOnUIThread(()->{
            AboutCustomizeDialog customizeDialog = new AboutCustomizeDialog(this);
            customizeDialog.customizedCampShareDialog(useShareModel, dialog);
        });
    }

    //获取默认的paint
    private Paint getDefaultPaint() {
        // Each call returns a separate left-aligned white Paint, so callers can change its size,
        // colour and typeface without affecting one another.
        cPaint = new Paint();
        cPaint.setTextAlign(Paint.Align.LEFT);
        cPaint.setColor(ContextCompat.getColor(CustomizedShareActivity.this, R.color.white));
        return cPaint;
    }

    //获取文本宽度的一半和高度
    private Float[] getBaseXY(Paint paint, String content) {
        // Index 0 is half the text's bounding width, used to centre text by subtracting it; index
        // 1 is the bounding height, added to a top y to get a baseline. Both depend on the paint's
        // current size and typeface, so callers measure after setting them.
        Float[] baseXY = new Float[2];
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);
        baseXY[0] = bounds.width() / 2f;
        baseXY[1] = (float) bounds.height();
        return baseXY;
    }

    //获取头像bitmap
    private Bitmap getUserImgBitmap(Context mContext, Object response, int size) {
        // A non-null response must be a Bitmap; null falls back to the default avatar resource,
        // copied as a mutable ARGB_8888 bitmap.
        Bitmap userImg = null;
        if (response != null) {
            Bitmap squBitmap = ImageUtils.getSqueBitmap((Bitmap) response);
            userImg = getIconBitmap(squBitmap);
        } else {
            Bitmap defaultImg = ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.avatar_default).copy(Bitmap.Config.ARGB_8888, true);
            Bitmap squBitmap = ImageUtils.getSqueBitmap(defaultImg);
            userImg = getIconBitmap(squBitmap);
        }
        // The 150 px icon is reduced to size x size and its corners rounded with radius
        // convertOfDip(size / 2).
        Bitmap newBitmap = ThumbnailUtils.extractThumbnail(userImg, size, size);
        newBitmap = ImageUtils.getRoundedCornerBitmap(newBitmap, CompDeviceInfoUtils.convertOfDip(mContext, size / 2));
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        int alpha = 128;
        mPaint.setAlpha(alpha);
        // The rounded bitmap is copied onto a fresh size x size bitmap, drawn with a null paint.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawColor(ContextCompat.getColor(mContext, R.color.transparent));
        canvas.drawBitmap(newBitmap, 0, 0, null);
        return output;
    }

    private Bitmap getIconBitmap(Bitmap userImg) {
        // Produces a 150 x 150 bitmap whatever the input size: for 300 x 300 both factors are 0.5,
        // for 300 x 600 they are 0.5 and 0.25.
        userImg = ImageUtils.getSqueBitmap(userImg);
        float scaleWidth = (float) 150 / userImg.getWidth();
        float scaleHeight = (float) 150 / userImg.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(userImg, 0, 0, userImg.getWidth(), userImg.getHeight(), matrix, true);
    }

    //绘制自定义画布-已完成天数&累计消耗
    private Bitmap drawCirclePro(int angle, int colorId) {
        // At least one degree is drawn, so a zero result still shows a round-capped dot at the top
        // of the ring; a sweep of 360 or more draws the full circle.
        final int minAngle = Math.max(angle, 1);
        Bitmap mBackgroundBitmap = Bitmap.createBitmap(CompDeviceInfoUtils.dipToPx(90), CompDeviceInfoUtils.dipToPx(90), Bitmap.Config.ARGB_8888);
        //设置画布的底色是透明的
        Canvas cacheCanvas = new Canvas(mBackgroundBitmap);
        cacheCanvas.drawColor(ContextCompat.getColor(CustomizedShareActivity.this, R.color.transparent));
        //画笔空心的边界值
        int hollowness = CompDeviceInfoUtils.dipToPx(7);
        //画笔抗锯齿
        cacheCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        RectF rectF = new RectF();
        // The stroke is centred on the oval, so insetting the rect by half the 7dp stroke keeps
        // the ring inside the 90dp bitmap; if dipToPx(7) is 21 and dipToPx(90) is 270, the rect
        // runs from 10.5 to 259.5 px.
        rectF.top = (float) hollowness / 2;
        // 左上角x
        rectF.left = (float) hollowness / 2;
        rectF.right = CompDeviceInfoUtils.dipToPx(90) - (float) hollowness / 2;
        rectF.bottom = CompDeviceInfoUtils.dipToPx(90) - (float) hollowness / 2;
        //往缓存画布上面画一个圆
        Paint ringPaint = new Paint();
        ringPaint.setColor(ContextCompat.getColor(CustomizedShareActivity.this, R.color.color_f7f7f7));// 设置颜色
        ringPaint.setAntiAlias(true);// 设置抗锯齿
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(CompDeviceInfoUtils.dipToPx(7));
        //背景圆环的起始角为顶点 画满一周
        cacheCanvas.drawArc(rectF, 270, 360, false, ringPaint);
        //往原有画布上面画一个带角度的彩色圆
        Paint progressPaint = new Paint();
        progressPaint.setColor(ContextCompat.getColor(CustomizedShareActivity.this, colorId));// 设置颜色
        progressPaint.setAntiAlias(true);// 设置抗锯齿
        progressPaint.setStyle(Paint.Style.STROKE);
        //针对扇形是表示进度的时候，此时扇形画笔的宽度小于背景色扇形画笔的宽度
        progressPaint.setStrokeWidth(CompDeviceInfoUtils.dipToPx(6.5f));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);// 把每段圆弧改成圆角的
        //进度圆环的起始角为顶点 画一段圆环
        cacheCanvas.drawArc(rectF, 270, minAngle, false, progressPaint);
        return mBackgroundBitmap;
    }

    private Bitmap getShareQRCode() {
        Typeface mAlteHafMittel = TextUtils.getFontFace();
        Paint cPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        cPaint.setColor(ContextCompat.getColor(CustomizedShareActivity.this, R.color.white));
        cPaint.setTypeface(mAlteHafMittel);
        cPaint.setAntiAlias(true);
        cPaint.setFakeBoldText(false);
        cPaint.setTextAlign(Paint.Align.LEFT);
        // The strip is the screen width minus 20dp on each side, matching the card width; logo and
        // image positions use getRealSize so they scale with that width.
        Bitmap qrCodeBitmap = Bitmap.createBitmap(BaseApplication.screenWidth - CompDeviceInfoUtils.dipToPx(20) * 2, CompDeviceInfoUtils.dipToPx(100), Bitmap.Config.ARGB_8888);
        Canvas cQRCodeCanvas = new Canvas(qrCodeBitmap);
        cQRCodeCanvas.drawColor(ContextCompat.getColor(CustomizedShareActivity.this, R.color.transparent));
        float topPadding = 29.5f;
        float horPadding = 25;
        Bitmap fitDefaultImg = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.share_fit_icon2), getRealSize(87), getRealSize(41), true);
        // Horizontal offsets in design units of 335: logo at 15, divider at 107, word image at
        // 110.5, code image at 252.5, which with its width of 65 ends at 317.5.
        cQRCodeCanvas.drawBitmap(fitDefaultImg, getRealSize(horPadding - 10), getRealSize(topPadding), null);
        cPaint.setColor(ContextCompat.getColor(CustomizedShareActivity.this, R.color.color_e6e6e6));
        // The divider's x uses getRealSize but its ends use dipToPx, from 36.5dp to 63.5dp; cPaint
        // keeps the default stroke width of 0, which draws a one-pixel hairline.
        cQRCodeCanvas.drawLine(getRealSize((horPadding - 10) + 92), CompDeviceInfoUtils.dipToPx(topPadding + 7), getRealSize((horPadding - 10) + 92), CompDeviceInfoUtils.dipToPx(topPadding + 34), cPaint);
        Bitmap fitTips = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.img_qr_word_share), getRealSize(134), getRealSize(69), true);
        cQRCodeCanvas.drawBitmap(fitTips, getRealSize((horPadding - 10) + 95.5f), getRealSize(topPadding - 14), null);
        Bitmap mRQCode = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.q_rcode_sport), getRealSize(65), getRealSize(65), true);
        cQRCodeCanvas.drawBitmap(mRQCode, getRealSize((horPadding - 10) + 237.5f), getRealSize(topPadding - 12), null);
        return qrCodeBitmap;
    }

    /**
     * Maps a length on a 335-unit-wide design to pixels of the strip width: if dipToPx(40) is 120
     * on a 1080 px screen, getRealSize(87) = (int)(960 * 87 / 335) = 249.
     */
    private int getRealSize(float size) {
        return (int) ((BaseApplication.screenWidth - CompDeviceInfoUtils.dipToPx(40)) * (size / 335f));
    }

    private Bitmap decodeBitmapFromResource(Resources res, int resId,
                                            int reqWidth, int reqHeight) {
        // Raw width and height of image
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image dimensions into options without allocating pixels;
        // the second pass decodes with the chosen sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    private int calculateInSampleSize(BitmapFactory.Options options,
                                      int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Returns the largest power of two that keeps both decoded dimensions above the requested
        // ones, and 1 when the image already fits. For 200 x 800 against 57 x 207, the halves are
        // 100 and 400; one doubling to 2 leaves 200, not above 207, so 2 is returned and the icon
        // decodes at 100 x 400.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            while ((heightRatio / inSampleSize) > reqHeight
                    && (widthRatio / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private boolean isBlack(){
        // A commentColor containing the exact text #000000 counts as black; any other value
        // selects the white variants. commentColor must not be null.
        return entCusData.commentColor.contains("#000000");
    }
}
