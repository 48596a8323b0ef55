/*
 * Renders the app's share images. Each public poster method loads one or more bitmaps (avatar,
 * photo, medal or plan cover) through GlideUtils or BitmapCache, then builds the poster inside the
 * QueueCallback.onResponse. It uses Canvas, Paint, StaticLayout and absolute pixel coordinates on
 * a 750 px wide canvas. Most posters end with the footer strip from getQRCodeBitmap2 or
 * getQRCodeBitmap3 and go to setImgForLocal, which writes a .jpg-named file and gives its absolute
 * path to the ShareDoListener. The avatar helpers write their scaled avatar into the shared
 * userBitmap field, and the calling callbacks read it to place badges. The two invite QR-code
 * builders draw on a new Thread and report back through runOnUiThread.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.sharetools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.CustomizeModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.imageloader.BitmapCache;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.SendModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.ShareQRCodeModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.uicommon.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SharePriTools
{

    /**
     * Scratch avatar bitmap shared by the whole instance. The avatar helpers and several callbacks
     * overwrite it, and callers read its width and height right after a helper returns, to place
     * the avatar or a VIP badge. Its value only matters between that write and those reads.
     */
    Bitmap userBitmap;

    public SharePriTools()
    {
        this.userBitmap = null;
    }

    /**
     * Crops the input through ImageUtils.getSqueBitmap, then scales the result with a Matrix to
     * exactly 150 x 150. For example, a 300 x 300 crop gets scale 0.5 on both axes. The avatar
     * helpers below all pass through this before resizing to their own size with ThumbnailUtils.
     */
    private Bitmap getIconBitmap(Bitmap paramBitmap)
    {
        Bitmap outBitmap = ImageUtils.getSqueBitmap(paramBitmap);
        float scaleX = 150.0F / outBitmap.getWidth();
        float scaleY = 150.0F / outBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(outBitmap, 0, 0, outBitmap.getWidth(), outBitmap.getHeight(), matrix, true);
    }

    /**
     * Same scaling as getIconBitmap, but to a caller-chosen w x h. Only flg == 1 crops with
     * getSqueBitmap first; any other value scales the bitmap as it is and can change its aspect
     * ratio. getCameraPri4 calls it with 730, 730, 1 for the square photo block.
     */
    private Bitmap getLogoIconBitmap(Bitmap paramBitmap, float w, float h, int flg)
    {
        Bitmap outBitmap = paramBitmap;

        if (flg == 1)
            outBitmap = ImageUtils.getSqueBitmap(paramBitmap);

        float scaleX = w / outBitmap.getWidth();
        float scaleY = h / outBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(outBitmap, 0, 0, outBitmap.getWidth(), outBitmap.getHeight(), matrix, true);
    }

    /**
     * Returns the given avatar URL only when the stored login status is exactly "login". Otherwise
     * it returns an empty string, which callers pass on to their image loaders unchanged.
     */
    private String getMakeImgURL(Context mContext, String userImg)
    {
        String loginStatus = SharePreferenceUtils.getLoginStatus(mContext);
        if (!"login".equals(loginStatus))
            return "";
        return userImg;
    }

    /**
     * Builds the 750 x 200 white footer strip placed at the bottom of most posters. It holds the
     * app logo on the left, a thin grey divider, a word image in the middle and the given QR-code
     * resource on the right. The Paint only draws the divider, so its typeface and text settings
     * do not show in the output.
     */
    private Bitmap getQRCodeBitmap2(Context mContext, int QRCodeId)
    {
        Typeface localTypeface = TextUtils.getFontFace();
        // setFakeBoldText(false) below clears the FAKE_BOLD_TEXT_FLAG again.
        Paint localPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        localPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
        localPaint.setTypeface(localTypeface);
        localPaint.setAntiAlias(true);
        localPaint.setFakeBoldText(false);
        localPaint.setTextAlign(Paint.Align.LEFT);
        Bitmap localBitmap = Bitmap.createBitmap(750, 200, Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(localBitmap);
        localCanvas.drawColor(ContextCompat.getColor(mContext, R.color.white));
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_fit_icon2);
        // Each piece is decoded at resource size and then scaled to fixed pixels, so the layout
        // uses the same sizes whatever the resource density. The logo is 190 x 90 and drawn at
        // (36, 55).
        bitmap = Bitmap.createScaledBitmap(bitmap, 190, 90, true);
        localCanvas.drawBitmap(bitmap, 36, 55, null);
        localPaint.setColor(ContextCompat.getColor(mContext, R.color.color_e6e6e6));
        // A near-vertical 1 px divider between the logo, which ends at x 226, and the word image,
        // which starts at x 259.
        localCanvas.drawLine(246, 70, 247, 150, localPaint);
        Bitmap qrWordBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.img_qr_word_share);
        qrWordBitmap = Bitmap.createScaledBitmap(qrWordBitmap, 280, 144, true);
        localCanvas.drawBitmap(qrWordBitmap, 259, 28, null);
        // QRCodeId is a drawable resource id, not data to encode. It is decoded, scaled to 130 x
        // 130 and drawn at x 580, which leaves 40 px to the right edge (580 + 130 = 710).
        Bitmap qrCodeBitmap = BitmapFactory.decodeResource(mContext.getResources(), QRCodeId);
        qrCodeBitmap = Bitmap.createScaledBitmap(qrCodeBitmap, 130, 130, true);
        localCanvas.drawBitmap(qrCodeBitmap, 580, 35, null);
        return localBitmap;
    }

    /**
     * Narrower 670 x 200 form of getQRCodeBitmap2, with every element shrunk and shifted to fit.
     * The private Page21 poster draws it at x 55. The finished strip gets 4 px rounded corners.
     */
    private Bitmap getQRCodeBitmap3(Context mContext, int QRCodeId)
    {
        Typeface localTypeface = TextUtils.getFontFace();
        Paint localPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        localPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
        localPaint.setTypeface(localTypeface);
        localPaint.setAntiAlias(true);
        localPaint.setFakeBoldText(false);
        localPaint.setTextAlign(Paint.Align.LEFT);
        Bitmap localBitmap = Bitmap.createBitmap(670, 200, Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(localBitmap);
        localCanvas.drawColor(ContextCompat.getColor(mContext, R.color.white));
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_fit_icon2);
        bitmap = Bitmap.createScaledBitmap(bitmap, 174, 82, true);
        localCanvas.drawBitmap(bitmap, 30, 59, null);
        localPaint.setColor(ContextCompat.getColor(mContext, R.color.color_e6e6e6));
        localCanvas.drawLine(214, 73, 215, 127, localPaint);
        Bitmap qrWordBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.img_qr_word_share);
        qrWordBitmap = Bitmap.createScaledBitmap(qrWordBitmap, 268, 138, true);
        localCanvas.drawBitmap(qrWordBitmap, 221, 33, null);
        Bitmap qrCodeBitmap = BitmapFactory.decodeResource(mContext.getResources(), QRCodeId);
        qrCodeBitmap = Bitmap.createScaledBitmap(qrCodeBitmap, 130, 130, true);
        localCanvas.drawBitmap(qrCodeBitmap, 505, 35, null);
        // If ImageUtils.getRoundedCornerBitmap returns null, the square-cornered strip is returned
        // instead, so the caller always gets a non-null bitmap.
        bitmap = ImageUtils.getRoundedCornerBitmap(localBitmap, 4.0F);
        if (bitmap != null){
            return bitmap;
        }
        return localBitmap;
    }

    /**
     * Final step shared by the poster builders. It writes the bitmap into the app's external
     * Pictures directory, under a name prefixed with DateUtils.getCurDateTime(), then reports the
     * file's absolute path. The file is written even when shareDoListener is null; only the
     * callback is skipped.
     */
    private void setImgForLocal(Context mContext, Bitmap resultBitmap, FitInterfaceUtils.ShareDoListener shareDoListener)
    {
        String fileName = DateUtils.getCurDateTime() + "invite_qr_code.jpg";
        File localFile = ImageUtils.bitmapToImg(resultBitmap, mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), fileName, "1");
        if (shareDoListener == null)
            return;
        shareDoListener.readyFinish(localFile.getAbsolutePath());
    }

    /**
     * Builds a 750 x 1100 medal poster in two chained loads: the user's avatar first, then the
     * medal image, with all drawing in the inner callback. From the top, the layout is an avatar
     * pill centred at y 50, a 460 px medal, a number over the medal, the medal name, an optional
     * wrapped introduction and the medal QR footer at y 900. Neither error callback does anything,
     * so on those paths the listener is not called.
     */
    public void getMedalPri(final Context mContext, final UseShareModel paramUseShareModel, final FitInterfaceUtils.ShareDoListener shareDoListener)
    {
        GlideUtils.loadUrlToBitmap(mContext, BaseApplication.userModel.userImg, new QueueCallback()
        {
            public void onErrorResponse()
            {
            }

            public void onResponse(Object userImgBMP)
            {
                // The try wraps only the call that starts the medal load; the drawing itself runs
                // inside the inner callback.
                try
                {
                    GlideUtils.loadUrlToBitmap02(mContext, paramUseShareModel.medalUrl, new QueueCallback()
                    {
                        public void onErrorResponse()
                        {
                        }

                        public void onResponse(Object object)
                        {
                            // A null medal image stops with a toast and writes no file, so
                            // shareDoListener is not called in this case.
                            if (object == null)
                            {
                                ToastUtils.makeToast("分享图片生成失败");
                                return;
                            }
                            Bitmap medalBgBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.img_medal_share_bg);
                            // extractThumbnail centre-crops the background to 750 x 1100, the full
                            // poster size, so it covers the whole canvas.
                            medalBgBitmap = ThumbnailUtils.extractThumbnail(medalBgBitmap, 750, 1100);
                            Bitmap resultBitmap = Bitmap.createBitmap(750, 1100, Bitmap.Config.ARGB_8888);
                            Canvas localCanvas = new Canvas(resultBitmap);
                            localCanvas.drawBitmap(medalBgBitmap, 0.0f, 0.0f, null);
                            userBitmap = getUserNameAndImgBitmap02(mContext, userImgBMP);
                            // getUserNameAndImgBitmap02 sizes the pill to its text, so x is
                            // computed from its width to centre it. For example, a 300 px pill
                            // starts at (750 - 300) / 2 = 225.
                            localCanvas.drawBitmap(userBitmap, (750 - userBitmap.getWidth()) / 2.0f, 50.0f, null);
                            // Drawing the 460 x 460 medal at x 145 centres it horizontally (145 +
                            // 230 = 375). Its vertical centre is y 420, close to the y 425 used
                            // for the number below.
                            Bitmap medalBitmap = ImageUtils.createBitmapBySize((Bitmap) object, 460, 460);
                            localCanvas.drawBitmap(medalBitmap, 145.0f, 190.0f, null);
                            // FAKE_BOLD_TEXT_FLAG is not cleared here, so the
                            // number and medal name are drawn fake-bold.
                            Paint localPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                            localPaint.setAntiAlias(true);
                            localPaint.setTextAlign(Paint.Align.CENTER);
                            localPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                            if (!StringUtils.isNull(paramUseShareModel.numberInImage))
                            {
                                // Each character of numberInImage is parsed as a single digit and
                                // used as an index into BaseApplication.typeFaceList, so
                                // numberInImage must contain only the digits 0-9. The selected
                                // entries are joined into numberText.
                                String digits = paramUseShareModel.numberInImage;
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < digits.length(); i++)
                                    sb.append(BaseApplication.typeFaceList[Integer.parseInt(digits.substring(i, i + 1))]);
                                String numberText = sb.toString();
                                localPaint.setTypeface(TextUtils.getFontFace());
                                // The font size falls as numberText grows. Length 1 gives 130, 3
                                // gives 100, 5 gives 60, and anything longer than 5 gets 50.
                                if (numberText.length() == 1)
                                    localPaint.setTextSize(130.0f);
                                else if (numberText.length() == 2)
                                    localPaint.setTextSize(120.0f);
                                else if (numberText.length() == 3)
                                    localPaint.setTextSize(100.0f);
                                else if (numberText.length() == 4)
                                    localPaint.setTextSize(80.0f);
                                else if (numberText.length() == 5)
                                    localPaint.setTextSize(60.0f);
                                else
                                    localPaint.setTextSize(50.0f);
                                Rect localRect = new Rect();
                                localPaint.getTextBounds(numberText, 0, numberText.length(), localRect);
                                Paint.FontMetricsInt localFontMetricsInt = localPaint.getFontMetricsInt();
                                // The baseline is shifted so the text's vertical centre sits on y
                                // 425. With ascent -40 and descent 10, the offset is 40 - 50 / 2 =
                                // 15, giving a baseline at 440. CENTER alignment puts its
                                // horizontal centre on x 375.
                                localCanvas.drawText(numberText, 375.0f, 425.0f + (-localFontMetricsInt.ascent - (localFontMetricsInt.descent - localFontMetricsInt.ascent) / 2.0f), localPaint);
                            }
                            String medalName = paramUseShareModel.medalName;
                            localPaint.setTextSize(44.0f);
                            Paint.FontMetricsInt localFontMetricsInt = localPaint.getFontMetricsInt();
                            // Same centring formula, this time around y 737, at size 44 and with
                            // the same fake-bold paint.
                            float nameBaseline = 737.0f + (-localFontMetricsInt.ascent - (localFontMetricsInt.descent - localFontMetricsInt.ascent) / 2.0f);
                            localCanvas.drawText(medalName, 375.0f, nameBaseline, localPaint);
                            if (!StringUtils.isNull(paramUseShareModel.medalIntroduce))
                            {
                                // The band is 750 px wide and 5 + dipToPx(77) tall, so its pixel
                                // height depends on screen density. Wrapped text that needs more
                                // height than that is not shown beyond the band's edge.
                                Bitmap introBitmap = Bitmap.createBitmap(750, 5 + CompDeviceInfoUtils.dipToPx(77.0f), Bitmap.Config.ARGB_8888);
                                Canvas introCanvas = new Canvas(introBitmap);
                                introCanvas.drawColor(mContext.getResources().getColor(R.color.transparent));
                                String introduce = paramUseShareModel.medalIntroduce;
                                // Every "N" in the introduction is replaced with numberInImage
                                // only when olapInfo contains "MED32" or "MED37". For other medals
                                // the text is drawn as given.
                                if ((!StringUtils.isNull(paramUseShareModel.olapInfo)) && ((paramUseShareModel.olapInfo.contains("MED32")) || (paramUseShareModel.olapInfo.contains("MED37"))))
                                    introduce = introduce.replace("N", paramUseShareModel.numberInImage);
                                TextPaint localTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                                localTextPaint.setColor(ContextCompat.getColor(mContext, R.color.color_9a9b9c));
                                localTextPaint.setTextSize(30.0f);
                                localTextPaint.setAntiAlias(true);
                                localTextPaint.setFakeBoldText(false);
                                localTextPaint.setTextAlign(Paint.Align.LEFT);
                                localTextPaint.setTypeface(TextUtils.getFontFace());
                                // Lines wrap at 750 px and are centred, with a 1.4 line-spacing
                                // multiplier and includePad set to true.
                                StaticLayout localStaticLayout = new StaticLayout(introduce, localTextPaint, 750, Layout.Alignment.ALIGN_CENTER, 1.4f, 0.0f, true);
                                introCanvas.save();
                                // The 5 px shift matches the extra 5 px added to the band's height
                                // and leaves top padding above the first line.
                                introCanvas.translate(0.0f, 5);
                                localStaticLayout.draw(introCanvas);
                                introCanvas.restore();
                                // The band starts 30 px under the medal name's baseline, so it
                                // moves with nameBaseline.
                                localCanvas.drawBitmap(introBitmap, 0.0f, 30.0f + nameBaseline, null);
                            }
                            // The 200 px footer at y 900 ends exactly at the 1100 px poster
                            // bottom.
                            localCanvas.drawBitmap(getQRCodeBitmap2(mContext, R.mipmap.q_rcode_medal), 0.0f, 900.0f, null);
                            setImgForLocal(mContext, resultBitmap, shareDoListener);
                        }
                    });
                }
                catch (Exception e)
                {
                    LogUtils.e(e);
                }
            }
        });
    }

    /**
     * Builds a 750 x 1334 dark training summary: the avatar with name, a title flanked by two
     * lines, three stat rows and the sport QR footer at y 1134. The rows are train count, train
     * days and calories, each with a label at x 227, a yellow value starting at x 375 and a unit
     * 10 px after the value. Only the avatar is loaded; everything else comes from
     * paramTrainEndModel and string resources.
     */
    public void gettrainpri2(final Context mContext, final SendModel paramTrainEndModel, final FitInterfaceUtils.ShareDoListener shareDoListener)
    {
        // The avatar URL comes from paramTrainEndModel rather than the global user model, but it
        // still goes through the login check.
        String userImg = getMakeImgURL(mContext, paramTrainEndModel.userImg);
        BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.getSingletonImage(userImg, 2, new QueueCallback()
        {
            public void onErrorResponse()
            {
            }

            public void onResponse(Object userImgBMP)
            {
                // The whole canvas is filled with color_1d2023 first, and every later element is
                // drawn over it in order.
                Bitmap posterBitmap = Bitmap.createBitmap(750, 1334, Bitmap.Config.ARGB_8888);
                Canvas localCanvas = new Canvas(posterBitmap);
                localCanvas.drawColor(mContext.getResources().getColor(R.color.color_1d2023));

                // At the default size this bitmap is 104 px tall (a 100 px avatar plus a 2 px ring
                // on each side) and text width + 134 px wide. Its left edge is computed so that it
                // is centred on x 375.
                userBitmap = getUserNameAndImgBitmap(mContext, userImgBMP, BaseApplication.userModel.userName, R.color.white);
                localCanvas.drawBitmap(userBitmap, 375 - userBitmap.getWidth() / 2, 126.0F, null);

                if ("1".equals(BaseApplication.userModel.isVip))
                {
                    Bitmap vipIconBitmap = ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.vip_icon);
                    vipIconBitmap = Bitmap.createScaledBitmap(vipIconBitmap, 34, 34, true);
                    // The badge sits over the avatar's lower-right corner. Its x is the avatar
                    // bitmap's left edge plus 100, the avatar width, pulled back by 34 / 1.25 =
                    // 27.2 px. Its y is the top 126 plus 100, pulled up by the same amount.
                    float vipIconX = 375 - userBitmap.getWidth() / 2 + 100 - 34 / 1.25F;
                    localCanvas.drawBitmap(vipIconBitmap, vipIconX, 226.0F - 34 / 1.25F, null);
                }

                Typeface localTypeface = TextUtils.getFontFace();
                Paint localPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                localPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                localPaint.setTextSize(30.0F);
                localPaint.setAntiAlias(true);
                localPaint.setFakeBoldText(false);
                localPaint.setTextAlign(Paint.Align.CENTER);
                Paint localPaint2 = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                localPaint2.setColor(ContextCompat.getColor(mContext, R.color.white));
                localPaint2.setTypeface(localTypeface);
                localPaint2.setTextSize(53.0F);
                localPaint2.setAntiAlias(true);
                localPaint2.setFakeBoldText(false);
                localPaint2.setTextAlign(Paint.Align.CENTER);
                String title = StringUtils.getStringResources(R.string.common_335);
                Rect titleBounds = new Rect();
                localPaint.getTextBounds(title, 0, title.length(), titleBounds);
                localPaint.setTextSize(30.0F);
                // The bounds are measured at size 30 before drawing, and the baseline at 360 plus
                // half the text height puts the title's middle near y 360, centred on x 375.
                localCanvas.drawText(title, 375.0F, titleBounds.height() / 2 + 360, localPaint);
                // Two 100 px lines at y 363 start 35 px outside each side of the title. For a 200
                // px wide title, the left one runs from x 240 to 140 and the right one from 510 to
                // 610.
                localCanvas.drawLine(375 - titleBounds.width() / 2 - 35, 363.0F, 375 - titleBounds.width() / 2 - 35 - 100, 363.0F, localPaint);
                localCanvas.drawLine(titleBounds.width() / 2 + 375 + 35, 363.0F, titleBounds.width() / 2 + 375 + 35 + 100, 363.0F, localPaint);

                localPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                String trainNumLabel = StringUtils.getStringResources(R.string.common_336);
                localPaint.setTextSize(28.0F);
                // From here on localPaint is left-aligned, so values drawn at x 375 start at the
                // centre instead of being centred on it.
                localPaint.setTextAlign(Paint.Align.LEFT);
                localCanvas.drawText(trainNumLabel, 227.0F, 543.0F, localPaint);
                String trainNum = paramTrainEndModel.trainNum;
                localPaint.setColor(ContextCompat.getColor(mContext, R.color.color_ffd208));
                localPaint.setTextSize(72.0F);
                Rect trainNumBounds = new Rect();
                localPaint.getTextBounds(trainNum, 0, trainNum.length(), trainNumBounds);
                // The value uses a baseline 3 px lower than its label (546 against 543) and is
                // measured first, so the unit can follow it.
                localCanvas.drawText(trainNum, 375.0F, 546.0F, localPaint);
                String trainNumUnit = StringUtils.getStringResources(R.string.common_163);
                localPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                localPaint.setTextSize(28.0F);
                // The unit goes 10 px right of the value's measured end. A value 80 px wide at x
                // 375 ends at 455, so the unit starts at 80 + 385 = 465. The day and calorie rows
                // repeat this pattern, each 172 px lower.
                localCanvas.drawText(trainNumUnit, trainNumBounds.width() + 385, 543.0F, localPaint);
                String trainDayLabel = StringUtils.getStringResources(R.string.common_337);
                localPaint.setAntiAlias(true);
                localPaint.setTextSize(28.0F);
                localPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                localCanvas.drawText(trainDayLabel, 227.0F, 715.0F, localPaint);
                String trainDay = paramTrainEndModel.trainDay;
                localPaint.setColor(ContextCompat.getColor(mContext, R.color.color_ffd208));
                localPaint.setTextSize(72.0F);
                Rect trainDayBounds = new Rect();
                localPaint.getTextBounds(trainDay, 0, trainDay.length(), trainDayBounds);
                localCanvas.drawText(trainDay, 375.0F, 718.0F, localPaint);
                String trainDayUnit = StringUtils.getStringResources(R.string.common_060);
                localPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                localPaint.setTextSize(28.0F);
                localCanvas.drawText(trainDayUnit, trainDayBounds.width() + 385, 715.0F, localPaint);
                String calorieLabel = StringUtils.getStringResources(R.string.common_338);
                localPaint.setTextSize(28.0F);
                localPaint.setAntiAlias(true);
                localPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                localCanvas.drawText(calorieLabel, 227.0F, 887.0F, localPaint);
                String calorie = paramTrainEndModel.calorie;
                localPaint.setColor(ContextCompat.getColor(mContext, R.color.color_ffd208));
                localPaint.setTextSize(72.0F);
                Rect calorieBounds = new Rect();
                localPaint.getTextBounds(calorie, 0, calorie.length(), calorieBounds);
                localCanvas.drawText(calorie, 375.0F, 890.0F, localPaint);
                String calorieUnit = StringUtils.getStringResources(R.string.common_004);
                localPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                localPaint.setTextSize(28.0F);
                localCanvas.drawText(calorieUnit, calorieBounds.width() + 385, 887.0F, localPaint);

                // The footer at y 1134 ends exactly at the 1334 px poster bottom.
                Bitmap qrCodeBitmap = getQRCodeBitmap2(mContext, R.mipmap.q_rcode_sport);
                localCanvas.drawBitmap(qrCodeBitmap, 0.0F, 1134.0F, null);
                setImgForLocal(mContext, posterBitmap, shareDoListener);
            }
        });
    }

    /**
     * Builds a photo poster in three parts. At the top is a 300 px dark header with a ringed 80 px
     * avatar, the user name and a one-line sport summary. Below it is the cropped photo scaled to
     * 750 px wide, then the sport QR footer. The poster height follows the photo: height + 520.
     */
    public void getShareFrom_Page20_photo(final Context mContext, final UseShareModel paramUseShareModel, final FitInterfaceUtils.ShareDoListener shareDoListener)
    {

        String userImgUrl = getMakeImgURL(mContext, BaseApplication.userModel.userImg);
        BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.getSingletonImage(userImgUrl, 2, new QueueCallback()
        {
            public void onErrorResponse()
            {
            }

            public void onResponse(Object userImgBMP)
            {
                Bitmap bg_bitmap = paramUseShareModel.cropBitmap;
                int width = 750;
                // height keeps the photo's aspect ratio at 750 px wide. A 1000 x 1500 photo gives
                // 750 * 1500 / 1000 = 1125 and a 1645 px poster; integer division rounds down.
                int height = (width * bg_bitmap.getHeight()) / bg_bitmap.getWidth();
                Bitmap cropBitmap = ThumbnailUtils.extractThumbnail(bg_bitmap, width, height);
                // 520 = a 300 px header + a 20 px gap + a 200 px QR footer.
                Bitmap posterBitmap = Bitmap.createBitmap(750, height + 520, Bitmap.Config.ARGB_8888);
                Canvas localCanvas = new Canvas(posterBitmap);

                // The header is drawn into its own 300 px bitmap and then copied to the top of the
                // poster.
                Bitmap headerBitmap = Bitmap.createBitmap(750, 300, Bitmap.Config.ARGB_8888);
                Canvas headerCanvas = new Canvas(headerBitmap);
                headerCanvas.drawColor(ContextCompat.getColor(mContext, R.color.color_1d2023));

                // getUAserImgBitmap returns an 84 px square (size + 4). It is centred on x 375 and
                // drawn at y 50, so the ring spans y 50 to 134.
                Bitmap avatarBitmap = getUAserImgBitmap(mContext, userImgBMP, 80);
                headerCanvas.drawBitmap(avatarBitmap, 375 - avatarBitmap.getWidth() / 2, 50.0F, null);
                localCanvas.drawBitmap(headerBitmap, 0.0F, 0.0F, null);
                if ("1".equals(BaseApplication.userModel.isVip))
                {
                    Bitmap vipIconBitmap = ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.vip_icon);
                    vipIconBitmap = Bitmap.createScaledBitmap(vipIconBitmap, 31, 31, true);
                    // The badge is placed from the avatar's left edge plus its 80 px size, pulled
                    // back by 31 / 1.45 px and up by 31 / 1.35 px, so it overlaps the lower-right
                    // of the ring.
                    localCanvas.drawBitmap(vipIconBitmap, 375 - avatarBitmap.getWidth() / 2 + 80 - 31 / 1.45F, 130.0F - 31 / 1.35F, null);
                }
                Typeface localTypeface = TextUtils.getFontFace();
                Paint localPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                localPaint.setColor(ContextCompat.getColor(mContext, R.color.color_c8c8c8));
                localPaint.setAntiAlias(true);
                localPaint.setFakeBoldText(false);
                localPaint.setTextAlign(Paint.Align.CENTER);
                localPaint.setTypeface(localTypeface);
                localPaint.setTextSize(26.0F);
                String userName = BaseApplication.userModel.userName;
                Rect userNameBounds = new Rect();
                localPaint.getTextBounds(userName, 0, userName.length(), userNameBounds);
                // The name is centred on x 375, with its middle near y 150, just below the avatar.
                localCanvas.drawText(userName, 375.0F, userNameBounds.height() / 2 + 150, localPaint);

                String sportShowInfo = "";
                // sport_type 0, 1 and 2 build a prefix + sport_show_info_key + a type-specific
                // suffix, and 3 uses a fixed string. Any other value leaves sportShowInfo empty,
                // and the layout below then has no text.
                switch (paramUseShareModel.sport_type)
                {
                    case 1:
                        sportShowInfo = StringUtils.getStringResources(R.string.common_339) + paramUseShareModel.sport_show_info_key + StringUtils.getStringResources(R.string.common_341);
                        break;
                    case 2:
                        sportShowInfo = StringUtils.getStringResources(R.string.common_339) + paramUseShareModel.sport_show_info_key + StringUtils.getStringResources(R.string.common_342);
                        break;
                    case 0:
                        sportShowInfo = StringUtils.getStringResources(R.string.common_339) + paramUseShareModel.sport_show_info_key + StringUtils.getStringResources(R.string.common_340);
                        break;
                    case 3:
                        sportShowInfo = StringUtils.getStringResources(R.string.common_343);
                        break;
                }
                TextPaint localTextPaint = new TextPaint();
                localTextPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                localTextPaint.setTextSize(30.0F);
                localTextPaint.setAntiAlias(true);
                localTextPaint.setFakeBoldText(false);
                localTextPaint.setTextAlign(Paint.Align.LEFT);
                localTextPaint.setTypeface(localTypeface);
                Rect sportInfoBounds = new Rect();
                localTextPaint.getTextBounds(sportShowInfo, 0, sportShowInfo.length(), sportInfoBounds);
                SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(sportShowInfo);
                // A null key is replaced by "" only after sportShowInfo was built, so the
                // replacement serves the indexOf span calculation below.
                if (com.lorvelix.fit.common.utils.StringUtils.isNull(paramUseShareModel.sport_show_info_key))
                    paramUseShareModel.sport_show_info_key = "";
                ForegroundColorSpan localForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_e0b438));
                // Only the first occurrence of the key is
                // colored.
                localSpannableStringBuilder.setSpan(localForegroundColorSpan, sportShowInfo.indexOf(paramUseShareModel.sport_show_info_key), sportShowInfo.indexOf(paramUseShareModel.sport_show_info_key) + paramUseShareModel.sport_show_info_key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // A wrapping width of 660 with the layout translated to x 45 leaves 45 px margins
                // on both sides of the 750 px canvas. The y of 207 places it inside the 300 px
                // header, under the name.
                StaticLayout localStaticLayout = new StaticLayout(localSpannableStringBuilder, localTextPaint, 660, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
                localCanvas.save();
                localCanvas.translate(45.0F, 207.0F);
                localStaticLayout.draw(localCanvas);
                localCanvas.restore();

                // The photo starts right below the header at y 300. The footer at 320 + height
                // leaves a 20 px transparent gap and ends at the poster bottom, height + 520.
                localCanvas.drawBitmap(cropBitmap, 0.0F, 300.0F, null);
                Bitmap QRCodeBMP = getQRCodeBitmap2(mContext, R.mipmap.q_rcode_sport);
                localCanvas.drawBitmap(QRCodeBMP, 0.0F, 320 + height, null);
                setImgForLocal(mContext, posterBitmap, shareDoListener);
            }
        });
    }

    /**
     * Loads the playbill image and hands it to the private overload, which draws the poster. When
     * the load result is null, a bundled poster chosen by the user's sex is used instead. The
     * error callback does nothing.
     */
    public void getShareFrom_Page21_photo(final Context mContext, final UseShareModel paramUseShareModel, final FitInterfaceUtils.ShareDoListener shareDoListener)
    {

        // userSex equal to Constant.STR_0 picks the male poster; any other value, null included,
        // picks the female one.
        int pri_img = Constant.STR_0.equals(BaseApplication.userModel.userSex) ? R.mipmap.poster_c_male : R.mipmap.poster_c_female;
        GlideUtils.loadUrlToBitmap(mContext, paramUseShareModel.playbillUrl, new QueueCallback()
        {
            public void onErrorResponse()
            {

            }

            public void onResponse(Object object)
            {
                if (object == null)
                {
                    Bitmap localBitmap = BitmapFactory.decodeResource(mContext.getResources(), pri_img);
                    getShareFrom_Page21_photo(mContext, localBitmap, paramUseShareModel, shareDoListener);
                }
                else
                {
                    getShareFrom_Page21_photo(mContext, (Bitmap) object, paramUseShareModel, shareDoListener);
                }
            }
        });
    }

    /**
     * photo must be a Bitmap; null returns without calling the listener.
     */
    public void getShareFrom_Page888_photo(final Context mContext, Object photo, final FitInterfaceUtils.ShareDoListener shareDoListener)
    {
        if (photo == null)
            return;
        final Bitmap myFitnessBitmap = (Bitmap) photo;
        String userImgUrl = getMakeImgURL(mContext, BaseApplication.userModel.userImg);
        BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.getSingletonImage(userImgUrl, 2, new QueueCallback()
        {
            public void onErrorResponse()
            {
            }

            public void onResponse(Object userImgBMP)
            {
                // Computes the height for a 750 px width that keeps the photo's aspect ratio,
                // using float math. A 1500 x 1000 photo gives 750 / 1.5 = 500.
                float scaledHeight = 750.0f / ((float) myFitnessBitmap.getWidth() / (float) myFitnessBitmap.getHeight());
                Bitmap scaledBitmap = ImageUtils.createBitmapBySize(myFitnessBitmap, 750, (int) scaledHeight);
                // 400 = a 200 px header + a 200 px QR footer; the photo fills the space between
                // them.
                Bitmap posterBitmap = Bitmap.createBitmap(750, 400 + scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas localCanvas = new Canvas(posterBitmap);

                Bitmap headerBitmap = Bitmap.createBitmap(750, 200, Bitmap.Config.ARGB_8888);
                Canvas headerCanvas = new Canvas(headerBitmap);
                headerCanvas.drawColor(ContextCompat.getColor(mContext, R.color.color_1d2023));

                Bitmap avatarBitmap = getUAserImgBitmap(mContext, userImgBMP, 100);
                headerCanvas.drawBitmap(avatarBitmap, 50.0F, 50.0F, null);
                localCanvas.drawBitmap(headerBitmap, 0.0F, 0.0F, null);
                Typeface localTypeface = TextUtils.getFontFace();
                Paint localPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                localPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                localPaint.setAntiAlias(true);
                localPaint.setFakeBoldText(false);
                localPaint.setTextAlign(Paint.Align.LEFT);
                localPaint.setTypeface(localTypeface);
                localPaint.setTextSize(36.0F);
                String userName = BaseApplication.userModel.userName;
                Rect userNameBounds = new Rect();
                localPaint.getTextBounds(userName, 0, userName.length(), userNameBounds);
                localCanvas.drawText(userName, 180.0F, 90.0F, localPaint);
                String finishedText = StringUtils.getStringResources(R.string.common_344);
                Rect finishedTextBounds = new Rect();
                localPaint.setTextSize(24.0F);
                localPaint.setColor(ContextCompat.getColor(mContext, R.color.color_9a9b9c));
                localPaint.getTextBounds(finishedText, 0, finishedText.length(), finishedTextBounds);
                localCanvas.drawText(finishedText, 180.0F, 135.0F, localPaint);
                Paint linePaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                linePaint.setAntiAlias(true);
                linePaint.setTextAlign(Paint.Align.LEFT);
                linePaint.setColor(ContextCompat.getColor(mContext, R.color.color_2e2e2e));
                // A 1 px grey rule runs along the header's bottom edge at y 200, and the photo is
                // placed just under it at y 201.
                localCanvas.drawLine(0.0F, 200.0F, 750.0F, 201.0F, linePaint);
                Bitmap imageBitmap = Bitmap.createBitmap(750, scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas imageCanvas = new Canvas(imageBitmap);
                imageCanvas.drawBitmap(scaledBitmap, 0.0F, 0.0F, null);
                localCanvas.drawBitmap(imageBitmap, 0.0F, 201.0F, null);
                Bitmap qrCodeBitmap = getQRCodeBitmap2(mContext, R.mipmap.q_rcode_sport);
                // The footer starts at 200 + the photo height and ends exactly at the poster
                // bottom. Because it is drawn last, it overlaps the photo's final row.
                localCanvas.drawBitmap(qrCodeBitmap, 0.0F, 200 + scaledBitmap.getHeight(), null);
                setImgForLocal(mContext, posterBitmap, shareDoListener);
            }
        });
    }

    /**
     * useShareModel must be a UseShareModel; only its imgUrl is used.
     */
    public void getShareFrom_Page28_photo(final Context mContext, final Object useShareModel, final FitInterfaceUtils.ShareDoListener shareDoListener)
    {
        // A null input returns silently without calling the listener. Only imgUrl is read from the
        // model, and the loaded image is the only content besides the footer.
        if (useShareModel == null)
            return;
        GlideUtils.loadUrlToBitmap(mContext, ((UseShareModel) useShareModel).imgUrl, new QueueCallback()
        {
            public void onErrorResponse()
            {
            }

            public void onResponse(Object image)
            {
                // When the load yields null, nothing is drawn and the listener is not called.
                if (image != null)
                {
                    Bitmap myFitnessBitmap = (Bitmap) image;
                    int w = 750;
                    // Scales the image to 750 px wide, keeping its aspect ratio. For example, 1080
                    // x 1440 gives 750 / 0.75 = 1000; the cast to int rounds toward zero.
                    int h = (int) ((float) w / ((float) myFitnessBitmap.getWidth() / (float) myFitnessBitmap.getHeight()));
                    myFitnessBitmap = ImageUtils.createBitmapBySize(myFitnessBitmap, w, h);
                    // The poster is the photo + a 20 px gap + a 200 px footer; the footer at photo
                    // height + 20 ends at the bottom edge.
                    Bitmap posterBitmap = Bitmap.createBitmap(w, 20 + 200 + myFitnessBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas localCanvas = new Canvas(posterBitmap);

                    Bitmap imageBitmap = Bitmap.createBitmap(w, myFitnessBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas imageCanvas = new Canvas(imageBitmap);
                    imageCanvas.drawBitmap(myFitnessBitmap, 0.0F, 0.0F, null);
                    localCanvas.drawBitmap(imageBitmap, 0.0F, 0, null);
                    Bitmap qrCodeBitmap = getQRCodeBitmap2(mContext, R.mipmap.q_rcode_sport);
                    localCanvas.drawBitmap(qrCodeBitmap, 0.0F, 20 + myFitnessBitmap.getHeight(), null);
                    setImgForLocal(mContext, posterBitmap, shareDoListener);
                }
            }
        });
    }

    /**
     * Draws the 750 x 1334 plan poster over the background bitmap. It adds a right-aligned stats
     * line (duration and calories with units) near y 1050 and, on the left, the plan name with an
     * optional lesson badge, truncated to fit. Below come the compact QR strip and a small centred
     * footnote. The stats are laid out from the right edge leftward, and the resulting dX, the
     * left edge of the duration value, limits how wide the plan name may be.
     */
    private void getShareFrom_Page21_photo(Context mContext, Bitmap paramBitmap, UseShareModel paramUseShareModel, FitInterfaceUtils.ShareDoListener shareDoListener)
    {
        int w = 750;
        int h = 1334;
        // extractThumbnail centre-crops the background so it fills the 750 x 1334 canvas, whatever
        // its original aspect ratio.
        Bitmap bgBitmap = ThumbnailUtils.extractThumbnail(paramBitmap, w, h);
        Bitmap posterBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(posterBitmap);
        localCanvas.drawBitmap(bgBitmap, 0.0F, 0.0F, null);
        // The stats and the plan name use the impact.ttf asset font with fake bold at alpha 178.
        // The footnote switches to TextUtils.getFontFace().
        Typeface localTypeface = Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf");
        Paint localPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        localPaint.setAntiAlias(true);
        localPaint.setFakeBoldText(true);
        localPaint.setTextAlign(Paint.Align.LEFT);
        localPaint.setTypeface(localTypeface);
        localPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
        localPaint.setAlpha(178);
        String str1 = StringUtils.getStringResources(R.string.common_004);
        localPaint.setTextSize(28.0F);
        Rect localRect1 = new Rect();
        localPaint.getTextBounds(str1, 0, str1.length(), localRect1);
        // Right-to-left layout: the calorie unit ends 55 px from the right edge. Each earlier item
        // is placed by subtracting its width plus a gap: 4 px between a value and its unit, 30 px
        // between the two stats.
        int dX = w - 50 - 5 - localRect1.width();
        localCanvas.drawText(str1, dX, 1047.0F, localPaint);
        String calorie = paramUseShareModel.planKaluri;
        localPaint.setTextSize(36.0F);
        Rect calorieBounds = new Rect();
        localPaint.getTextBounds(calorie, 0, calorie.length(), calorieBounds);
        // Worked example: a unit 40 px wide gives dX = 750 - 55 - 40 = 655. A 60 px calorie value
        // then moves dX to 591, a 40 px duration unit to 521, and a 50 px duration value to 467.
        dX -= calorieBounds.width() + 4;
        localCanvas.drawText(calorie, dX, 1050.0F, localPaint);
        String durationUnit = StringUtils.getStringResources(R.string.common_013);
        localPaint.setTextSize(28.0F);
        Rect durationUnitBounds = new Rect();
        localPaint.getTextBounds(durationUnit, 0, durationUnit.length(), durationUnitBounds);
        dX -= durationUnitBounds.width() + 30;
        localCanvas.drawText(durationUnit, dX, 1047.0F, localPaint);
        String duration = paramUseShareModel.planTrainDuration;
        localPaint.setTextSize(36.0F);
        Rect durationBounds = new Rect();
        localPaint.getTextBounds(duration, 0, duration.length(), durationBounds);
        dX -= durationBounds.width() + 4;
        localCanvas.drawText(duration, dX, 1050.0F, localPaint);

        // energyFlag "1" selects vip_icon. Otherwise, campFlag "1" or energyFlag "2" selects
        // icon_exclusive_lesson, and anything else leaves no badge.
        Bitmap lessonIcon = null;
        if ("1".equals(paramUseShareModel.energyFlag))
        {
            lessonIcon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.vip_icon);
        }
        else if ((!"1".equals(paramUseShareModel.campFlag)) && (!"2".equals(paramUseShareModel.energyFlag)))
        {
            lessonIcon = null;
        }
        else
        {
            lessonIcon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_exclusive_lesson);
        }

        if (lessonIcon != null)
        {
            lessonIcon = ImageUtils.createBitmapBySize(lessonIcon, 30, 30);
            // The 30 px badge sits at x 75 and y 1022, level with the stats line.
            localCanvas.drawBitmap(lessonIcon, 50 + 25, 1022.0F, null);
        }

        // The plan name is shortened until it fits left of the duration text
        int nameLeft = (lessonIcon == null ? 75 : 113);
        // nameLeft is 75 without a badge or 113 with one (75 + a 30 px badge + an 8 px gap), and
        // the name must end 30 px before the duration value. With dX = 467 and a badge, that
        // leaves 467 - 30 - 113 = 324 px.
        int maxNameWidth = dX - 30 - nameLeft;
        String planName = paramUseShareModel.planName;
        localPaint.setTextSize(30.0F);
        Rect planNameBounds = new Rect();
        localPaint.getTextBounds(planName, 0, planName.length(), planNameBounds);
        int nameWidth = planNameBounds.width();
        int length = paramUseShareModel.planName.length();
        // The first pass tries the full name plus "...". Each later pass removes one more
        // character before appending "...", and the loop stops at the first candidate that fits
        // maxNameWidth.
        while (nameWidth > maxNameWidth)
        {
            planName = paramUseShareModel.planName.substring(0, length) + "...";
            localPaint.getTextBounds(planName, 0, planName.length(), planNameBounds);
            nameWidth = planNameBounds.width();
            length--;
        }
        localCanvas.drawText(planName, nameLeft, 1049.0F, localPaint);

        // The 670 px rounded strip at x 55 leaves 55 px on the left and 25 px on the right, and
        // spans y 1072 to 1272.
        Bitmap QRCodeBMP = getQRCodeBitmap3(mContext, R.mipmap.q_rcode_sport);
        localCanvas.drawBitmap(QRCodeBMP, 55.0F, 1072.0F, null);

        str1 = StringUtils.getStringResources(R.string.common_345);
        localPaint.setTypeface(TextUtils.getFontFace());
        localPaint.setAlpha(153);
        localPaint.setTextSize(20);
        localPaint.getTextBounds(str1, 0, str1.length(), localRect1);
        // The footnote is centred with integer math, (750 - width) / 2, and drawn at alpha 153
        // near the bottom edge.
        localCanvas.drawText(str1, (w - localRect1.width()) / 2, 1310.0F, localPaint);

        setImgForLocal(mContext, posterBitmap, shareDoListener);
    }

    /**
     * Builds a 750 x 1020 plan poster from the plan cover. It draws the cover scaled and centred
     * at the top, the plan name with an optional badge, three shadowed stats (duration, calories,
     * difficulty) and the sport QR footer at y 820. The plan introduction is drawn twice, as a
     * shadow and a highlight. A null cover falls back to the default avatar resource.
     */
    public void getTrainpri3(final Context mContext, final PlanModel paramTrainPlanDetailModel, final FitInterfaceUtils.ShareDoListener shareDoListener)
    {
        BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.getSingletonImage(paramTrainPlanDetailModel.planImageURL, 2, new QueueCallback()
        {
            public void onErrorResponse()
            {
            }

            public void onResponse(Object planImage)
            {
                Object planBitmap = planImage;
                Bitmap posterBitmap = null;
                if (planImage == null)
                {
                    // The decoded fallback resource is copied to a mutable ARGB_8888 bitmap before
                    // use.
                    planBitmap = ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.avatar_default).copy(Bitmap.Config.ARGB_8888, true);
                }
                int w = 750;
                int h = 1020;
                posterBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Matrix localMatrix = new Matrix();
                // A cover of exactly 375 x 400 is scaled by 1.6, to 600 x 640. Anything else is
                // scaled by 1.667, which takes a 450 px wide cover to about 750 px.
                if (((Bitmap) planBitmap).getHeight() == 400) {
                    if (((Bitmap) planBitmap).getWidth() == 375) {
                        localMatrix.postScale(1.6F, 1.6F);
                    }else {
                        localMatrix.postScale(1.667F, 1.667F);
                    }
                }else {
                    localMatrix.postScale(1.667F, 1.667F);
                }

                Bitmap localBitmap2 = Bitmap.createBitmap((Bitmap) planBitmap, 0, 0, ((Bitmap) planBitmap).getWidth(), ((Bitmap) planBitmap).getHeight(), localMatrix, true);
                Canvas localCanvas = new Canvas(posterBitmap);
                // Drawing at minus half the overflow centres the scaled cover. A 600 px wide cover
                // gives -(600 - 750) / 2 = 75; a 900 px one gives -75 and is cropped equally on
                // both sides.
                localCanvas.drawBitmap(localBitmap2, -(localBitmap2.getWidth() - w) / 2, 0, null);
                Typeface localTypeface = Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf");
                Paint localPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                localPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                localPaint.setTypeface(localTypeface);
                localPaint.setAntiAlias(true);
                localPaint.setFakeBoldText(false);
                localPaint.setTextAlign(Paint.Align.CENTER);
                String planName = paramTrainPlanDetailModel.planName;
                TextPaint localTextPaint = new TextPaint();
                localTextPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                localTextPaint.setTextSize(56.0F);
                localTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                localTextPaint.setAntiAlias(true);
                localTextPaint.setTextAlign(Paint.Align.CENTER);
                // The paint is CENTER-aligned and the canvas is translated to x 375, so each
                // wrapped line (up to 690 px wide) is centred on the poster's middle. The layout's
                // height is reused below to place the introduction.
                StaticLayout localStaticLayout = new StaticLayout(planName, localTextPaint, 690, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
                localCanvas.save();
                localCanvas.translate(375.0F, 265.0F);
                localStaticLayout.draw(localCanvas);
                localCanvas.restore();

                // The badge rule matches the other plan posters but uses icn_elesson or
                // exclusive_icon. The badge is centred horizontally at y 217, above the plan name,
                // which starts at y 265.
                if ("1".equals(paramTrainPlanDetailModel.energyFlag)) {
                    localBitmap2 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icn_elesson);
                    localCanvas.drawBitmap(localBitmap2, (750 - localBitmap2.getWidth()) / 2, 217.0F, null);
                }else if ("1".equals(paramTrainPlanDetailModel.campFlag) || "2".equals(paramTrainPlanDetailModel.energyFlag)) {
                    localBitmap2 = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.exclusive_icon);
                    localCanvas.drawBitmap(localBitmap2, (750 - localBitmap2.getWidth()) / 2, 217.0F, null);
                }

                localPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                localPaint.setTextAlign(Paint.Align.CENTER);
                String durationUnit = StringUtils.getStringResources(R.string.common_008);
                String duration = StringUtils.isNull(paramTrainPlanDetailModel.planTrainDuration) ? "" : paramTrainPlanDetailModel.planTrainDuration;
                // getNumAndDforStr splits a value into its digits and its other characters. Only
                // the numeric part of the duration is drawn, while the calorie value shows both
                // parts: the number over the unit.
                String[] durationParts = getNumAndDforStr(duration);
                String[] calorieParts = getNumAndDforStr(paramTrainPlanDetailModel.planKaluri);
                // trainType "0" uses the common_013 unit string and "2" uses common_060; any other
                // type keeps common_008.
                if ("0".equals(paramTrainPlanDetailModel.trainType) || "2".equals(paramTrainPlanDetailModel.trainType))
                {
                    int unitResId = "0".equals(paramTrainPlanDetailModel.trainType) ? R.string.common_013 : R.string.common_060;
                    durationUnit = StringUtils.getStringResources(unitResId);
                }
                localPaint.setTextSize(48.0F);
                // The stats sit in three columns centred at x 136, 375 and 612, each with a 48 px
                // value at y 616 over a 24 px label at y 668. drawTxtShadow sets the paint's color
                // on each call, so each call passes the text color again.
                drawTxtShadow(mContext, localCanvas, durationParts[0], 136, 616, localPaint, R.color.white);
                localPaint.setTextSize(24.0F);
                drawTxtShadow(mContext, localCanvas, durationUnit, 136, 668, localPaint, R.color.white);
                localPaint.setTextSize(24.0F);
                drawTxtShadow(mContext, localCanvas, calorieParts[1], 375, 668, localPaint, R.color.white);
                localPaint.setTextSize(48.0F);
                drawTxtShadow(mContext, localCanvas, calorieParts[0], 375, 616, localPaint, R.color.white);
                localPaint.setTextSize(24.0F);
                String difficultyLabel = StringUtils.getStringResources(R.string.common_046);
                drawTxtShadow(mContext, localCanvas, difficultyLabel, 612, 668, localPaint, R.color.white);
                localPaint.setTextSize(48.0F);
                String difficulty = paramTrainPlanDetailModel.planDifficultyLevel;
                drawTxtShadow(mContext, localCanvas, difficulty, 612, 616, localPaint, R.color.white);
                // localBitmap2 is reused for the footer strip, drawn at y 820 so that it ends at
                // the 1020 px poster bottom.
                localBitmap2 = getQRCodeBitmap2(mContext, R.mipmap.q_rcode_sport);
                localCanvas.drawBitmap(localBitmap2, 0.0F, 820.0F, null);
                String introduce = paramTrainPlanDetailModel.planIntroduce;
                TextPaint introducePaint = new TextPaint();
                introducePaint.setColor(ContextCompat.getColor(mContext, R.color.black));
                introducePaint.setAlpha(65);
                introducePaint.setAntiAlias(true);
                introducePaint.setTextAlign(Paint.Align.CENTER);
                // The first pass is the shadow, black at alpha 65; trainType "2" uses size 30
                // instead of 24.
                if ("2".equals(paramTrainPlanDetailModel.trainType))
                {
                    introducePaint.setTextSize(30.0F);
                    introducePaint.setColor(ContextCompat.getColor(mContext, R.color.black));
                }
                else
                {
                    introducePaint.setTextSize(24.0F);
                }
                // The introduction starts 270 px plus the plan name's wrapped height below the
                // top, centred on x 375 like the name. This translation stays in effect for the
                // rest of the drawing, which is only the two introduction layouts.
                localCanvas.translate(375.0F, localStaticLayout.getHeight() + 270);
                new StaticLayout(introduce, introducePaint, 700, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true).draw(localCanvas);
                introducePaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                introducePaint.setAntiAlias(true);
                introducePaint.setTextAlign(Paint.Align.CENTER);
                if ("2".equals(paramTrainPlanDetailModel.trainType))
                {
                    introducePaint.setTextSize(30.0F);
                    introducePaint.setColor(ContextCompat.getColor(mContext, R.color.color_ffd208));
                }
                else
                {
                    introducePaint.setTextSize(24.0F);
                }
                // The second pass is drawn 2 px up and left of the shadow, in white or, for
                // trainType "2", in color_ffd208, which gives a drop-shadow look.
                localCanvas.translate(-2.0F, -2.0F);
                new StaticLayout(introduce, introducePaint, 700, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true).draw(localCanvas);
                localCanvas.translate(2.0F, 2.0F);
                setImgForLocal(mContext, posterBitmap, shareDoListener);
            }
        });
    }

    /**
     * Builds a long training-result poster in two chained loads: the header image, then the
     * avatar. It draws a covered header with the avatar, name and plan info, then a 200 px stats
     * band. Below that is a list of stages and their actions, whose height grows with the data,
     * and the training-result QR footer. The list height is computed in resultHeight before
     * anything is drawn into the final bitmap.
     */
    public void getTrainpri4(final Context mContext, final UseShareModel paramUseShareModel, final FitInterfaceUtils.ShareDoListener shareDoListener)
    {

        GlideUtils.loadUrlToBitmap(mContext, paramUseShareModel.headUrl, new QueueCallback()
        {
            // Holds the header image between the outer callback and the nested avatar callback; it
            // is null when the header load returned null.
            Bitmap headBitmapbase;

            public void onErrorResponse()
            {
            }

            public void onResponse(Object headImage)
            {
                // The cast expects the loader to deliver either a Bitmap or null.
                this.headBitmapbase = ((Bitmap) headImage);
                GlideUtils.loadUrlToBitmap(mContext, BaseApplication.userModel.userImg, new QueueCallback()
                {
                    public void onErrorResponse()
                    {
                    }

                    public void onResponse(Object avatarImage)
                {
                    // getUserNameAndImgBitmap below recomputes userBitmap from avatarImage when it
                    // builds the avatar with name.
                    if (avatarImage != null)
                        userBitmap = getIconBitmap(ImageUtils.getSqueBitmap((Bitmap) avatarImage));
                    else
                        userBitmap = getIconBitmap(ImageUtils.getSqueBitmap(ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.avatar_default).copy(Bitmap.Config.ARGB_8888, true)));
                    userBitmap = ThumbnailUtils.extractThumbnail(userBitmap, 120, 120);
                    Bitmap finishBitmap;
                    // With no header image, a bundled header chosen by userSex is used,
                    // Constant.STR_0 meaning the male one.
                    if (headBitmapbase == null)
                    {
                        int headImgId = Constant.STR_0.equals(BaseApplication.userModel.userSex) ? R.mipmap.share_nor_head_male : R.mipmap.share_nor_head_female;
                        Bitmap localBitmap = ImageUtils.readBitMapBase(BaseApplication.appliContext, headImgId).copy(Bitmap.Config.ARGB_8888, true);
                        finishBitmap = ThumbnailUtils.extractThumbnail(localBitmap.copy(Bitmap.Config.ARGB_8888, true), 750, localBitmap.getHeight() * 750 / localBitmap.getWidth());
                    }
                    else
                    {
                        Bitmap localBitmap = ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.share_nor_head_male).copy(Bitmap.Config.ARGB_8888, true);
                        // Both branches size the header to 750 px wide, with a height taken from
                        // the male default header's aspect ratio, so a downloaded header is
                        // centre-cropped to that shape. For example, a 1000 x 600 resource gives
                        // 600 * 750 / 1000 = 450 px.
                        finishBitmap = ThumbnailUtils.extractThumbnail(headBitmapbase.copy(Bitmap.Config.ARGB_8888, true), 750, localBitmap.getHeight() * 750 / localBitmap.getWidth());
                    }
                    Canvas localCanvas = new Canvas(finishBitmap);
                    Bitmap coverBitmap = Bitmap.createBitmap(finishBitmap.getWidth(), finishBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    // A full-size layer filled with color_b3000000 is laid over the header before
                    // any text is drawn.
                    new Canvas(coverBitmap).drawColor(mContext.getResources().getColor(R.color.color_b3000000));
                    localCanvas.drawBitmap(coverBitmap, 0.0F, 0.0F, null);
                    // Passing Constant.STR_1 makes the helper skip the translucent ring. The 100 x
                    // 100 avatar with name goes at (44, 98).
                    Bitmap userNameBMP = getUserNameAndImgBitmap(mContext, avatarImage, BaseApplication.userModel.userName, R.color.white, 100, 100, Constant.STR_1);
                    localCanvas.drawBitmap(userNameBMP, 44, 98 * 1.0F, null);
                    Bitmap temp;
                    if ("1".equals(BaseApplication.userModel.isVip))
                    {
                        temp = ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.vip_icon);
                        temp = Bitmap.createScaledBitmap(temp, 34, 34, true);
                        // The badge sits at the avatar's lower-right, 100 px from its top-left (44
                        // + 100 = 144, 98 + 100 = 198), pulled back by 27.2 px.
                        localCanvas.drawBitmap(temp, 144.0F - 34 / 1.25F, 198.0F - 34 / 1.25F, null);
                    }
                    Typeface localTypeface = Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf");
                    Paint localPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                    localPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                    localPaint.setAntiAlias(true);
                    localPaint.setTextAlign(Paint.Align.LEFT);
                    localPaint.setTypeface(TextUtils.getFontFace());
                    // temp is reused here with the same badge rule as the other plan posters.
                    // Whether it ends up null also decides where the plan name starts.
                    if ("1".equals(paramUseShareModel.energyFlag))
                        temp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.vip_icon);
                    else if (("2".equals(paramUseShareModel.energyFlag)) || ("1".equals(paramUseShareModel.campFlag)))
                        temp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_exclusive_lesson);
                    else
                        temp = null;
                    int dX = 44;

                    if (temp != null)
                    {
                        temp = Bitmap.createScaledBitmap(temp, 44, 44, true);
                        localCanvas.drawBitmap(temp, dX, 264, null);
                    }
                    // With a 44 px badge at x 44, the name moves to x 96, 8 px after the badge.
                    if (temp != null)
                        dX = 96;
                    String planName = paramUseShareModel.planName;
                    localPaint.setTextSize(48.0F);
                    Rect planNameBounds = new Rect();
                    localPaint.setFakeBoldText(true);
                    localPaint.getTextBounds(planName, 0, paramUseShareModel.planName.length(), planNameBounds);
                    // drawX is the widest the name may be: 662 px without a badge, 610 px with
                    // one. The name is measured with fake bold on, as it is drawn.
                    final int drawX = (750 - (temp == null ? 88 : 140));

                    int w = planNameBounds.width();
                    int l = paramUseShareModel.planName.length();
                    while(w>drawX)
                    {
                        planName = paramUseShareModel.planName.substring(0, l) + "...";
                        localPaint.getTextBounds(planName, 0, planName.length(), planNameBounds);
                        w = planNameBounds.width();
                        --l;
                    }

                    // userNameBMP is 104 px tall, so the plan name's baseline is at y 304.
                    // finishCount follows one plan-name height lower, and finishTime 8 px plus
                    // finishCount's height below that.
                    int nameY = userNameBMP.getHeight() + 160 + 40;
                    localCanvas.drawText(planName, dX, nameY, localPaint);
                    localPaint.setFakeBoldText(false);
                    localPaint.setTextSize(30.0F);
                    Rect finishCountBounds = new Rect();
                    localPaint.getTextBounds(paramUseShareModel.finishCount, 0, paramUseShareModel.finishCount.length(), finishCountBounds);
                    dX = 44;
                    int finishCountY = nameY + planNameBounds.height();
                    localCanvas.drawText(paramUseShareModel.finishCount, dX, finishCountY, localPaint);
                    localPaint.setTextSize(20.0F);
                    localPaint.setColor(ContextCompat.getColor(mContext, R.color.color_9a9b9c));
                    localCanvas.drawText(paramUseShareModel.finishTime, dX, finishCountY + 8 + finishCountBounds.height(), localPaint);
                    localPaint.setTypeface(localTypeface);
                    localPaint.setTextAlign(Paint.Align.CENTER);
                    // The stats band is 750 x 200 and transparent, and is later stacked under the
                    // header. Its text uses the impact font with centre alignment.
                    Bitmap touchBitmap = Bitmap.createBitmap(750, 200, Bitmap.Config.ARGB_8888);
                    Canvas statsCanvas = new Canvas(touchBitmap);
                    localPaint.setColor(ContextCompat.getColor(mContext, R.color.color_1d2023));
                    localPaint.setTextSize(64.0F);
                    String duration = paramUseShareModel.planTrainDuration;
                    Rect durationBounds = new Rect();
                    localPaint.getTextBounds(duration, 0, duration.length(), durationBounds);
                    float valueBaseline = 120;
                    // Duration is centred on x 187 and calories on x 561, near the quarter and
                    // three-quarter points of the width. Each has a 64 px value at baseline 120
                    // and a 26 px caption one value-height lower.
                    statsCanvas.drawText(duration, 187.0F, valueBaseline, localPaint);
                    localPaint.setTextSize(26.0F);
                    statsCanvas.drawText(StringUtils.getStringResources(R.string.common_056), 187.0F, durationBounds.height() + 120, localPaint);
                    localPaint.setTextAlign(Paint.Align.LEFT);
                    localPaint.setTextSize(18.0F);
                    // The small unit is left-aligned 5 px past the centred value's right end. A
                    // 100 px duration ends at 237, so its unit starts at 242.
                    statsCanvas.drawText(StringUtils.getStringResources(R.string.common_013), 5 + 187 + durationBounds.width() / 2, valueBaseline, localPaint);
                    localPaint.setTextAlign(Paint.Align.CENTER);
                    localPaint.setTextSize(64.0F);
                    String calorie = paramUseShareModel.planKaluri;
                    Rect calorieBounds = new Rect();
                    localPaint.getTextBounds(calorie, 0, calorie.length(), calorieBounds);
                    statsCanvas.drawText(paramUseShareModel.planKaluri, 561.0F, valueBaseline, localPaint);
                    localPaint.setTextSize(26.0F);
                    statsCanvas.drawText(StringUtils.getStringResources(R.string.common_057), 561.0F, calorieBounds.height() + 120, localPaint);
                    localPaint.setTextAlign(Paint.Align.LEFT);
                    localPaint.setTextSize(18.0F);
                    statsCanvas.drawText(StringUtils.getStringResources(R.string.common_004), 5 + 561 + calorieBounds.width() / 2, valueBaseline, localPaint);

                    // topBitmap stacks the header and the stats band, and its height becomes the y
                    // where the stage list starts.
                    Bitmap topBitmap = Bitmap.createBitmap(750, finishBitmap.getHeight() + touchBitmap.getHeight(), Bitmap.Config.ARGB_8888);

                    Canvas topCanvas = new Canvas(topBitmap);
                    topCanvas.drawBitmap(finishBitmap, 0.0F, 0.0F, null);
                    topCanvas.drawBitmap(touchBitmap, 0.0F, finishBitmap.getHeight(), null);

                    // Height of the stage list: title rows and one 45px row per stage and per action
                    int listTop = topBitmap.getHeight() + 270;
                    int titleHeight = 10;
                    int actionCount = 0;
                    for (int i = 0; i < paramUseShareModel.stageArray.size(); i++)
                    {
                        titleHeight += 48;
                        actionCount += paramUseShareModel.stageArray.get(i).actionArray.size();
                    }
                    // Worked example: a topBitmap 1000 px tall and two stages with 3 and 4 actions
                    // give 1000 + 270 + 45 * (7 + 2) + 10 + 48 * 2 = 1781. The last 280 px of that
                    // height hold the 10 px gap strip and the 200 px footer drawn at the end.
                    int resultHeight = listTop + 45 * (actionCount + paramUseShareModel.stageArray.size()) + titleHeight;
                    Bitmap posterBitmap = Bitmap.createBitmap(750, resultHeight, Bitmap.Config.ARGB_8888);
                    Canvas posterCanvas = new Canvas(posterBitmap);
                    posterCanvas.drawColor(mContext.getResources().getColor(R.color.color_f7f7f7));
                    Paint listPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                    listPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                    listPaint.setAntiAlias(true);
                    listPaint.setFakeBoldText(false);
                    listPaint.setTextAlign(Paint.Align.CENTER);
                    listPaint.setTypeface(TextUtils.getFontFace());
                    posterCanvas.drawBitmap(topBitmap, 0.0F, 0.0F, null);
                    int baseY = topBitmap.getHeight();
                    int offsetY = 0;
                    for (int i = 0; i < paramUseShareModel.stageArray.size(); i++)
                    {
                        StageModel localStageModel = paramUseShareModel.stageArray.get(i);
                        String stageName = localStageModel.stageName;
                        listPaint.setTextSize(26.0F);
                        listPaint.setColor(ContextCompat.getColor(mContext, R.color.black));
                        // Stages after the first get 19 px of extra top spacing.
                        int stageGap = i == 0 ? 0 : 19;
                        int stageTop = baseY + offsetY;
                        listPaint.setTextAlign(Paint.Align.LEFT);
                        // The stage title's baseline is stageTop + gap + 67, and its divider is 85
                        // px below stageTop plus the gap. In the example, the first title lands at
                        // baseY + 67 and its divider at baseY + 85.
                        posterCanvas.drawText(stageName, 44.0F, stageTop + stageGap + 48 + 19, listPaint);
                        listPaint.setTextAlign(Paint.Align.CENTER);
                        listPaint.setColor(ContextCompat.getColor(mContext, R.color.color_e9e9e9));
                        posterCanvas.drawLine(44.0F, stageTop + 85 + stageGap, 706.0F, stageTop + 86 + stageGap, listPaint);
                        for (int j = 0; j < localStageModel.actionArray.size(); j++)
                        {
                            ActionModel localActionModel = localStageModel.actionArray.get(j);
                            listPaint.setTextSize(26.0F);
                            listPaint.setColor(ContextCompat.getColor(mContext, R.color.color_888b8c));
                            // Actions start 121 px below stageTop (plus the gap) and step by 45
                            // px. The first stage's three actions land at baseY + 121, 166 and
                            // 211.
                            int actionY = baseY + offsetY + stageGap + j * 45 + 102 + 19;
                            listPaint.setTextAlign(Paint.Align.LEFT);
                            listPaint.setTypeface(Typeface.DEFAULT);
                            // actionDuration at x 44, actionName at x 104 and trainDuration
                            // right-aligned to x 706 form three columns within the 44-706 range
                            // the dividers use.
                            posterCanvas.drawText(localActionModel.actionDuration, 44.0F, actionY, listPaint);
                            posterCanvas.drawText(localActionModel.actionName, 104.0F, actionY, listPaint);
                            String trainDuration = localActionModel.trainDuration;
                            listPaint.setTextAlign(Paint.Align.RIGHT);
                            posterCanvas.drawText(trainDuration, 706.0F, actionY, listPaint);
                            // After a stage's last action, offsetY moves to that action's
                            // baseline, and the next stage starts there. In the example, the
                            // second stage has stageTop = baseY + 211, its title at + 297 and its
                            // first action at + 351.
                            if (j == localStageModel.actionArray.size() - 1)
                                offsetY = actionY - baseY;
                        }
                    }
                    Bitmap gapBitmap = Bitmap.createBitmap(750, 10, Bitmap.Config.ARGB_8888);
                    new Canvas(gapBitmap).drawColor(ContextCompat.getColor(mContext, R.color.color_f7f7f7));
                    // The gap strip and the footer are placed from the bottom of resultHeight
                    // rather than after the list's last row, so the footer ends exactly at the
                    // poster bottom.
                    posterCanvas.drawBitmap(gapBitmap, 0.0F, resultHeight - 280, null);
                    posterCanvas.drawBitmap(getQRCodeBitmap2(mContext, R.mipmap.q_rcode_train_result), 0.0F, resultHeight - 200, null);
                    setImgForLocal(mContext, posterBitmap, shareDoListener);
                }
            });
            }
        });
    }

    /**
     * Shares a ready-made image: a loaded bitmap is saved through setImgForLocal. If the load
     * yields null, a bundled icon (weibo_icon_new when shareTo is 2, ic_launcher otherwise) is
     * written under Constant.SHARE_PRI_ICON by getLocalBitmapUri, and that path is reported. The
     * error callback does nothing.
     */
    public void getShareFromPage12(final Context mContext, String url, final int shareTo, final FitInterfaceUtils.ShareDoListener shareDoListener)
    {
        new BitmapCache().getSingletonImage(url, 2, new QueueCallback()
        {
            public void onErrorResponse()
            {
            }

            public void onResponse(Object object)
            {
                if (object != null)
                {
                    setImgForLocal(mContext, (Bitmap) object, shareDoListener);
                }
                else
                {
                    int iconResId = shareTo == 2 ? R.mipmap.weibo_icon_new : R.mipmap.ic_launcher;
                    String shareImgUrl = getLocalBitmapUri(mContext, iconResId, Constant.SHARE_PRI_ICON);
                    if (shareDoListener != null)
                        shareDoListener.readyFinish(shareImgUrl);
                }
            }
        });
    }

    /**
     * Builds a photo-card poster in two chained loads: the avatar, then the camera image. A 730 px
     * wide white card sits on a light background, holding the photo cropped square and the avatar
     * straddling the photo's bottom edge. Under them come the name and time, the user's wrapped
     * feeling text, an optional plan name with badge and an optional three-column stats row, with
     * the album QR footer at the bottom. feelingHeight and pading are computed before any bitmap
     * is created, and they set both the outer and the card heights.
     */
    public void getCameraPri4(final Context mContext, final UseShareModel paramUseShareModel, final FitInterfaceUtils.ShareDoListener shareDoListener)
    {
        String userImg = getMakeImgURL(mContext, BaseApplication.userModel.userImg);
        BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.getSingletonImage(userImg, 2, new QueueCallback()
        {
            public void onErrorResponse()
            {
            }

            public void onResponse(Object avatarImage)
            {
                if (avatarImage != null)
                    userBitmap = getIconBitmap(ImageUtils.getSqueBitmap((Bitmap) avatarImage));
                else
                    userBitmap = getIconBitmap(ImageUtils.getSqueBitmap(ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.avatar_default).copy(Bitmap.Config.ARGB_8888, true)));
                userBitmap = ThumbnailUtils.extractThumbnail(userBitmap, 120, 120);
                // The corner radius is half the 120 px width, converted with convertOfDip, and is
                // used to round the avatar.
                int pixex = CompDeviceInfoUtils.convertOfDip(mContext, userBitmap.getWidth() / 2);
                userBitmap = ImageUtils.getRoundedCornerBitmap(userBitmap, pixex);
                BitmapCache bitmapCache = new BitmapCache();
                bitmapCache.getSingletonImage(paramUseShareModel.shareCameraImg, 2, new QueueCallback()
                {
                    public void onErrorResponse()
                    {
                    }

                    public void onResponse(Object cameraImage)
                    {
                        Bitmap bgBitmap;
                        Bitmap cardBitmap;
                        if (cameraImage != null)
                            bgBitmap = (Bitmap) cameraImage;
                        else
                            bgBitmap = ImageUtils.getImageBitmap(paramUseShareModel.shareCameraImg, 1);
                        Paint localPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                        localPaint.setAntiAlias(true);
                        localPaint.setFakeBoldText(false);
                        // A null shareFeeling becomes an empty array, so the wrap loop does
                        // nothing and feelingHeight is 0.
                        char[] charArray = paramUseShareModel.shareFeeling == null ? new char[0] : paramUseShareModel.shareFeeling.toCharArray();
                        List<String> feelingLines = new ArrayList<>();
                        StringBuffer measuredRun = new StringBuffer();
                        StringBuffer currentLine = new StringBuffer();
                        int feelingHeight = 0;
                        int lineHeight = 0;
                        int j = 0;
                        int k = charArray.length;
                        // Wraps the feeling text into lines of at most 670px, keeping at most five lines
                        while (j < k)
                        {
                            char c = charArray[j];
                            measuredRun.append(c);
                            localPaint.setTextSize(30.0F);
                            localPaint.setTextAlign(Paint.Align.LEFT);
                            localPaint.setColor(ContextCompat.getColor(mContext, R.color.black));
                            Rect runBounds = new Rect();
                            localPaint.getTextBounds(measuredRun.toString(), 0, measuredRun.length(), runBounds);
                            // measuredRun holds the text of the line being built. Once it exceeds
                            // 670 px, the line without c is stored and c starts the next one. For
                            // example, if the 26th character pushes the run past 670 px, the first
                            // 25 characters go into feelingLines.
                            if (runBounds.width() > 670)
                            {
                                feelingLines.add(currentLine.toString());
                                currentLine = new StringBuffer();
                                currentLine.append(c);
                                measuredRun = new StringBuffer();
                                measuredRun.append(c);
                            }
                            else
                            {
                                currentLine.append(c);
                            }
                            // lineHeight is taken once, from the first measured run (a single
                            // character), and then used for every line.
                            if (lineHeight == 0)
                                lineHeight = runBounds.height();
                            // Once a sixth line is pushed it is dropped, the fifth line loses its
                            // last 8 characters for "......", and currentLine is set to
                            // null so the unfinished remainder is not appended below.
                            if (feelingLines.size() > 5)
                            {
                                feelingLines.remove(feelingLines.size() - 1);
                                String lastLine = feelingLines.get(4);
                                lastLine = lastLine.substring(0, lastLine.length() - 8) + "......";
                                feelingLines.set(4, lastLine);
                                currentLine = null;
                                break;
                            }
                            ++j;
                        }

                        if ((currentLine != null) && (!StringUtils.isNull(currentLine.toString())))
                            feelingLines.add(currentLine.toString());
                        // Each line takes its glyph height plus 15 px of spacing. Example: 3 lines
                        // with lineHeight = 22 give feelingHeight = 3 * 37 = 111.
                        feelingHeight = feelingLines.size() * (lineHeight + 15);
                        // The same pading is subtracted from the outer height, the card height,
                        // the gap strip and the footer position, so they all move up together when
                        // the stats row is skipped.
                        int pading = 0;

                        if (StringUtils.isNull(paramUseShareModel.shareInfoStr)){
                            pading += 200;
                        }
                        // The outer canvas is 10 px wider and taller than the visible card area; feelingHeight
                        // is the total feeling-text height and pading drops 200 rows when there is
                        // no stats row.
                        Bitmap posterBitmap = Bitmap.createBitmap(750, 1352 + feelingHeight + 10 - pading, Bitmap.Config.ARGB_8888);
                        Canvas localCanvas = new Canvas(posterBitmap);
                        localCanvas.drawColor(ContextCompat.getColor(mContext, R.color.color_f7f7f7));
                        // The card is 1442 + feelingHeight - pading tall, which reaches past the outer bottom
                        // edge once drawn at y 10. The QR strip drawn after it at 1162 + feelingHeight -
                        // pading covers that overflow, so the strip must stay the last thing
                        // drawn.
                        cardBitmap = Bitmap.createBitmap(730, 1442 + feelingHeight - pading, Bitmap.Config.ARGB_8888);
                        Canvas cardCanvas = new Canvas(cardBitmap);
                        cardCanvas.drawColor(ContextCompat.getColor(mContext, R.color.white));
                        Bitmap tempBitmap;
                        // getLogoIconBitmap with flag 1 square-crops the photo and scales it to
                        // 730 x 730, filling the top of the card.
                        if (bgBitmap != null)
                            tempBitmap = getLogoIconBitmap(bgBitmap, 730, 730, 1);
                        else
                            tempBitmap = null;
                        if (tempBitmap == null)
                        {
                            tempBitmap = Bitmap.createBitmap(730, 730, Bitmap.Config.ARGB_8888);
                            Canvas c = new Canvas(tempBitmap);
                            c.drawColor(ContextCompat.getColor(mContext, R.color.white));
                        }
                        cardCanvas.drawBitmap(tempBitmap, 0.0F, 0.0F, null);
                        int userBackgroundSize = 120;
                        tempBitmap = Bitmap.createBitmap(userBackgroundSize, userBackgroundSize, Bitmap.Config.ARGB_8888);
                        Canvas temp = new Canvas(tempBitmap);
                        temp.drawColor(ContextCompat.getColor(mContext, R.color.white));
                        // Two translucent white discs go behind the avatar: 120 px at alpha 51 and
                        // 128 px at alpha 128. Both are centred on (365, 730), the card's centre x
                        // and the photo's bottom edge.
                        Bitmap userBackgroundBMP = ImageUtils.getRoundedCornerBitmap(tempBitmap, CompDeviceInfoUtils.convertOfDip(mContext, tempBitmap.getWidth() / 2));
                        Paint headPaint1 = new Paint();

                        headPaint1.setAntiAlias(true);
                        headPaint1.setAlpha(51);
                        cardCanvas.drawBitmap(userBackgroundBMP, 365 - userBitmap.getWidth() / 2
                                , 730 - userBitmap.getHeight() / 2, headPaint1);

                        userBackgroundSize = 128;
                        tempBitmap = Bitmap.createBitmap(userBackgroundSize, userBackgroundSize, Bitmap.Config.ARGB_8888);
                        temp = new Canvas(tempBitmap);
                        temp.drawColor(ContextCompat.getColor(mContext, R.color.white));
                        userBackgroundBMP = ImageUtils.getRoundedCornerBitmap(tempBitmap, CompDeviceInfoUtils.convertOfDip(mContext, tempBitmap.getWidth() / 2));
                        headPaint1 = new Paint();
                        headPaint1.setAntiAlias(true);
                        headPaint1.setAlpha(128);
                        cardCanvas.drawBitmap(userBackgroundBMP, 365 - userBackgroundBMP.getWidth() / 2
                                , 730 - userBackgroundBMP.getHeight() / 2, headPaint1);
                        // The 120 px avatar is centred on the same point, so its upper half
                        // overlaps the photo.
                        cardCanvas.drawBitmap(userBitmap, 365 - userBitmap.getWidth() / 2, 730 - userBitmap.getHeight() / 2, null);
                        if ("1".equals(BaseApplication.userModel.isVip))
                        {
                            Bitmap vipIconBitmap = ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.vip_icon);
                            vipIconBitmap = Bitmap.createScaledBitmap(vipIconBitmap, 34, 34, true);
                            // The badge's x is the avatar's right edge less 27.2 px. Its y starts
                            // from 725 - 60 and adds the avatar's width, so the badge overlaps the
                            // avatar's lower-right corner.
                            cardCanvas.drawBitmap(vipIconBitmap, 365 - userBitmap.getWidth() / 2 + userBitmap.getWidth() - 34 / 1.25F, 725 - userBitmap.getHeight() / 2 + userBitmap.getWidth() - 34 / 1.25F, null);
                        }


                        String str3 = BaseApplication.userModel.userName;
                        localPaint.setTextSize(26.0F);
                        localPaint.setColor(ContextCompat.getColor(mContext, R.color.black));
                        localPaint.setTextAlign(Paint.Align.CENTER);
                        // The name is centred on x 365 at y 840, below the avatar, which ends at y
                        // 790; the time follows at y 870.
                        cardCanvas.drawText(str3, 365.0F, 840.0F, localPaint);
                        String showTime = paramUseShareModel.avgTime;
                        try
                        {
                            // An avgTime that contains the common_099 string is drawn as it is.
                            // Otherwise it is parsed as "yyyy-MM-dd HH:mm:ss" and reformatted by
                            // getShowTime from its epoch milliseconds. If the parse fails,
                            // stringToDate2 returns null, getTime then throws, and the catch keeps
                            // the raw avgTime.
                            if (!showTime.contains(StringUtils.getStringResources(R.string.common_099)))
                                showTime = getShowTime(stringToDate2(showTime).getTime() + "");
                        }
                        catch (Exception localException)
                        {
                            showTime = paramUseShareModel.avgTime;
                        }
                        localPaint.setTextSize(20.0F);
                        localPaint.setColor(ContextCompat.getColor(mContext, R.color.black));
                        localPaint.setTextAlign(Paint.Align.CENTER);
                        cardCanvas.drawText(showTime, 365.0F, 870.0F, localPaint);
                        if (!StringUtils.isNull(paramUseShareModel.shareFeeling))
                        {
                            localPaint.setTextSize(30.0F);
                            localPaint.setTextAlign(Paint.Align.LEFT);
                            localPaint.setColor(ContextCompat.getColor(mContext, R.color.black));
                            // The feeling block is 670 px wide, is placed at x 30 and y 890 on the
                            // card, and is 5 px taller than feelingHeight.
                            Bitmap feelingBitmap = Bitmap.createBitmap(670, feelingHeight + 5, Bitmap.Config.ARGB_8888);
                            Canvas feelingCanvas = new Canvas(feelingBitmap);
                            feelingCanvas.drawColor(ContextCompat.getColor(mContext, R.color.white));
                            for (j = 0; j < feelingLines.size(); j++)
                            {
                                str3 = feelingLines.get(j);
                                // Baselines step by lineHeight + 15: with lineHeight 22, the lines
                                // sit at 22, 59 and 96.
                                feelingCanvas.drawText(str3, 0.0F, (j + 1) * lineHeight + j * 15, localPaint);
                            }
                            cardCanvas.drawBitmap(feelingBitmap, 30.0F, 890, null);
                            localPaint.setAlpha(255);
                            localPaint.setTextSize(1.0F);
                            localPaint.setColor(ContextCompat.getColor(mContext, R.color.color_e9e9e9));
                            // A divider under the feeling text runs from y 910 + feelingHeight at
                            // the left to 920 + feelingHeight at the right. It is drawn only when
                            // there is feeling text.
                            cardCanvas.drawLine(30.0F,  910 + feelingHeight, 700.0F, 920 + feelingHeight, localPaint);
                        }
                        if (!StringUtils.isNull(paramUseShareModel.planName))
                        {
                            localPaint.setTextSize(40.0F);
                            localPaint.setColor(ContextCompat.getColor(mContext, R.color.black));
                            localPaint.setTextAlign(Paint.Align.LEFT);
                            localPaint.setFakeBoldText(true);
                            String planName = paramUseShareModel.planName;

                            Rect localRect = new Rect();
                            localPaint.getTextBounds(planName, 0, planName.length(), localRect);
                            Object lessonIcon = null;

                            if ("1".equals(paramUseShareModel.energyFlag))
                                lessonIcon = ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.vip_icon);
                            else if (("2".equals(paramUseShareModel.energyFlag)) || ("1".equals(paramUseShareModel.campFlag)))
                                lessonIcon = ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.icon_exclusive_lesson);
                            else
                                lessonIcon = null;

                            int dX;
                            int nameWidth = localRect.width();
                            // The name may take 730 - 80 = 650 px without a badge, or 604 px with
                            // one. The truncation loop works as in the other plan posters.
                            int maxNameWidth = 730 - (lessonIcon != null ? 126 : 80);
                            int length = planName.length();
                            while (nameWidth > maxNameWidth)
                            {
                                planName = paramUseShareModel.planName.substring(0, length) + "...";
                                localPaint.getTextBounds(planName, 0, planName.length(), localRect);
                                nameWidth = localRect.width();
                                length--;
                            }

                            localPaint.getTextBounds(planName, 0, planName.length(), localRect);
                            if (lessonIcon != null){
                                // With a badge, the 38 px icon plus an 8 px gap (46 in total) and
                                // the name are centred as one unit. A 300 px name gives dX = (684
                                // - 300) / 2 = 192, with the icon at 192 and the text at 238,
                                // ending at 538, so the group is centred on 365.
                                dX = (684 - localRect.width()) / 2;
                                cardCanvas.drawBitmap(Bitmap.createScaledBitmap((Bitmap) lessonIcon, 38, 38, true), dX, 960 + feelingHeight + 10 + 3, null);
                                dX += 46;
                            }else{
                                dX = (730 - localRect.width()) / 2;
                            }

                            // The baseline is the name's measured height below 970 +
                            // feelingHeight, the top of the plan-name area.
                            cardCanvas.drawText(planName, dX, 960 + feelingHeight + localRect.height() + 10, localPaint);
                        }
                        if (!StringUtils.isNull(paramUseShareModel.shareInfoStr)){
                            // shareInfoStr must split on spaces into at least three parts. They
                            // are drawn centred at x 193, 365 and 536 as three columns at alpha
                            // 153.
                            String[] trainArray = paramUseShareModel.shareInfoStr.split(" ");
                            localPaint.setFakeBoldText(false);
                            localPaint.setAlpha(153);
                            localPaint.setTextSize(30.0F);
                            localPaint.setColor(ContextCompat.getColor(mContext, R.color.color_888b8c));
                            localPaint.setTextAlign(Paint.Align.CENTER);
                            String column = trainArray[0];
                            Rect columnBounds = new Rect();
                            localPaint.getTextBounds(column, 0, column.length(), columnBounds);
                            cardCanvas.drawText(column, 193.0F, 1064 + feelingHeight + 10, localPaint);
                            column = trainArray[1];
                            columnBounds = new Rect();
                            localPaint.getTextBounds(column, 0, column.length(), columnBounds);
                            cardCanvas.drawText(column, 365.0F, 1064 + feelingHeight + 10, localPaint);
                            column = trainArray[2];
                            columnBounds = new Rect();
                            localPaint.getTextBounds(column, 0, column.length(), columnBounds);
                            cardCanvas.drawText(column, 536.0F, 1064 + feelingHeight + 10, localPaint);
                        }
                        localPaint.setAlpha(255);
                        Bitmap gapBitmap = Bitmap.createBitmap(730, 10, Bitmap.Config.ARGB_8888);
                        Canvas gapCanvas = new Canvas(gapBitmap);
                        gapCanvas.drawColor(ContextCompat.getColor(mContext, R.color.color_f7f7f7));
                        // The 10 px strip in the background colour crosses the card at 1124 +
                        // feelingHeight - pading, which is y 1134 + feelingHeight - pading on the
                        // outer canvas, 28 px above the footer.
                        cardCanvas.drawBitmap(gapBitmap, 0.0F, 1114 + feelingHeight + 10 - pading, null);
                        // The card sits 10 px in from the left and top, leaving 10 px of
                        // background on each side of the 730 px card.
                        localCanvas.drawBitmap(cardBitmap, 10.0F, 10.0F, null);
                        Bitmap qrCodeBitmap = getQRCodeBitmap2(mContext, R.mipmap.q_rcode_album);
                        // Drawn after the card so it covers the card's lower rows; its 200 px end
                        // exactly at the outer bottom edge, 1152 + feelingHeight + 10 - pading + 200 = 1362 +
                        // feelingHeight - pading.
                        localCanvas.drawBitmap(qrCodeBitmap, 0.0F, 1152 + feelingHeight + 10 - pading, null);
                        setImgForLocal(mContext, posterBitmap, shareDoListener);
                    }
                });
            }
        });
    }

    /**
     * Saves an already rendered screenshot into the shareCacheShot/.nomedia directory returned by
     * FileUtils.getDiskExternalDir and reports its path; no drawing is done.
     */
    public void getScreenShotBitmap(Bitmap share_bg, FitInterfaceUtils.ShareDoListener shareDoListener)
    {
        String fileName = DateUtils.getCurDateTime() + "screen_shot" + ".jpg";
        File localFile = ImageUtils.bitmapToImg(share_bg, FileUtils.getDiskExternalDir("shareCacheShot/.nomedia").getAbsolutePath(), fileName, "1");
        if (shareDoListener == null)
            return;
        shareDoListener.readyFinish(localFile.getAbsolutePath());
    }

    /**
     * Takes epoch milliseconds as a string and formats them with the common_347 pattern when their
     * year matches the current year, or with common_348 otherwise.
     */
    private String getShowTime(String paramString)
    {
        String curYear = DateUtils.getNowTimeFormat("yyyy");
        String digYear = DateUtils.StringToFormat(paramString, "yyyy");
        if (curYear.equals(digYear))
            return DateUtils.StringToFormat(paramString, StringUtils.getStringResources(R.string.common_347));
        return DateUtils.StringToFormat(paramString, StringUtils.getStringResources(R.string.common_348));
    }

    /**
     * Shares a photo by URL. ImageUtils.getImageBitmap is tried first and its bitmap used directly
     * when it returns one. Otherwise the image is loaded through BitmapCache, where a null result
     * and a load error both save getDefPhoto instead, so each path reaches setImgForLocal.
     */
    public void getShareFrom_Page17_photo(final Context mContext, final String url, final FitInterfaceUtils.ShareDoListener shareDoListener)
    {
        Bitmap tempBMP = ImageUtils.getImageBitmap(url, 1);
        if (tempBMP == null)
        {
            BitmapCache bitmapCache = new BitmapCache();
            bitmapCache.getSingletonImage(url, 2, new QueueCallback()
            {
                public void onErrorResponse()
                {
                    setImgForLocal(mContext, getDefPhoto(mContext), shareDoListener);
                }

                public void onResponse(Object object)
                {
                    if (object == null)
                        setImgForLocal(mContext, getDefPhoto(mContext), shareDoListener);
                    else
                        setImgForLocal(mContext, (Bitmap) object, shareDoListener);
                }
            });
        }
        else
        {
            setImgForLocal(mContext, tempBMP, shareDoListener);
        }
    }

    /**
     * Builds a 750 x 1314 custom-plan poster: the plan image stretched to that size, the
     * curriculum name, three label/value/unit rows and the sport QR footer, with the avatar and
     * name drawn last on top. An avatar load error saves getDefPhoto instead; a null plan image
     * draws nothing and calls no listener.
     */
    public void getShareFrom_Page18_photo(final Context mContext, final CustomizeModel.CustomDataEntity entity, final FitInterfaceUtils.ShareDoListener shareDoListener)
    {
        String userImg = getMakeImgURL(mContext, BaseApplication.userModel.userImg);
        BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.getSingletonImage(userImg, 2, new QueueCallback()
        {
            public void onErrorResponse()
            {
                setImgForLocal(mContext, getDefPhoto(mContext), shareDoListener);
            }

            public void onResponse(Object avatarImage)
            {
                BitmapCache bitmapCache = new BitmapCache();
                bitmapCache.getSingletonImage(entity.imageURL, 2, new QueueCallback()
                {
                    public void onErrorResponse()
                    {
                    }

                    public void onResponse(Object object)
                    {
                        if (object != null)
                        {
                            Bitmap planBitmap = (Bitmap) object;
                            // createScaledBitmap stretches the image to 750 x 1314 without keeping
                            // its aspect ratio; the footer at y 1114 then ends at the bottom edge.
                            Bitmap posterBitmap = Bitmap.createScaledBitmap(planBitmap, 750, 1314, true);
                            Canvas posterCanvas = new Canvas(posterBitmap);
                            float centerX = 750 / 2.0F;
                            Typeface localTypeface = TextUtils.getFontFace();
                            Paint posterPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                            posterPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                            posterPaint.setTypeface(localTypeface);
                            posterPaint.setTextSize(44.0F);
                            posterPaint.setAntiAlias(true);
                            posterPaint.setFakeBoldText(false);
                            posterPaint.setTextAlign(Paint.Align.CENTER);
                            posterCanvas.drawText(entity.curriculumName, centerX, 331.0F, posterPaint);
                            posterPaint.setTextSize(72.0F);
                            posterPaint.setColor(ContextCompat.getColor(mContext, R.color.color_ffd208));
                            posterPaint.setTextAlign(Paint.Align.LEFT);
                            String trainNum = entity.trainNum;
                            Rect trainNumBounds = new Rect();
                            posterPaint.getTextBounds(trainNum, 0, trainNum.length(), trainNumBounds);
                            // Values are left-aligned at x 390 in yellow, one per row, with
                            // baselines at y 567, 737 and 909.
                            posterCanvas.drawText(trainNum, 390.0F, 567.0F, posterPaint);
                            String customDays = entity.customDays;
                            Rect customDaysBounds = new Rect();
                            posterPaint.getTextBounds(customDays, 0, customDays.length(), customDaysBounds);
                            posterCanvas.drawText(customDays, 390.0F, 737.0F, posterPaint);
                            String calorie = entity.calorie;
                            Rect calorieBounds = new Rect();
                            posterPaint.getTextBounds(calorie, 0, calorie.length(), calorieBounds);
                            posterCanvas.drawText(calorie, 390.0F, 909.0F, posterPaint);
                            posterPaint.setTextSize(28.0F);
                            posterPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                            posterCanvas.drawText(StringUtils.getStringResources(R.string.common_336), 227.0F, 563.0F, posterPaint);
                            String text = StringUtils.getStringResources(R.string.common_349);
                            posterCanvas.drawText(text, 227.0F, 735.0F, posterPaint);
                            text = StringUtils.getStringResources(R.string.common_338);
                            posterCanvas.drawText(text, 227.0F, 907.0F, posterPaint);
                            text = StringUtils.getStringResources(R.string.common_011);
                            // Each unit goes 10 px after its value's measured end (width + 400). A
                            // 90 px value ending at 480 puts its unit at 490.
                            posterCanvas.drawText(text, trainNumBounds.width() + 400, 563.0F, posterPaint);
                            text = StringUtils.getStringResources(R.string.common_060);
                            posterCanvas.drawText(text, customDaysBounds.width() + 400, 735.0F, posterPaint);
                            text = StringUtils.getStringResources(R.string.common_004);
                            posterCanvas.drawText(text, calorieBounds.width() + 400, 907.0F, posterPaint);
                            Bitmap qrCodeBitmap = getQRCodeBitmap2(mContext, R.mipmap.q_rcode_sport);
                            posterCanvas.drawBitmap(qrCodeBitmap, 0.0F, 1114.0F, null);
                            Bitmap userNameBitmap = getUserNameAndImgBitmap(mContext, avatarImage, BaseApplication.userModel.userName, R.color.white);
                            posterCanvas.drawBitmap(userNameBitmap, 375 - userNameBitmap.getWidth() / 2, 126.0F, null);

                            if ("1".equals(BaseApplication.userModel.isVip))
                            {
                                Bitmap vipIconBitmap = ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.vip_icon);
                                vipIconBitmap = Bitmap.createScaledBitmap(vipIconBitmap, 34, 34, true);
                                // avatarRight is the avatar's right edge: its left edge, 375 -
                                // width / 2, plus 100. The badge is pulled back 27.2 px from it
                                // and from the avatar's bottom at y 226.
                                float avatarRight = 475 - userNameBitmap.getWidth() / 2;
                                posterCanvas.drawBitmap(vipIconBitmap, avatarRight - 34 / 1.25F, 226.0F - 34 / 1.25F, null);
                            }

                            setImgForLocal(mContext, posterBitmap, shareDoListener);
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a photo poster. At the top is the camera photo scaled to 750 px wide, with the avatar
     * and name over its top-left corner. Below it come a 140 px white caption band with
     * camera_info and then the sport QR footer. The poster height is the photo height + 370.
     */
    public void getShareFrom_Page19_photo(final Context mContext, final UseShareModel entity, final FitInterfaceUtils.ShareDoListener shareDoListener)
    {
        String userImg = getMakeImgURL(mContext, BaseApplication.userModel.userImg);
        BitmapCache bitmapCache = new BitmapCache();
        bitmapCache.getSingletonImage(userImg, 2, new QueueCallback()
        {
            public void onErrorResponse()
            {

            }

            public void onResponse(Object userImgObj)
            {
                Bitmap camera_bitmap = entity.camera_bitmap;
                // The height keeps the photo's aspect ratio: a 1080 x 1350 photo gives 750 * 1350
                // / 1080 = 937 in integer math.
                Bitmap photoBitmap = ThumbnailUtils.extractThumbnail(camera_bitmap, 750, 750 * camera_bitmap.getHeight() / camera_bitmap.getWidth());
                // 370 = a 140 px caption band + a 30 px gap showing the background + a 200 px
                // footer. The footer at photo height + 170 ends at the bottom.
                Bitmap posterBitmap = Bitmap.createBitmap(750, 150 + photoBitmap.getHeight() + 220, Bitmap.Config.ARGB_8888);
                Canvas posterCanvas = new Canvas(posterBitmap);
                posterCanvas.drawColor(ContextCompat.getColor(mContext, R.color.color_f7f7f7));
                posterCanvas.drawBitmap(photoBitmap, 0.0F, 0.0F, null);
                userBitmap = getUserNameAndImgBitmap(mContext, userImgObj, BaseApplication.userModel.userName, R.color.white);
                posterCanvas.drawBitmap(userBitmap, 20.0F, 20.0F, null);

                Bitmap localBitmap6;

                if ("1".equals(BaseApplication.userModel.isVip))
                {
                    localBitmap6 = ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.vip_icon);
                    localBitmap6 = Bitmap.createScaledBitmap(localBitmap6, 34, 34, true);
                    // The avatar bitmap is at (20, 20) and its avatar is 100 px, so the badge at
                    // 120 minus 27.2 overlaps the avatar's lower-right corner.
                    posterCanvas.drawBitmap(localBitmap6, 100 + 20 - 34 / 1.25F, 20 + 100 - 34 / 1.25F, null);
                }
                String cameraInfo = entity.camera_info;
                Typeface localTypeface = TextUtils.getFontFace();
                Paint localPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                localPaint.setColor(ContextCompat.getColor(mContext, R.color.color_1d2023));
                localPaint.setTypeface(localTypeface);
                localPaint.setTextSize(28.0F);
                localPaint.setAntiAlias(true);
                localPaint.setFakeBoldText(false);
                localPaint.setTextAlign(Paint.Align.CENTER);
                localBitmap6 = Bitmap.createBitmap(750, 140, Bitmap.Config.ARGB_8888);
                Canvas infoCanvas = new Canvas(localBitmap6);
                Rect cameraInfoBounds = new Rect();
                localPaint.getTextBounds(cameraInfo, 0, cameraInfo.length(), cameraInfoBounds);
                infoCanvas.drawColor(ContextCompat.getColor(mContext, R.color.white));
                // The caption is centred on x 375, with its middle near y 70, half of the band's
                // 140 px.
                infoCanvas.drawText(cameraInfo, 375.0F, 70 + cameraInfoBounds.height() / 2, localPaint);
                posterCanvas.drawBitmap(localBitmap6, 0.0F, photoBitmap.getHeight(), null);
                Bitmap qrCodeBitmap = getQRCodeBitmap2(mContext, R.mipmap.q_rcode_sport);
                posterCanvas.drawBitmap(qrCodeBitmap, 0.0F, photoBitmap.getHeight() + 170, null);

                setImgForLocal(mContext, posterBitmap, shareDoListener);
            }
        });
    }

    /**
     * Returns the launcher icon drawn over white at its own size. The Page17 and Page18 shares use
     * it as their fallback image.
     */
    private Bitmap getDefPhoto(Context mContext)
    {
        Bitmap iconBitmap = ImageUtils.readBitMapBase(mContext, R.mipmap.ic_launcher).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap flatBitmap = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(flatBitmap);
        localCanvas.drawColor(ContextCompat.getColor(mContext, R.color.white));
        localCanvas.drawBitmap(iconBitmap, 0.0F, 0.0F, null);
        return flatBitmap;
    }

    /**
     * Builds the same white-backed icon as getDefPhoto, but for any resource id, and writes it to
     * the shareCache directory under the given file name. Returns the saved file's absolute path.
     */
    public String getLocalBitmapUri(Context mContext, int resId, String paramString)
    {
        Bitmap iconBitmap = ImageUtils.readBitMapBase(mContext, resId).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap flatBitmap = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(flatBitmap);
        localCanvas.drawColor(ContextCompat.getColor(mContext, R.color.white));
        localCanvas.drawBitmap(iconBitmap, 0.0F, 0.0F, null);
        File localFile = ImageUtils.bitmapToImg(flatBitmap, FileUtils.getDiskExternalDir("shareCache").getAbsolutePath(), paramString, "1");
        return localFile.getAbsolutePath();
    }

    /**
     * Measures sys with paint and value with paint2 and returns {sys width, value width, half of
     * each width plus 15, -15}. The third entry is the centre-to-centre distance that leaves a 15
     * px gap between two centre-aligned texts. For example, widths 40 and 60 give 20 + 30 + 15 =
     * 65.
     */
    private float[] getNumCor(String sys, String value, Paint paint, Paint paint2)
    {
        float[] result = new float[4];
        Rect sysRect = new Rect();
        Rect valueRect = new Rect();
        paint.getTextBounds(sys, 0, sys.length(), sysRect);
        result[0] = sysRect.width();
        paint2.getTextBounds(value, 0, value.length(), valueRect);
        result[1] = valueRect.width();
        result[2] = result[1] / 2.0F + result[0] / 2.0F + 15.0F;
        result[3] = -15.0F;
        return result;
    }

    /**
     * Splits str character by character into its digits 0-9 and all other characters, each group
     * keeping its order. For example, "45min" gives {"45", "min"} and "1.5kcal" gives {"15",
     * ".kcal"}. When StringUtils.isNull(str) is true, both parts are empty strings.
     */
    private String[] getNumAndDforStr(String str)
    {
        String numStr = "";
        String dStr = "";
        if (!StringUtils.isNull(str))
        {
            Pattern patternNum = Pattern.compile("[0-9]*");
            for (int i = 0; i < str.length(); i++)
            {
                char[] chars = str.toCharArray();
                Matcher matcher = patternNum.matcher(String.valueOf(chars[i]));
                if (!matcher.matches())
                    dStr += String.valueOf(chars[i]);
                else
                    numStr += String.valueOf(chars[i]);
            }
        }
        return new String[]{numStr, dStr};
    }

    /**
     * Generates an invitation card. It loads the inviter's head image, then on a new thread draws
     * a 750 x 1334 card with the avatar, the texts and a QR code encoding link with the launcher
     * icon over its middle. It saves the card under Constant.STR_IMAGE_STORE_NAME, asks the media
     * scanner to index it and reports the path on the UI thread. mContext must be an Activity
     * because of the runOnUiThread cast.
     */
    public void createInviteQRCode(final Context mContext, final ShareQRCodeModel qrCodeModel, final FitInterfaceUtils.ShareDoListener listener)
    {
        // Nothing happens, and the listener is not called, when the model or the context is null
        // or when StringUtils.isNull reports the link as empty.
        if ((qrCodeModel == null) || (StringUtils.isNull(qrCodeModel.link)) || (mContext == null))
            return;
        GlideUtils.loadUrlToBitmap(mContext, qrCodeModel.headimg, new QueueCallback()
        {
            public void onErrorResponse()
            {
            }

            public void onResponse(final Object avatarImage)
            {
                // The drawing, the QR encoding and the file write all run on this new thread, and
                // userBitmap is written from it too.
                new Thread(new Runnable()
                {
                    public void run()
                    {
                        if (avatarImage != null)
                            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap((Bitmap) avatarImage));
                        else
                            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap(ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.avatar_default).copy(Bitmap.Config.ARGB_8888, true)));
                        userBitmap = ThumbnailUtils.extractThumbnail(userBitmap, 120, 120);
                        int cornerRadius = CompDeviceInfoUtils.convertOfDip(mContext, userBitmap.getWidth() / 2);
                        userBitmap = ImageUtils.getRoundedCornerBitmap(userBitmap, cornerRadius);
                        Bitmap bgBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.qr_code_bg_img);
                        bgBitmap = ThumbnailUtils.extractThumbnail(bgBitmap, 750, 1334);
                        Bitmap cardBitmap = Bitmap.createBitmap(750, 1334, Bitmap.Config.ARGB_8888);
                        Canvas localCanvas = new Canvas(cardBitmap);
                        localCanvas.drawBitmap(bgBitmap, 0.0F, 0.0F, null);
                        // The 120 px rounded avatar sits at (120, 396); the texts start at x 275,
                        // to its right.
                        localCanvas.drawBitmap(userBitmap, 120.0F, 396.0F, null);
                        Typeface fontFace = TextUtils.getFontFace();
                        Paint textPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                        textPaint.setColor(ContextCompat.getColor(mContext, R.color.color_1d2023));
                        textPaint.setAntiAlias(true);
                        textPaint.setFakeBoldText(true);
                        textPaint.setTextAlign(Paint.Align.LEFT);
                        textPaint.setTypeface(fontFace);
                        textPaint.setTextSize(34.0F);
                        String introText = StringUtils.getStringResources(R.string.common_350);
                        Rect introBounds = new Rect();
                        textPaint.getTextBounds(introText, 0, introText.length(), introBounds);
                        localCanvas.drawText(introText, 275.0F, 430.0F, textPaint);
                        textPaint.setColor(ContextCompat.getColor(mContext, R.color.color_dcad51));
                        String nickname = qrCodeModel.nickname;
                        Rect nicknameBounds = new Rect();
                        textPaint.getTextBounds(nickname, 0, nickname.length(), nicknameBounds);
                        // The nickname is drawn at a fixed x 426 on the intro text's baseline, in
                        // color_dcad51. The texts here are placed by fixed coordinates, not by the
                        // measured bounds.
                        localCanvas.drawText(nickname, 426.0F, 430.0F, textPaint);
                        textPaint.setFakeBoldText(false);
                        textPaint.setColor(ContextCompat.getColor(mContext, R.color.color_9a9b9c));
                        textPaint.setTextSize(24.0F);
                        String inviteText = StringUtils.getStringResources(R.string.common_351);
                        Rect inviteBounds = new Rect();
                        textPaint.getTextBounds(inviteText, 0, inviteText.length(), inviteBounds);
                        localCanvas.drawText(inviteText, 275.0F, 475.0F, textPaint);
                        String scanText = StringUtils.getStringResources(R.string.common_352);
                        Rect scanBounds = new Rect();
                        textPaint.getTextBounds(scanText, 0, scanText.length(), scanBounds);
                        localCanvas.drawText(scanText, 275.0F, 510.0F, textPaint);
                        Bitmap launcherIcon = ImageUtils.createBitmapBySize(ImageUtils.readBitMapBase(mContext, R.mipmap.ic_launcher), 55, 55);
                        String qrLink = null;
                        if (!qrCodeModel.link.contains("http"))
                            qrLink = "http://" + qrCodeModel.link;
                        else
                            qrLink = qrCodeModel.link;
                        // QRCodeEncoder.syncEncodeQRCode makes a 400 px black QR code. Drawing it
                        // at (175, 630) centres it on x 375, with its middle at y 830.
                        Bitmap qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(qrLink, 400, ContextCompat.getColor(mContext, R.color.black));
                        localCanvas.drawBitmap(qrCodeBitmap, 175.0F, 630.0F, null);
                        Paint backgroundPaint = new Paint();
                        backgroundPaint.setAntiAlias(true);
                        backgroundPaint.setColor(Color.WHITE);
                        backgroundPaint.setStyle(Paint.Style.FILL);
                        backgroundPaint.setStrokeWidth(3.0F);
                        // A 75 px white square at (340, 790), with the 55 px launcher icon 10 px
                        // inside it, covers the middle area of the QR code.
                        localCanvas.drawRect(340.0F, 790.0F, 415.0F, 865.0F, backgroundPaint);
                        localCanvas.drawBitmap(launcherIcon, 350.0F, 800.0F, null);
                        Bitmap identifyBitmap = ImageUtils.readBitMapBase(mContext, R.mipmap.identify_qr_code);
                        if (identifyBitmap != null)
                            localCanvas.drawBitmap(identifyBitmap, 260.0F, 1085.0F, null);
                        String imgName = DateUtils.getCurDateTime() + "invite_qr_code" + ".jpg";
                        // The file goes to the Constant.STR_IMAGE_STORE_NAME directory rather than
                        // the app's Pictures directory that setImgForLocal uses.
                        final File imgFile = ImageUtils.bitmapToImg(cardBitmap, Constant.STR_IMAGE_STORE_NAME, imgName, "1");
                        try
                        {
                            // The MEDIA_SCANNER_SCAN_FILE broadcast asks the system to index the
                            // new image. Any exception from building or sending it is only
                            // printed, so the listener is still called.
                            mContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", FileUtils.getTakePhotoUri(imgFile.getAbsolutePath())));
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        ((Activity) mContext).runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                // This runs on the Activity's UI thread. The listener may be null,
                                // in which case the card is still saved and scanned.
                                if (listener != null)
                                    listener.readyFinish(imgFile.getAbsolutePath());
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * Same flow as createInviteQRCode with a different card layout. An 80 px avatar sits at the
     * top-left with the nickname beside it, a hint line sits near the bottom, and a 218 px QR code
     * sits on a white square with a 30 px launcher icon at its exact centre.
     */
    public void createInviteQRCode2(final Context mContext, final ShareQRCodeModel qrCodeModel, final FitInterfaceUtils.ShareDoListener listener)
    {
        if ((qrCodeModel == null) || (StringUtils.isNull(qrCodeModel.link)) || (mContext == null))
            return;
        GlideUtils.loadUrlToBitmap(mContext, qrCodeModel.headimg, new QueueCallback()
        {
            public void onErrorResponse()
            {
            }

            public void onResponse(final Object avatarImage)
            {
                new Thread(new Runnable()
                {
                    public void run()
                    {
                        if (avatarImage != null)
                            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap((Bitmap) avatarImage));
                        else
                            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap(ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.avatar_default).copy(Bitmap.Config.ARGB_8888, true)));
                        userBitmap = ThumbnailUtils.extractThumbnail(userBitmap, 80, 80);
                        int cornerRadius = CompDeviceInfoUtils.convertOfDip(mContext, userBitmap.getWidth() / 2);
                        userBitmap = ImageUtils.getRoundedCornerBitmap(userBitmap, cornerRadius);
                        Bitmap bgBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.img_invitation_card_bg);
                        bgBitmap = ThumbnailUtils.extractThumbnail(bgBitmap, 750, 1334);
                        Bitmap cardBitmap = Bitmap.createBitmap(750, 1334, Bitmap.Config.ARGB_8888);
                        Canvas localCanvas = new Canvas(cardBitmap);
                        localCanvas.drawBitmap(bgBitmap, 0.0F, 0.0F, null);
                        // The 80 px avatar sits at (70, 75), and the nickname at x 170, 20 px to
                        // its right, with baseline 124.
                        localCanvas.drawBitmap(userBitmap, 70.0F, 75.0F, null);
                        Typeface fontFace = TextUtils.getFontFace();
                        Paint textPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                        textPaint.setColor(ContextCompat.getColor(mContext, R.color.color_1d2023));
                        textPaint.setAntiAlias(true);
                        textPaint.setFakeBoldText(true);
                        textPaint.setTextAlign(Paint.Align.LEFT);
                        textPaint.setTypeface(fontFace);
                        textPaint.setTextSize(30.0F);
                        textPaint.setColor(ContextCompat.getColor(mContext, R.color.color_1d2023));
                        String nickname = qrCodeModel.nickname;
                        Rect nicknameBounds = new Rect();
                        textPaint.getTextBounds(nickname, 0, nickname.length(), nicknameBounds);
                        localCanvas.drawText(nickname, 170.0F, 124.0F, textPaint);
                        textPaint.setColor(ContextCompat.getColor(mContext, R.color.color_9a9b9c));
                        textPaint.setTextSize(24.0F);
                        String hintText = StringUtils.getStringResources(R.string.common_353);
                        Rect hintBounds = new Rect();
                        textPaint.getTextBounds(hintText, 0, hintText.length(), hintBounds);
                        // The hint text starts at a fixed x 267 with baseline 1295, below the QR
                        // block, which ends at y 1247.
                        localCanvas.drawText(hintText, 267.0F, 1295.0F, textPaint);
                        Bitmap launcherIcon = ImageUtils.createBitmapBySize(ImageUtils.readBitMapBase(mContext, R.mipmap.ic_launcher), 30, 30);
                        String qrLink = null;
                        if (!qrCodeModel.link.contains("http"))
                            qrLink = "http://" + qrCodeModel.link;
                        else
                            qrLink = qrCodeModel.link;
                        Bitmap qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(qrLink, 218, ContextCompat.getColor(mContext, R.color.black));
                        Paint backgroundPaint = new Paint();
                        backgroundPaint.setAntiAlias(true);
                        backgroundPaint.setColor(Color.WHITE);
                        backgroundPaint.setStyle(Paint.Style.FILL);
                        backgroundPaint.setStrokeWidth(3.0F);
                        // The white square spans x 260-489 and y 1018-1247 (229 px), and the 218
                        // px QR code inside it starts 6 px in, at (266, 1024).
                        localCanvas.drawRect(260.0F, 1018.0F, 260.0F+229.0F, 1247.0F, backgroundPaint);
                        localCanvas.drawBitmap(qrCodeBitmap, 266.0F, 1024.0F, null);
                        // The 30 px icon at (360, 1118) has its centre at (375, 1133), the QR
                        // code's centre (266 + 109, 1024 + 109).
                        localCanvas.drawBitmap(launcherIcon, 360.0F, 1118.0F, null);
                        String imgName = DateUtils.getCurDateTime() + "invite_qr_code" + ".jpg";
                        final File imgFile = ImageUtils.bitmapToImg(cardBitmap, Constant.STR_IMAGE_STORE_NAME, imgName, "1");
                        try
                        {
                            mContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", FileUtils.getTakePhotoUri(imgFile.getAbsolutePath())));
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        ((Activity) mContext).runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                if (listener != null)
                                    listener.readyFinish(imgFile.getAbsolutePath());
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * Default form: a 100 x 100 avatar with the translucent ring (empty paramString).
     */
    private Bitmap getUserNameAndImgBitmap(Context mContext, Object object, String userName, int userNameColor)
    {
        return getUserNameAndImgBitmap(mContext, object, userName, userNameColor, 100, 100, "");
    }

    /**
     * No drawing: the already cropped bitmap from the model is saved and its path reported.
     */
    public void getShareFrom_Page26_photo(final Context mContext, final UseShareModel paramUseShareModel, final FitInterfaceUtils.ShareDoListener shareDoListener)
    {
        setImgForLocal(mContext, paramUseShareModel.cropBitmap, shareDoListener);
    }

    /**
     * Builds the medal poster's avatar pill: an 84 px translucent white disc with the 80 px
     * rounded avatar inset 2 px, and the user name to its right. A VIP badge goes over the disc
     * when isVip is "1". The pill's width follows the name and is capped at 690 px. The name comes
     * from BaseApplication.userModel, and the avatar is left in userBitmap.
     */
    private Bitmap getUserNameAndImgBitmap02(Context mContext, Object object)
    {
        if (object != null)
            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap((Bitmap) object));
        else
            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap(ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.avatar_default).copy(Bitmap.Config.ARGB_8888, true)));
        userBitmap = ThumbnailUtils.extractThumbnail(userBitmap, 80, 80);
        int pixex = CompDeviceInfoUtils.convertOfDip(mContext, userBitmap.getWidth() / 2.0F);
        userBitmap = ImageUtils.getRoundedCornerBitmap(userBitmap, pixex);
        Bitmap ringBitmap = Bitmap.createBitmap(84, 84, Bitmap.Config.ARGB_8888);
        Canvas ringCanvas = new Canvas(ringBitmap);
        ringCanvas.drawColor(ContextCompat.getColor(mContext, R.color.color_80ffffff));
        ringBitmap = ImageUtils.getRoundedCornerBitmap(ringBitmap, CompDeviceInfoUtils.convertOfDip(mContext, ringBitmap.getWidth() / 2.0F));
        Typeface localTypeface = TextUtils.getFontFace();
        Paint localPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        localPaint.setTypeface(localTypeface);
        localPaint.setAntiAlias(true);
        localPaint.setFakeBoldText(false);
        localPaint.setTextAlign(Paint.Align.LEFT);
        localPaint.setTextSize(30.0F);
        localPaint.setColor(ContextCompat.getColor(mContext, R.color.color_99ffffff));
        String userName = BaseApplication.userModel.userName;
        Rect userNameBounds = new Rect();
        localPaint.getTextBounds(userName, 0, BaseApplication.userModel.userName.length(), userNameBounds);
        // 102 = an 84 px disc + an 18 px gap, so a 200 px name gives a 302 px wide pill.
        int pillWidth = userNameBounds.width() + 102;
        userName = BaseApplication.userModel.userName;
        int nameLength = BaseApplication.userModel.userName.length();
        // Above 690 px, the name is shortened with "..." appended: the first pass tries the full
        // name plus "...", and each later pass drops one more character until the pill fits.
        while (pillWidth > 690)
        {
            userName = BaseApplication.userModel.userName.substring(0, nameLength) + "...";
            localPaint.getTextBounds(userName, 0, userName.length(), userNameBounds);
            pillWidth = userNameBounds.width() + 102;
            --nameLength;
        }
        Bitmap pillBitmap = Bitmap.createBitmap(pillWidth, 84, Bitmap.Config.ARGB_8888);
        Canvas pillCanvas = new Canvas(pillBitmap);
        pillCanvas.drawColor(ContextCompat.getColor(mContext, R.color.transparent));
        pillCanvas.drawBitmap(ringBitmap, 0.0F, 0.0F, null);
        pillCanvas.drawBitmap(userBitmap, 2.0F, 2.0F, null);
        // The text starts 18 px after the disc. Its baseline is 20 px plus the text height from
        // the top, which puts its top edge near y 20 in the 84 px pill.
        pillCanvas.drawText(userName, 84 + 18, userNameBounds.height() + 2 + 18, localPaint);

        if ("1".equals(BaseApplication.userModel.isVip))
        {
            Bitmap vipIconBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.vip_icon);
            vipIconBitmap = ThumbnailUtils.extractThumbnail(vipIconBitmap, 30, 30);
            // The 30 px badge at (55, 58) sits over the disc's lower-right.
            pillCanvas.drawBitmap(vipIconBitmap, 55.0F, 58.0F, null);
        }
        return pillBitmap;
    }

    /**
     * Returns a (size + 4) px square: a rounded white ring at alpha 128 with the rounded avatar
     * inset 2 px. The radius is half the ring's width converted by convertOfDip, and the same
     * radius is used for both the ring and the avatar.
     */
    private Bitmap getUAserImgBitmap(Context mContext, Object object, int size)
    {
        if (object != null)
            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap((Bitmap) object));
        else
            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap(ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.avatar_default).copy(Bitmap.Config.ARGB_8888, true)));
        userBitmap = ThumbnailUtils.extractThumbnail(userBitmap, size, size);
        Bitmap ringBitmap = Bitmap.createBitmap(4 + size, 4 + size, Bitmap.Config.ARGB_8888);
        Canvas ringCanvas = new Canvas(ringBitmap);
        ringCanvas.drawColor(ContextCompat.getColor(mContext, R.color.white));
        float cornerRadius = CompDeviceInfoUtils.convertOfDip(mContext, ringBitmap.getWidth() / 2);
        ringBitmap = ImageUtils.getRoundedCornerBitmap(ringBitmap, cornerRadius);
        userBitmap = ImageUtils.getRoundedCornerBitmap(userBitmap, cornerRadius);
        Paint localPaint = new Paint();
        localPaint.setAntiAlias(true);
        localPaint.setAlpha(128);
        Bitmap avatarBitmap = Bitmap.createBitmap(4 + size, 4 + size, Bitmap.Config.ARGB_8888);
        Canvas avatarCanvas = new Canvas(avatarBitmap);
        avatarCanvas.drawColor(ContextCompat.getColor(mContext, R.color.transparent));
        avatarCanvas.drawBitmap(ringBitmap, 0.0F, 0.0F, localPaint);
        avatarCanvas.drawBitmap(userBitmap, 2.0F, 2.0F, null);
        return avatarBitmap;
    }

    /**
     * Draws txtStr twice at the size the caller set: first in black at alpha 65, offset 2 px right
     * and down as a shadow, then in textColor at baseX, baseY. The paint is left in textColor
     * afterwards.
     */
    private void drawTxtShadow(Context mContext, Canvas localCanvas, String txtStr, int baseX, int baseY, Paint paint, int textColor)
    {
        paint.setColor(ContextCompat.getColor(mContext, R.color.black));
        paint.setAlpha(65);
        localCanvas.drawText(txtStr, 2 + baseX, 2 + baseY, paint);
        paint.setAlpha(225);
        paint.setColor(ContextCompat.getColor(mContext, textColor));
        localCanvas.drawText(txtStr, baseX, baseY, paint);
    }

    /**
     * Builds an avatar-with-name bitmap: the avatar cropped, scaled to w x h and rounded, an
     * optional translucent white ring of (w + 4) x (h + 4) behind it, and userName in
     * userNameColor 30 px to the right. A name for which StringUtils.isNull is true becomes "",
     * leaving only the avatar. The avatar is also left in userBitmap for the caller.
     */
    private Bitmap getUserNameAndImgBitmap(Context mContext, Object object, String userName, int userNameColor, int w, int h, String paramString)
    {
        if (object != null)
            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap((Bitmap) object));
        else
            userBitmap = getIconBitmap(ImageUtils.getSqueBitmap(ImageUtils.readBitMapBase(BaseApplication.appliContext, R.mipmap.avatar_default).copy(Bitmap.Config.ARGB_8888, true)));
        userBitmap = ThumbnailUtils.extractThumbnail(userBitmap, w, h);
        int pixel = CompDeviceInfoUtils.convertOfDip(mContext, userBitmap.getWidth() / 2);
        userBitmap = ImageUtils.getRoundedCornerBitmap(userBitmap, pixel);
        Typeface localTypeface = TextUtils.getFontFace();
        Paint localPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        localPaint.setTypeface(localTypeface);
        localPaint.setAntiAlias(true);
        localPaint.setFakeBoldText(false);
        localPaint.setTextAlign(Paint.Align.LEFT);
        Bitmap ringBitmap = Bitmap.createBitmap(w + 4, h + 4, Bitmap.Config.ARGB_8888);
        Canvas ringCanvas = new Canvas(ringBitmap);
        ringCanvas.drawColor(ContextCompat.getColor(mContext, R.color.white));
        ringBitmap = ImageUtils.getRoundedCornerBitmap(ringBitmap, CompDeviceInfoUtils.convertOfDip(mContext, ringBitmap.getWidth() / 2));
        Paint ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setAlpha(128);
        if (StringUtils.isNull(userName))
            userName = "";
        localPaint.setTextSize(30.0F);
        localPaint.setColor(ContextCompat.getColor(mContext, userNameColor));
        Rect localRect = new Rect();
        localPaint.getTextBounds(userName, 0, userName.length(), localRect);
        // The width is the text width + 134 and the height a fixed 104; both match the default w =
        // h = 100 (a 104 px ring + a 30 px gap). A 160 px name gives a 294 x 104 bitmap.
        Bitmap resultBitmap = Bitmap.createBitmap(localRect.width() + 134, 104, Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(resultBitmap);
        resultCanvas.drawColor(ContextCompat.getColor(mContext, R.color.transparent));
        // Constant.STR_1 skips the ring; getTrainpri4 passes it for its avatar over the covered
        // header.
        if (!Constant.STR_1.equals(paramString))
            resultCanvas.drawBitmap(ringBitmap, 0.0F, 0.0F, ringPaint);
        resultCanvas.drawBitmap(userBitmap, 2.0F, 2.0F, null);
        int nameX = w + 4 + 30;
        int ringHeight = h + 4;
        // The text is centred vertically on the ring: with h = 100 and a 22 px tall name, the
        // baseline is 104 / 2 + 22 / 2 = 63.
        resultCanvas.drawText(userName, nameX, ringHeight / 2 + localRect.height() / 2, localPaint);
        return resultBitmap;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" with a new SimpleDateFormat on each call, using a zh-CN locale.
     * A ParseException is logged and null is returned.
     */
    public static Date stringToDate2(String data) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("zh", "CN"));
        Date date = null;
        try {
            date = format.parse(data);
        } catch (ParseException e) {
            LogUtils.e(e);
        }
        return date;
    }

    //根据长宽和色值生成bitmap
    public static Bitmap creatCoverBitmap(Context mContext, int w, int h, int color){
        // mContext is only used to resolve color, which must be a color resource id, not a packed
        // ARGB value.
        Bitmap coverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas coverCanvas = new Canvas(coverBitmap);
        coverCanvas.drawColor(ContextCompat.getColor(mContext, color));
        return coverBitmap;
    }

}
