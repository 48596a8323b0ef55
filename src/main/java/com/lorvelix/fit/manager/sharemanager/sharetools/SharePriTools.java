/*
 * Builds share posters on Android Canvas bitmaps and reports where each finished poster was saved.
 * A render method first asks BitmapCache for one image, usually the user's avatar or a plan
 * picture. Inside that QueueCallback it may request a second image, such as a medal, the first
 * action's picture or a camera photo. Only then does it draw backgrounds, avatar, text and, in
 * four layouts, a QR code at fixed pixel positions. The finished bitmap goes to setImgForLocal,
 * which saves it and hands its path to ShareDoListener.readyiFinish. Login status decides the
 * avatar URL and the shown name through getMakeImgURL and getMakeImgName.
 */
package com.lorvelix.fit.manager.sharemanager.sharetools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.ThumbnailUtils;
import android.support.v4.content.ContextCompat;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.reformer.CustomReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.imageloader.BitmapCache;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.manager.compdevicemanager.TextUtils;
import com.lorvelix.fit.manager.sharemanager.dataModel.SendModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SharePriTools {
    /**
     * userBitmap and share_detail are instance fields rather than locals, so the callbacks of
     * getTrainPri, getTrainpri4 and getCameraPri4 all write the same userBitmap. gettrainpri2 and
     * getTrainpri2 declare a local userBitmap that shadows the field and leave it untouched.
     */
    Bitmap userBitmap = null, share_detail = null, trainBitmap = null;

    /**
     * Draws a 750x1334 medal or level poster in two nested loads: the avatar first, then
     * model.medalUrl. Drawing happens only in the inner callback, so the listener is called once
     * both loads have answered. The error callbacks are empty, so a failed load never reaches
     * setImgForLocal and shareDoListener gets no call.
     */
    public void getTrainPri(final Context context, final SendModel model, final FitInterfaceUtils.ShareDoListener shareDoListener) {
        final BitmapCache bitmapcache = new BitmapCache();
        // For a user who is not logged in this is "", and that same empty value later skips the
        // round-corner step for the avatar.
        final String makeImg = getMakeImgURL(context, model.userImg);
        bitmapcache.getSingletonImage(makeImg, 2, new QueueCallback() {
            public void onResponse(final Object response) {
                try {
                    Bitmap bitmap = (Bitmap) response;
                    // A null avatar falls back to the bundled avatar_default, copied as a mutable
                    // ARGB_8888 bitmap.
                    if (bitmap == null) {
                        int bg = R.mipmap.avatar_default;
                        bitmap = ImageUtils.readBitMapBase(BaseApplication.appliContext, bg).copy(Bitmap.Config.ARGB_8888, true);
                    }
                    // getIconBitmap passes the avatar through ImageUtils.getSqueBitmap and scales
                    // the result to 150x150. It is stored in the field so the inner callback can
                    // still reach it.
                    userBitmap = getIconBitmap(bitmap);
                    // 获取要显示的勋章图片
                    bitmapcache.getSingletonImage(model.medalUrl, 2, new QueueCallback() {
                        public void onResponse(Object response) {

                            // A missing medal is also replaced by avatar_default, so share_detail
                            // below is never null.
                            if (response == null) {
                                int bg = R.mipmap.avatar_default;
                                response = ImageUtils.readBitMapBase(BaseApplication.appliContext, bg).copy(Bitmap.Config.ARGB_8888, true);
                            }
                            // The whole poster is 750x1334. Its top 894 rows get a colour band
                            // chosen by sharePriFlg, and the white area below holds the avatar,
                            // name and QR code.
                            Bitmap share_bg = Bitmap.createBitmap(750, 1334, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(share_bg);
                            canvas.drawColor(ContextCompat.getColor(context, R.color.white));
                            // textColor keeps this default only for flag "3" and for any unknown
                            // flag; flags "0", "1" and "2" replace it below.
                            int textColor = R.color.mine_medal_train_days;
                            Paint bPaint = new Paint();
                            // Alpha 127 is about half opacity. For flags "1" to "3" the parsed
                            // backgroundColor is therefore drawn half-transparent over the white
                            // poster, while flag "0" draws its level colour with a null paint,
                            // fully opaque.
                            bPaint.setAlpha(127);

                            // Flag "0" is the level-up layout. Its band colour and number colour
                            // both come from the level number.
                            if ("0".equals(model.sharePriFlg)) {

                                int[] LevelColorList = {R.color.mine04_level001_bg,
                                        R.color.mine04_level002_bg, R.color.mine04_level003_bg,
                                        R.color.mine04_level004_bg, R.color.mine04_level005_bg,
                                        R.color.mine04_level006_bg, R.color.mine04_level007_bg,
                                        R.color.mine04_level008_bg, R.color.mine04_level009_bg,
                                        R.color.mine04_level010_bg, R.color.mine04_level011_bg,
                                        R.color.mine04_level012_bg};
                                // Drops the first character of levelText and the last two, then
                                // parses what is left. For example, a 5-character value "A12bc"
                                // gives substring(1, 3) = "12", and count 12 picks
                                // LevelColorList[11]. count must be 1 to 12 to index the twelve
                                // colours, and non-digit text makes Integer.valueOf throw
                                // NumberFormatException.
                                int count = Integer.valueOf(model.levelText.substring(1, model.levelText.length() - 2));// 会员等级
                                Bitmap sbitmap = Bitmap.createBitmap(750, 894, Bitmap.Config.ARGB_8888);
                                Canvas dCanvas = new Canvas(sbitmap);
                                dCanvas.drawColor(ContextCompat.getColor(context, LevelColorList[count - 1]));
                                canvas.drawBitmap(sbitmap, 0, 0, null);
                                textColor = LevelColorList[count - 1];
                            } else if ("1".equals(model.sharePriFlg)) {
                                Bitmap sbitmap = Bitmap.createBitmap(750, 894, Bitmap.Config.ARGB_8888);
                                Canvas zCanvas = new Canvas(sbitmap);
                                // Color.parseColor needs backgroundColor in a form Android
                                // accepts, such as "#RRGGBB". Other text throws
                                // IllegalArgumentException.
                                zCanvas.drawColor(Color.parseColor(model.backgroundColor));
                                canvas.drawBitmap(sbitmap, 0, 0, bPaint);
                                textColor = R.color.share_num_color;
                            } else if ("2".equals(model.sharePriFlg)) {
                                Bitmap sbitmap = Bitmap.createBitmap(750, 894, Bitmap.Config.ARGB_8888);
                                Canvas cCanvas = new Canvas(sbitmap);
                                cCanvas.drawColor(Color.parseColor(model.backgroundColor));
                                canvas.drawBitmap(sbitmap, 0, 0, bPaint);
                                textColor = R.color.mine04_train_times_bg;
                            } else if ("3".equals(model.sharePriFlg)) {
                                Bitmap sbitmap = Bitmap.createBitmap(750, 894, Bitmap.Config.ARGB_8888);
                                Canvas sCanvas = new Canvas(sbitmap);
                                sCanvas.drawColor(Color.parseColor(model.backgroundColor));
                                canvas.drawBitmap(sbitmap, 0, 0, bPaint);
                            }
                            // Only flag "0" resizes the medal, to 500x500. Other flags draw it at
                            // the size it was loaded with, so its width alone sets the horizontal
                            // centring below.
                            share_detail = (Bitmap) response;
                            if ("0".equals(model.sharePriFlg)) {
                                share_detail = Bitmap.createScaledBitmap(share_detail, 500, 500, true);
                            }
                            // 页面上的各个Y坐标
                            int bg_h = share_bg.getHeight();
                            int bg_w = share_bg.getWidth();
                            int icon_w = share_detail.getWidth();
                            // The integer divisions run before the float cast. With a 500-wide
                            // medal, w = 375 - 250 = 125. t is 1334*150/1334 = 150 because the
                            // poster height is always 1334 here.
                            float w = (float) (bg_w / 2 - icon_w / 2), t = (float) (bg_h * 150 / 1334);

                            // p is reused for every text block below. Each block sets its own
                            // size, colour and, later, typeface, so the order of the setters
                            // decides how the next text looks.
                            Paint p = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                            p.setColor(ContextCompat.getColor(context, textColor));
                            p.setTextSize(180);
                            p.setAntiAlias(true);
                            p.setFakeBoldText(false);
                            p.setTextAlign(Paint.Align.CENTER);
                            int icontext_w = bg_w / 2;
                            // Integer maths gives 1334*370/683 = 722, plus 20 = 742. Flag "0" then
                            // draws its two lines at 722 and 777, and the other flags draw tagText
                            // at 742.
                            int icontext_h = (int) (bg_h * 370 / 683) + 20;
                            // A logged-in user's avatar is rounded with a radius of convertOfDip
                            // applied to half its width. The default image used for anonymous
                            // users stays square.
                            if (!StringUtils.isNull(makeImg)) {// 非匿名用户才生成圆形
                                int round = CompDeviceInfoUtils.convertOfDip(context, userBitmap.getWidth() / 2);
                                userBitmap = ImageUtils.getRoundedCornerBitmap(userBitmap, round);
                            }
                            // extractThumbnail runs after rounding, so the round mask is applied
                            // to the 150x150 icon from getIconBitmap and then cropped or scaled to
                            // exactly 150x150.
                            userBitmap = ThumbnailUtils.extractThumbnail(userBitmap, 150, 150);
                            int uimg_w = bg_w / 2 - userBitmap.getWidth() / 2;
                            // 1334*38/57 is 889 in integer maths, and minus half the 150 height
                            // gives 814. uimg_w is 375 - 75 = 300, so the avatar covers x 300 to
                            // 450 and y 814 to 964, above the name baseline at 1012.
                            int uimg_h = bg_h * 38 / 57 - userBitmap.getHeight() / 2;
                            canvas.drawBitmap(userBitmap, uimg_w, uimg_h, null);

                            // A white 150x150 square, rounded the same way, is laid over the
                            // avatar at alpha 51 (20%). It sits exactly on top because it uses the
                            // avatar's own position and size.
                            Bitmap mbitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
                            Canvas mCanvas = new Canvas(mbitmap);
                            mCanvas.drawColor(ContextCompat.getColor(context, R.color.white));
                            int mRound = CompDeviceInfoUtils.convertOfDip(context, mbitmap.getWidth() / 2);
                            mbitmap = ImageUtils.getRoundedCornerBitmap(mbitmap, mRound);
                            Paint mPaint = new Paint();
                            mPaint.setAntiAlias(true);
                            mPaint.setAlpha(51);

                            canvas.drawBitmap(mbitmap, uimg_w, uimg_h, mPaint);

                            p.setTextSize(30);
                            p.setColor(ContextCompat.getColor(context, R.color.app_title_color));
                            // For an anonymous user getMakeImgName returns "", so nothing visible
                            // is drawn at the name position.
                            String text_show = getMakeImgName(context, model.userName);
                            Rect rectText = new Rect();
                            p.getTextBounds(text_show, 0, text_show.length(), rectText);
                            // 姓名
                            int text_w = bg_w / 2;
                            canvas.drawText(text_show, text_w, 1012, p);

                            // The medal is drawn with its top-left corner at (w, t). For flag "0"
                            // that is (125, 150), so it covers y 150 to 650 in the coloured band.
                            canvas.drawBitmap(share_detail, w, t, null);
                            // Flag "0" draws two white lines, the tag text and the level text. The
                            // other flags draw tagText in black, and some of them add a large
                            // number.
                            if ("0".equals(model.sharePriFlg)) {
                                // 已在FIT上训练
                                p.setColor(ContextCompat.getColor(context, R.color.white));
                                String icon_text01 = "已在 Fit 上训练" + model.tagText;
                                p.setTextSize(28);
                                canvas.drawText(icon_text01, icontext_w, icontext_h - 20, p);

                                // 会员等级提升了
                                String icon_text02 = "迈入" + model.levelText;
                                p.setTextSize(30);
                                canvas.drawText(icon_text02, icontext_w, icontext_h + 35, p);
                            } else {
                                // 自定义 勋章
                                p.setTextSize(33);
                                p.setColor(ContextCompat.getColor(context, R.color.black));
                                String icon_text = model.tagText;
                                Rect rectIconText = new Rect();
                                p.getTextBounds(icon_text, 0, icon_text.length(), rectIconText);
                                canvas.drawText(icon_text, icontext_w, icontext_h, p);

                                // The big number is drawn for every flag "2", and for flag "1"
                                // only when tagText equals the fixed label compared here. Flags
                                // "0" and "3" never draw it.
                                if (("1".equals(model.sharePriFlg) && "最长连续训练天数".equals(model.tagText)) || "2".equals(model.sharePriFlg)) {
                                    String count_text = model.num;
                                    // Setting the typeface here carries over to the QR caption
                                    // drawn later with the same paint.
                                    Typeface font = TextUtils.getFontFace();
                                    p.setTypeface(font);
                                    p.setColor(ContextCompat.getColor(context, textColor));
                                    float numSize;
                                    // The font size shrinks as the text gets longer. Three
                                    // characters use 150, four use 120, and any other length (one,
                                    // two, or five and more) uses 180. For example, "365" is drawn
                                    // at 150 and centred on x 375 with its baseline at
                                    // 1334*462/1334 = 462.
                                    if (count_text.length() == 3) {
                                        numSize = 150;
                                    } else if (count_text.length() == 4) {
                                        numSize = 120;
                                    } else {
                                        numSize = 180;
                                    }
                                    p.setTextSize(numSize);

                                    int cpunt_w = bg_w / 2;
                                    int cpunt_h = bg_h * 462 / 1334;
                                    canvas.drawText(count_text, cpunt_w, cpunt_h, p);

                                }
                            }
                            // The QR resource goes through getIconBitmap, so it becomes 150x150.
                            // Placed at (300, 1096), it is centred on x 375 and covers y 1096 to
                            // 1246, above the caption baseline at 1288.
                            Bitmap codeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.q_rcode);
                            codeBitmap = getIconBitmap(codeBitmap);
                            canvas.drawBitmap(codeBitmap, 300, 1096, null);
                            String content = "长按识别二维码，立即拥有你的私人健身教练";
                            p.setTextSize(24);
                            Rect rectContent = new Rect();
                            p.getTextBounds(content, 0, content.length(), rectContent);
                            p.setColor(ContextCompat.getColor(context, R.color.black));
                            p.setTextAlign(Paint.Align.CENTER);
                            canvas.drawText(content, text_w, 1288, p);
                            // Saving and notifying the listener is the last step, so
                            // shareDoListener only gets a path once the whole poster is drawn.
                            setImgForLocal(share_bg, shareDoListener);
                        }

                        public void onErrorResponse() {

                        }
                    });
                } catch (Exception e) {
                    // The try block covers the avatar handling and the setup of the medal request,
                    // and any exception there is logged through LogUtils.e instead of propagating.
                    LogUtils.e(e);
                }
            }

            public void onErrorResponse() {

            }
        });
    }

    /**
     * Draws a 750x1334 totals poster from model.trainNum, trainDay and calorie. It makes a single
     * avatar load, and the empty error callback means the listener is never called if that load
     * fails.
     */
    public void gettrainpri2(final Context context, final SendModel model, final FitInterfaceUtils.ShareDoListener shareDoListener) {
        BitmapCache bitmapcache = new BitmapCache();
        // The avatar URL comes from the passed model, but the name drawn later comes from
        // FitApplication.userModel.
        final String makeImg = getMakeImgURL(context, model.userImg);
        bitmapcache.getSingletonImage(makeImg, 2, new QueueCallback() {
            public void onResponse(Object response) {

                if (response == null) {
                    int bg = R.mipmap.avatar_default;
                    response = ImageUtils.readBitMapBase(BaseApplication.appliContext, bg).copy(Bitmap.Config.ARGB_8888, true);
                }
                // The white poster gets an opaque app_title_color band over its top 894 rows,
                // because this band is drawn with a null paint.
                Bitmap share_bg = Bitmap.createBitmap(750, 1334, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(share_bg);
                canvas.drawColor(context.getResources().getColor(R.color.white));
                Bitmap sBitmap = Bitmap.createBitmap(750, 894, Bitmap.Config.ARGB_8888);
                Canvas sCanvas = new Canvas(sBitmap);
                sCanvas.drawColor(context.getResources().getColor(R.color.app_title_color));
                canvas.drawBitmap(sBitmap, 0, 0, null);

                int bg_w = share_bg.getWidth();
                int bg_h = share_bg.getHeight();

                // getIconBitmap makes the avatar 150x150. Unlike getTrainPri there is no
                // extractThumbnail step, so its size is whatever getIconBitmap's matrix scaling
                // produces.
                Bitmap userBitmap = getIconBitmap((Bitmap) response);
                if (!StringUtils.isNull(makeImg)) {// 非匿名用户才生成圆形
                    int round = CompDeviceInfoUtils.convertOfDip(context, userBitmap.getWidth() / 2);
                    userBitmap = ImageUtils.getRoundedCornerBitmap(userBitmap, round);
                }
                int uimg_w = bg_w / 2 - userBitmap.getWidth() / 2;
                // This uses the same maths as getTrainPri: 1334*38/57 - 75 = 814 and 375 - 75 =
                // 300, and the rounded white overlay at alpha 51 is drawn on the same spot.
                int uimg_h = bg_h * 38 / 57 - userBitmap.getHeight() / 2;
                canvas.drawBitmap(userBitmap, uimg_w, uimg_h, null);
                Bitmap mBitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(mBitmap);
                mCanvas.drawColor(ContextCompat.getColor(context, R.color.white));
                int mRound = CompDeviceInfoUtils.convertOfDip(context, mBitmap.getWidth() / 2);
                mBitmap = ImageUtils.getRoundedCornerBitmap(mBitmap, mRound);
                Paint mPaint = new Paint();
                mPaint.setAntiAlias(true);
                mPaint.setAlpha(51);

                canvas.drawBitmap(mBitmap, uimg_w, uimg_h, mPaint);

                // The four text sizes are 30 for the title, 24 for labels and units, 30 for the
                // name and 53 for the big numbers drawn with p2.
                float title_f = 30, stitle_f = 24, name_f = 30, ntitle_f = 53;

                int text_w = bg_w / 2;
                Typeface font = TextUtils.getFontFace();
                Paint p = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                p.setColor(ContextCompat.getColor(context, R.color.white));
                p.setTextSize(title_f);
                p.setAntiAlias(true);
                p.setFakeBoldText(false);
                p.setTextAlign(Paint.Align.CENTER);

                Paint p2 = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                p2.setColor(ContextCompat.getColor(context, R.color.white));
                p2.setTypeface(font);
                p2.setTextSize(ntitle_f);
                p2.setAntiAlias(true);
                p2.setFakeBoldText(false);
                p2.setTextAlign(Paint.Align.CENTER);
                // p3 draws the name in the band colour at 1334*1013/1334 = 1013, just under the
                // avatar, which ends at y 964.
                String userName = getMakeImgName(context, FitApplication.userModel.userName);
                Paint p3 = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                p3.setTextSize(name_f);
                p3.setTypeface(font);
                p3.setAntiAlias(true);
                p3.setFakeBoldText(false);
                p3.setTextAlign(Paint.Align.CENTER);
                p3.setColor(ContextCompat.getColor(context, R.color.app_title_color));
                canvas.drawText(userName, text_w, bg_h * 1013 / 1334, p3);
                String title = "我在 Fit 上总共训练";
                p.setTextSize(title_f);
                // bg_h*N/683 is integer maths with bg_h fixed at 1334. The title lands at 107 and
                // "finished" at 199, and the number row lands at 273. The first divider is at 332,
                // the days label at 398 and the days row at 468. The second divider is at 531, the
                // calorie label at 593 and the calorie row at 664.
                canvas.drawText(title, text_w, bg_h * 55 / 683, p);
                p.setColor(ContextCompat.getColor(context, R.color.white));
                String finishText = "完成训练";
                p.setTextSize(stitle_f);
                // setColor has just reset the alpha to the colour's own. Setting 127 afterwards
                // makes the label half-transparent white.
                p.setAlpha(127);
                canvas.drawText(finishText, text_w, bg_h * 102 / 683, p);
                String countText = "次";
                String count = model.trainNum;
                // getNumCor returns offsets that put the number and its unit side by side, 30
                // pixels apart, around x 375. p is at size 24 here and p2 at 53, so the measured
                // widths match the sizes used for drawing.
                float countFloat[] = getNumCor(countText, count, p, p2);
                p.setTextSize(stitle_f);
                p.setAlpha(255);
                // The number is drawn with p2 (white, custom font, size 53) and centred 15 pixels
                // left of 375. p's alpha changes only affect the unit drawn next at alpha 127.
                canvas.drawText(count, text_w + countFloat[3], bg_h * 140 / 683, p2);
                p.setAlpha(127);
                canvas.drawText(countText, text_w + countFloat[2], bg_h * 140 / 683, p);
                Paint paint = new Paint(Paint.DITHER_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1);
                paint.setColor(ContextCompat.getColor(context, R.color.share_text_dingzhi));
                paint.setAntiAlias(true);
                // The 250-pixel divider is centred on x 375, from 250 to 500, and drawn with a
                // 1-pixel stroke paint separate from the text paints.
                canvas.drawLine(text_w - 125, bg_h * 170 / 683, text_w + 125, bg_h * 170 / 683, paint);
                String trainText = "训练天数";
                p.setAntiAlias(true);
                p.setTextSize(stitle_f);
                p.setColor(ContextCompat.getColor(context, R.color.white));
                p.setAlpha(127);
                canvas.drawText(trainText, text_w, bg_h * 204 / 683, p);
                String dayText = "天";
                String day = model.trainDay;
                float dayFloat[] = getNumCor(dayText, day, p, p2);
                p.setTextSize(stitle_f);
                p.setAlpha(255);
                canvas.drawText(day, text_w + dayFloat[3], bg_h * 240 / 683, p2);
                p.setAlpha(127);
                canvas.drawText(dayText, text_w + dayFloat[2], bg_h * 240 / 683, p);
                canvas.drawLine(text_w - 125, bg_h * 272 / 683, text_w + 125, bg_h * 272 / 683, paint);
                p.setColor(ContextCompat.getColor(context, R.color.white));
                String missText = "共消耗";
                p.setTextSize(stitle_f);
                p.setAntiAlias(true);
                p.setColor(ContextCompat.getColor(context, R.color.white));
                p.setAlpha(127);
                canvas.drawText(missText, text_w, bg_h * 304 / 683, p);
                String cariolText = "千卡";
                String cariol = model.calorie;
                float cariolFloat[] = getNumCor(cariolText, cariol, p, p2);
                p.setTextSize(stitle_f);
                p.setAlpha(255);
                canvas.drawText(cariol, text_w + cariolFloat[3], bg_h * 340 / 683, p2);
                p.setAlpha(127);
                canvas.drawText(cariolText, text_w + cariolFloat[2], bg_h * 340 / 683, p);

                // The QR code and caption use the same positions as in getTrainPri: a 150x150 code
                // at (300, 1096) and the caption baseline at 1288.
                Bitmap codeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.q_rcode);
                codeBitmap = getIconBitmap(codeBitmap);
                canvas.drawBitmap(codeBitmap, 300, 1096, null);
                String content = "长按识别二维码，立即拥有你的私人健身教练";
                p.setTextSize(24);
                Rect rectContent = new Rect();
                p.getTextBounds(content, 0, content.length(), rectContent);
                p.setColor(ContextCompat.getColor(context, R.color.black));
                p.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(content, text_w, 1288, p);
                setImgForLocal(share_bg, shareDoListener);
            }

            public void onErrorResponse() {

            }
        });
    }

    /**
     * Draws a custom-course poster for the current user from reformer._curriculumModel. The
     * avatar, or for anonymous users a stock background, is blurred behind white text. The only
     * trigger is the avatar load, so a failed load gives no listener call.
     */
    public void getTrainpri2(final Context context, final CustomReformer reformer, final FitInterfaceUtils.ShareDoListener shareDoListener) {
        BitmapCache bitmapcache = new BitmapCache();
        final String makeImg = getMakeImgURL(context, FitApplication.userModel.userImg);
        bitmapcache.getSingletonImage(makeImg, 2, new QueueCallback() {
            public void onResponse(Object response) {

                if (response == null) {
                    int bg = R.mipmap.avatar_default;
                    response = ImageUtils.readBitMapBase(BaseApplication.appliContext, bg).copy(Bitmap.Config.ARGB_8888, true);
                }
                CurriculumModel model = reformer._curriculumModel;

                // response1 is the avatar after ImageUtils.getSqueBitmap. It serves both as the
                // background source and as the round avatar.
                Bitmap response1 = ImageUtils.getSqueBitmap((Bitmap) response);
                int icon = R.mipmap.ic_launcher;
                int bg = R.mipmap.share_mo_bg;

                Bitmap iconBitmap = ImageUtils.readBitMapBase(context, icon).copy(Bitmap.Config.ARGB_8888, true);
                iconBitmap = Bitmap.createScaledBitmap(iconBitmap, 80, 80, true);

                Bitmap bgBitmap = ImageUtils.readBitMapBase(context, bg).copy(Bitmap.Config.ARGB_8888, true);
                Bitmap baseBitmap;
                // An anonymous user (makeImg is "") gets the share_mo_bg resource stretched to
                // 750x1180. A logged-in user gets ImageUtils.getSuiBitmap of the avatar at
                // 750x1180, resized again to exactly that size before blurring.
                if (StringUtils.isNull(makeImg)) {
                    baseBitmap = Bitmap.createScaledBitmap(bgBitmap, 750, 1180, true);
                } else {
                    baseBitmap = Bitmap.createScaledBitmap(ImageUtils.getSuiBitmap(response1, 750, 1180), 750, 1180, true);
                }
                // Width and height are read after blurBitmap, so all positions below are based on
                // the bitmap that blurBitmap returns.
                baseBitmap = ImageUtils.blurBitmap(baseBitmap, context);
                int bg_w = baseBitmap.getWidth();
                int bg_h = baseBitmap.getHeight();

                Canvas canvas = new Canvas(baseBitmap);
                Bitmap wBitmap = Bitmap.createBitmap(750, 1180, Bitmap.Config.ARGB_8888);
                Canvas wCanvas = new Canvas(wBitmap);
                wCanvas.drawColor(ContextCompat.getColor(context, R.color.black));
                Paint wPaint = new Paint();
                wPaint.setAntiAlias(true);
                wPaint.setAlpha(76);
                // A black 750x1180 layer at alpha 76, about 30%, darkens the blurred picture so
                // the white text stays readable.
                canvas.drawBitmap(wBitmap, 0, 0, wPaint);
                Bitmap userBitmap = getIconBitmap((Bitmap) response1);
                if (!StringUtils.isNull(makeImg)) {// 非匿名用户才生成圆形
                    int round = CompDeviceInfoUtils.convertOfDip(context, userBitmap.getWidth() / 2);
                    userBitmap = ImageUtils.getRoundedCornerBitmap(userBitmap, round);
                }
                // The avatar is cut to 182x182 and placed with its top at y 200 and left edge at
                // bg_w/2 - 91, which is 284 for a 750-wide background.
                userBitmap = ThumbnailUtils.extractThumbnail(userBitmap, 182, 182);
                int uimg_w = bg_w / 2 - userBitmap.getWidth() / 2;
                int uimg_h = 200;
                canvas.drawBitmap(userBitmap, uimg_w, uimg_h, null);

                float title_f = 36, title_s = 24, title_t = 30;
                Typeface font = TextUtils.getFontFace();
                Paint p = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                p.setColor(ContextCompat.getColor(context, R.color.white));
                p.setTypeface(font);
                p.setTextSize(title_f);
                p.setAntiAlias(true);
                p.setFakeBoldText(false);
                p.setTextAlign(Paint.Align.CENTER);

                String title01 = getMakeImgName(context, FitApplication.userModel.userName) + "的定制课程";
                Rect recttitle01 = new Rect();
                // Both titles are measured while the size is still 36 (title_f), before p switches
                // to 24 for the date range.
                p.getTextBounds(title01, 0, title01.length(), recttitle01);

                String title02 = model.startDate + "-" + model.endDate;
                Rect recttitle02 = new Rect();
                p.getTextBounds(title02, 0, title02.length(), recttitle02);

                p.setTextSize(title_f);
                // With CENTER alignment, an x of width/2 + 96 puts the title's left edge at 96.
                // Adding half its height to 525 puts the baseline near 525 plus half the text
                // height.
                canvas.drawText(title01, recttitle01.width() / 2 + 96, recttitle01.height() / 2 + 525, p);
                p.setTextSize(title_s);

                // The date range starts where the name title ends, at x 96 plus title01's measured
                // width, and shares its vertical position.
                canvas.drawText(title02, recttitle01.width() + 96 + recttitle02.width() / 2, recttitle02.height() / 2 + 525, p);
                // The line uses the text paint p, so it is white and runs from x 96 to 656 at y
                // 576.
                canvas.drawLine(96, 576, 656, 576, p);
                Paint paint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                paint.setColor(ContextCompat.getColor(context, R.color.white));
                paint.setAntiAlias(true);
                paint.setFakeBoldText(false);
                paint.setTextAlign(Paint.Align.LEFT);
                String cmt = "Fit为你私人定制健身计划，通过智能反馈，精细调整下阶段的训练课程，为你匹配更适合的训练方式和运动强度。";
                Rect rectcmt = new Rect();
                p.getTextBounds(cmt, 0, cmt.length(), rectcmt);
                // The fixed intro text is split into 24-character slices, and the last slice takes
                // the remainder. For example, a 50-character text gives yu = 2 and size = 48/24 +
                // 1 = 3 lines of 24, 24 and 2 characters.
                int yu = cmt.length() % 24;
                int size;
                if (yu < 0) {
                    size = (cmt.length() - yu) / 24;
                } else {
                    size = (cmt.length() - yu) / 24 + 1;
                }
                for (int i = 0; i < size; i++) {
                    paint.setTextSize(title_s);
                    String wirtText;
                    if (size - 1 == i) {
                        wirtText = cmt.substring(i * 24, cmt.length());
                    } else {
                        wirtText = cmt.substring(i * 24, (i + 1) * 24);
                    }
                    // The line pitch is the measured height of the whole intro plus 5 pixels, with
                    // the first baseline at 604 plus half that height.
                    canvas.drawText(wirtText, 95, 604 + rectcmt.height() / 2 + (rectcmt.height() + 5) * i, paint);
                }

                String timeTitle = "总时长";
                Rect recttimeTitle = new Rect();
                p.getTextBounds(timeTitle, 0, timeTitle.length(), recttimeTitle);
                // The three stat columns are centred on x 171, 375 and 585. Labels use size 24 at
                // baseline 791 plus half their height, and values use size 30 at 832 plus half
                // their height.
                canvas.drawText(timeTitle, 171, 791 + recttimeTitle.height() / 2, p);

                p.setTextSize(title_t);
                String time = model.customDays + "天";
                Rect recttime = new Rect();
                p.getTextBounds(time, 0, time.length(), recttime);
                canvas.drawText(time, 171, 832 + recttime.height() / 2, p);

                p.setTextSize(title_s);
                String consumeTitle = "总消耗";
                Rect rectconsumeTitle = new Rect();
                p.getTextBounds(consumeTitle, 0, consumeTitle.length(), rectconsumeTitle);
                canvas.drawText(consumeTitle, 375, 791 + rectconsumeTitle.height() / 2, p);

                p.setTextSize(title_t);
                String consume = model.calorie + "千卡";
                Rect consumeRect = new Rect();
                p.getTextBounds(consume, 0, consume.length(), consumeRect);
                canvas.drawText(consume, 375, 832 + consumeRect.height() / 2, p);

                p.setTextSize(title_s);
                String diffTitle = "难度";
                Rect diffTitleRect = new Rect();
                p.getTextBounds(diffTitle, 0, diffTitle.length(), diffTitleRect);
                canvas.drawText(diffTitle, 585, 791 + diffTitleRect.height() / 2, p);

                p.setTextSize(title_t);
                String diff = model.difficultName;
                // difficultName "0" maps to the first level label and "1" to the second. Anything
                // else, including null, falls to the third label, because "0".equals(null) is
                // false.
                if ("0".equals(diff)) {
                    diff = "初级";
                } else if ("1".equals(diff)) {
                    diff = "中级";
                } else {
                    diff = "高级";
                }
                Rect diffRect = new Rect();
                p.getTextBounds(diff, 0, diff.length(), diffRect);
                canvas.drawText(diff, 585, 832 + diffRect.height() / 2, p);

                // The launcher icon, scaled to 80x80, is centred on (270, 1087), which puts its
                // top-left corner at (230, 1047).
                canvas.drawBitmap(iconBitmap, 270 - iconBitmap.getWidth() / 2, 1087 - iconBitmap.getHeight() / 2, null);
                p.setTextSize(title_t);
                String logText = "私人健身教练";
                Rect rectlog = new Rect();
                p.getTextBounds(logText, 0, logText.length(), rectlog);
                // With CENTER alignment, x = 340 + width/2 puts the caption's left edge at 340,
                // just right of the icon, which ends at x 310.
                canvas.drawText(logText, 340 + rectlog.width() / 2, 1083 + rectlog.height() / 2, p);
                setImgForLocal(baseBitmap, shareDoListener);
            }

            public void onErrorResponse() {

            }
        });
    }

    /**
     * Draws a plan poster from model.planImageURL. The image is squared, scaled to 560x560 and
     * drawn sharp over a blurred 750x1180 copy of itself, with the plan name and intro text below.
     */
    public void getTrainpri3(final Context context, final PlanModel model, final FitInterfaceUtils.ShareDoListener shareDoListener) {
        BitmapCache bitmapcache = new BitmapCache();
        bitmapcache.getSingletonImage(model.planImageURL, 2, new QueueCallback() {
            public void onResponse(Object response) {

                // A missing plan image falls back to the avatar_default resource.
                if (response == null) {
                    int bg = R.mipmap.avatar_default;
                    response = ImageUtils.readBitMapBase(BaseApplication.appliContext, bg).copy(Bitmap.Config.ARGB_8888, true);
                }

                Bitmap response1 = ImageUtils.getSqueBitmap((Bitmap) response);

                int icon = R.mipmap.ic_launcher;
                Bitmap iconBitmap = ImageUtils.readBitMapBase(context, icon).copy(Bitmap.Config.ARGB_8888, true);
                iconBitmap = Bitmap.createScaledBitmap(iconBitmap, 80, 80, true);
                // lightBitmap is the 560x560 card. Its stats are drawn onto it through lightCanvas
                // before it is placed on the poster.
                Bitmap lightBitmap = Bitmap.createScaledBitmap(response1, 560, 560, true);
                Canvas lightCanvas = new Canvas(lightBitmap);
                // The blurred background is built from lightBitmap before any text is drawn on it,
                // so the stats appear only on the sharp card and not in the blurred backdrop.
                Bitmap baseBitmap = Bitmap.createScaledBitmap(ImageUtils.getSuiBitmap(lightBitmap, 750, 1180), 750, 1180, true);
                baseBitmap = ImageUtils.blurBitmap(baseBitmap, context);

                Canvas canvas = new Canvas(baseBitmap);

                float text_f = 30, text_s = 24, text_t = 36;

                Typeface font = TextUtils.getFontFace();
                Paint p = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                p.setColor(ContextCompat.getColor(context, R.color.white));
                p.setTypeface(font);
                p.setTextSize(text_f);
                p.setAntiAlias(true);
                p.setFakeBoldText(false);
                p.setTextAlign(Paint.Align.CENTER);

                // Plan type "1" shows only the project count, left-aligned at (19, 528). Other
                // types show three columns at x 85, 279 and 489 inside the card, with labels at
                // baseline 483 and values at 528.
                if ("1".equals(model.type)) {
                    p.setTextAlign(Paint.Align.LEFT);
                    String text = model.projectNum + "个课程";
                    lightCanvas.drawText(text, 19, 528, p);
                } else {
                    String text01 = "总时长";
                    // trainType "3" uses the shorter duration label. Other train types keep the
                    // default label.
                    if ("3".equals(model.trainType)) {
                        text01 = "时长";
                    }
                    p.setTextSize(text_s);
                    lightCanvas.drawText(text01, 85, 483, p);

                    p.setTextSize(text_f);
                    String text02 = model.planTrainDuration;
                    lightCanvas.drawText(text02, 85, 528, p);

                    p.setTextSize(text_s);
                    String text03 = "消耗";
                    lightCanvas.drawText(text03, 279, 483, p);

                    p.setTextSize(text_f);
                    String text04 = model.planKaluri;
                    lightCanvas.drawText(text04, 279, 528, p);

                    p.setTextSize(text_s);
                    String text05 = "难度";
                    lightCanvas.drawText(text05, 489, 483, p);

                    p.setTextSize(text_f);
                    String text06 = model.planDifficultyLevel;
                    lightCanvas.drawText(text06, 489, 528, p);

                }

                p.setTextAlign(Paint.Align.CENTER);
                // The card's top-left corner is at (95, 150), so it covers x 95 to 655, which
                // matches the 560-pixel line drawn at y 836.
                canvas.drawBitmap(lightBitmap, 95, 150, null);
                String title = model.planName;
                p.setTextSize(text_t);
                Rect recttitle = new Rect();
                p.getTextBounds(title, 0, title.length(), recttitle);

                p.setTextAlign(Paint.Align.LEFT);
                // The plan name is left-aligned at x 95 and size 36, with its baseline at 785 plus
                // half its measured height.
                canvas.drawText(title, 95, 785 + recttitle.height() / 2, p);
                p.setTextAlign(Paint.Align.CENTER);
                canvas.drawLine(95, 836, 655, 836, p);
                p.setTextSize(text_s);
                String cmt = model.planIntroduce;
                Rect rectcmt = new Rect();
                p.getTextBounds(cmt, 0, cmt.length(), rectcmt);
                p.setTextAlign(Paint.Align.LEFT);
                // This is the same 24-character slicing as in getTrainpri2, applied to
                // planIntroduce, which must be non-null for length(). The first baseline is 864
                // plus half the measured height, and the pitch is that height plus 5.
                int yu = cmt.length() % 24;
                int size;
                if (yu < 0) {
                    size = (cmt.length() - yu) / 24;
                } else {
                    size = (cmt.length() - yu) / 24 + 1;
                }
                for (int i = 0; i < size; i++) {
                    p.setTextSize(text_s);
                    String wirtText;
                    if (size - 1 == i) {
                        wirtText = cmt.substring(i * 24, cmt.length());
                    } else {
                        wirtText = cmt.substring(i * 24, (i + 1) * 24);
                    }
                    canvas.drawText(wirtText, 95, 864 + rectcmt.height() / 2 + (rectcmt.height() + 5) * i, p);
                }
                p.setTextAlign(Paint.Align.CENTER);
                // This uses the same icon and caption placement as getTrainpri2: an 80x80 launcher
                // icon centred on (270, 1087) and the caption starting at x 340.
                canvas.drawBitmap(iconBitmap, 270 - iconBitmap.getWidth() / 2, 1087 - iconBitmap.getHeight() / 2, null);
                p.setTextSize(text_f);
                String logText = "私人健身教练";
                Rect rectlog = new Rect();
                p.getTextBounds(logText, 0, logText.length(), rectlog);
                canvas.drawText(logText, 340 + rectlog.width() / 2, 1083 + rectlog.height() / 2, p);
                setImgForLocal(baseBitmap, shareDoListener);
            }

            public void onErrorResponse() {

            }
        });
    }

    /**
     * Draws a workout-summary poster. The top half holds plan info and an action photo. The avatar
     * and date sit at the join, and a list of stages and actions follows below. The poster's
     * height grows with the number of stages and actions.
     */
    public void getTrainpri4(final Context context, final PlanModel model, final FitInterfaceUtils.ShareDoListener shareDoListener) {
        BitmapCache bitmapcache = new BitmapCache();

        final String makeImg = getMakeImgURL(context, FitApplication.userModel.userImg);

        bitmapcache.getSingletonImage(makeImg, 2, new QueueCallback() {
            public void onResponse(final Object response) {

                if (response != null) {
                    // The avatar goes through getSqueBitmap and getIconBitmap, and is stored in
                    // the shared field for the inner callback.
                    userBitmap = getIconBitmap(ImageUtils.getSqueBitmap((Bitmap) response));
                } else {
                    userBitmap = ImageUtils.readBitMapBase(FitApplication.appliContext, R.mipmap.avatar_default).copy(Bitmap.Config.ARGB_8888, true);
                    userBitmap = getIconBitmap(ImageUtils.getSqueBitmap(userBitmap));
                }
                // A 120x120 thumbnail is made here. It is rounded only inside the inner callback,
                // right before drawing.
                userBitmap = ThumbnailUtils.extractThumbnail(userBitmap, 120, 120);

                // This needs stageArray to hold at least one stage and the first stage to hold at
                // least one action. Otherwise get(0) throws IndexOutOfBoundsException before the
                // second load starts.
                String actionImgUrl = model.stageArray.get(0).actionArray.get(0).actionImageURL;
                BitmapCache actionBitmapcache = new BitmapCache();
                actionBitmapcache.getSingletonShareImage(actionImgUrl, 1, new QueueCallback() {
                    public void onResponse(final Object response) {

                        // otherHeight starts at 48 and gains 48 for each stage. allSize counts all
                        // actions across stages.
                        int i, j, otherHeight = 48, allSize = 0, fixedHeight = 805, dynamicHeight = 45;

                        for (i = 0; i < model.stageArray.size(); i++) {
                            otherHeight = otherHeight + 48;
                            allSize = allSize + model.stageArray.get(i).actionArray.size();
                        }
                        // For example, two stages with 3 and 4 actions give otherHeight = 48 + 96
                        // = 144 and allSize = 7. realHeight is then 805 + 144 + 45*(2 + 7) = 1354.
                        int realHeight = fixedHeight + otherHeight + (dynamicHeight * (model.stageArray.size() + allSize));

                        Bitmap baseBitmap = Bitmap.createBitmap(750, realHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(baseBitmap);

                        canvas.drawColor(context.getResources().getColor(R.color.white));
                        int text_w = 375;
                        float nameSize = 28;
                        float dataSize = 22;
                        float trainNameSize = 60;
                        float titleContentSize = 26;
                        float contentSize = 24;
                        Paint p = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                        p.setColor(ContextCompat.getColor(context, R.color.white));
                        p.setAntiAlias(true);
                        p.setFakeBoldText(false);
                        p.setTextAlign(Paint.Align.CENTER);
                        Bitmap imgBitmap;
                        // A loaded action image is squared and scaled to 375x375. Without one, the
                        // placeholder depends on login and userSex: not logged in or any sex other
                        // than "0" gives the female image, and "0" gives the male one.
                        if (response != null) {
                            imgBitmap = getLogoIconBitmap((Bitmap) response, 375, 375, 1);

                        } else {
                            // 头像 进行 判断
                            String strLoginStatus = SharePreferenceUtils.getLoginStatus(context);
                            if (!"login".equals(strLoginStatus)) {// 匿名用户
                                imgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_img_default_female);
                            } else {
                                String sexFlg = FitApplication.userModel.userSex;
                                if ("0".equals(sexFlg)) {
                                    imgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_img_default_male);
                                } else {
                                    imgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_img_default_female);
                                }
                            }
                            imgBitmap = getLogoIconBitmap(imgBitmap, 375, 375, 1);

                        }
                        // The action image fills the top-right quarter, from x 375 to 750 and y 0
                        // to 375. The info block fills the top-left quarter.
                        canvas.drawBitmap(imgBitmap, 375, 0, null);
                        Bitmap infoBitmap = Bitmap.createBitmap(375, 375, Bitmap.Config.ARGB_8888);
                        Canvas infoBitmapCanvas = new Canvas(infoBitmap);
                        infoBitmapCanvas.drawColor(ContextCompat.getColor(context, R.color.app_title_color));
                        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_share);
                        // Flag 0 skips squaring, so the logo is stretched to exactly 64x40
                        // whatever its aspect ratio.
                        logoBitmap = getLogoIconBitmap(logoBitmap, 64, 40, 0);

                        infoBitmapCanvas.drawBitmap(logoBitmap, 26, 50, null);

                        p.setTextAlign(Paint.Align.LEFT);
                        String trainName = model.planName;
                        p.setTextSize(trainNameSize);

                        // Setting 32 right after trainNameSize means the plan name is drawn at 32,
                        // at (30, 130) on the info block.
                        p.setTextSize(32);
                        p.setColor(ContextCompat.getColor(context, R.color.white));
                        infoBitmapCanvas.drawText(trainName, 30, 130, p);
                        p.setTextSize(22);
                        String data = "完成" + model.finishSection;
                        infoBitmapCanvas.drawText(data, 30, 163, p);
                        String strTime = model.planTrainDuration;
                        if (!StringUtils.isNull(strTime)) {
                            // The duration is expected to look like "12:30", which becomes the
                            // label plus "  12'30''". A value without a colon makes list[1] throw
                            // ArrayIndexOutOfBoundsException, and an empty value is drawn
                            // unchanged.
                            String[] list = strTime.split(":");
                            strTime = "时长" + "  " + list[0] + "'" + list[1] + "''";
                        }

                        infoBitmapCanvas.drawText(strTime, 30, 266, p);
                        String caluri = "消耗" + "  " + model.planKaluri;
                        infoBitmapCanvas.drawText(caluri, 30, 296, p);

                        canvas.drawBitmap(infoBitmap, 0, 0, null);

                        Bitmap transBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.transparent_border);
                        transBitmap = ThumbnailUtils.extractThumbnail(transBitmap, 132, 132);
                        int round01 = CompDeviceInfoUtils.convertOfDip(context, transBitmap.getWidth() / 2);
                        transBitmap = ImageUtils.getRoundedCornerBitmap(transBitmap, round01);
                        // The 132x132 rounded border is centred on (375, 375), the corner where
                        // the two top quarters meet the area below, so the avatar straddles that
                        // edge.
                        int leftSize = 375 - transBitmap.getWidth() / 2;
                        int topSize = 375 - transBitmap.getHeight() / 2;
                        canvas.drawBitmap(transBitmap, leftSize, topSize, null);

                        // The 120x120 avatar is rounded here and also centred on (375, 375). Its
                        // top-left corner is (315, 315), inside the 6-pixel margin of the 132
                        // border.
                        int round02 = CompDeviceInfoUtils.convertOfDip(context, userBitmap.getWidth() / 2);
                        userBitmap = ImageUtils.getRoundedCornerBitmap(userBitmap, round02);
                        leftSize = 375 - userBitmap.getWidth() / 2;
                        topSize = 375 - userBitmap.getHeight() / 2;
                        canvas.drawBitmap(userBitmap, leftSize, topSize, null);

                        Bitmap mBitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
                        Canvas mCanvas = new Canvas(mBitmap);
                        mCanvas.drawColor(ContextCompat.getColor(context, R.color.white));
                        int mRound = CompDeviceInfoUtils.convertOfDip(context, mBitmap.getWidth() / 2);
                        mBitmap = ImageUtils.getRoundedCornerBitmap(mBitmap, mRound);
                        Paint mPaint = new Paint();
                        mPaint.setAntiAlias(true);
                        mPaint.setAlpha(51);

                        // The white alpha-51 overlay uses x = leftSize and a fixed y of 315. For a
                        // 120 avatar that equals topSize, so the overlay covers the avatar
                        // exactly.
                        canvas.drawBitmap(mBitmap, leftSize, 315, mPaint);

                        String name = getMakeImgName(context, FitApplication.userModel.userName);
                        p.setTextSize(nameSize);
                        p.setColor(ContextCompat.getColor(context, R.color.app_title_color));
                        p.setTextAlign(Paint.Align.CENTER);
                        Rect rectText = new Rect();
                        p.getTextBounds(name, 0, name.length(), rectText);
                        // The name is centred on x 375 with its baseline 455 plus its height below
                        // the top, under the avatar, which ends at y 435.
                        canvas.drawText(name, text_w, 455 + rectText.height(), p);
                        String dataTime;
                        // Without planTitleDate, the current time is formatted as yyyy-MM-dd HH:mm
                        // in the zh-CN locale and its dashes are turned into dots. A given
                        // planTitleDate has its slashes turned into dots instead.
                        if (StringUtils.isNull(model.planTitleDate)) {
                            Date date = new Date();
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", new Locale("zh", "CN"));
                            dataTime = formatter.format(date);
                            dataTime = dataTime.replace("-", ".");
                        } else {
                            dataTime = model.planTitleDate.replace("/", ".");
                        }

                        p.setTextSize(dataSize);
                        p.setColor(ContextCompat.getColor(context, R.color.search_conditions_color));
                        Rect rectDataTime = new Rect();
                        p.getTextBounds(dataTime, 0, dataTime.length(), rectDataTime);
                        // The alpha is set after setColor, so the date is drawn at 60% opacity.
                        p.setAlpha(153);
                        canvas.drawText(dataTime, text_w, 495 + rectDataTime.height(), p);

                        int lastDataH = 0;
                        int eveData_h;

                        // Stage rows are stacked using lastDataH, the offset of the previous
                        // stage's last action from 529. For the first stage the header baseline is
                        // 529 + 67 = 596 and its divider is near 614, with actions at 650, 695 and
                        // 740, which sets lastDataH to 211. The second stage adds a 19-pixel gap,
                        // so its header lands at 529 + 211 + 19 + 67 = 826.
                        for (i = 0; i < model.stageArray.size(); i++) {
                            StageModel stageModel = model.stageArray.get(i);
                            String trainStage;
                            trainStage = stageModel.stageName;
                            p.setTextSize(titleContentSize);
                            p.setColor(ContextCompat.getColor(context, R.color.mine_act_name));
                            int height;
                            if (i == 0) {
                                height = 0;
                            } else {
                                height = 19;
                            }

                            int stage_h = 529 + lastDataH + height + 48 + 19;

                            p.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText(trainStage, 44, stage_h, p);
                            // Each stage row shows its name at the left, x 44, and its formatted
                            // duration right-aligned at x 706.
                            String tStageTime = StringUtils.timeFloat2Str(stageModel.duration);
                            p.setTextAlign(Paint.Align.RIGHT);
                            canvas.drawText(tStageTime, 706, stage_h, p);
                            p.setTextAlign(Paint.Align.CENTER);

                            p.setColor(ContextCompat.getColor(context, R.color.search_conditions_line_color));
                            canvas.drawLine(44, 529 + lastDataH + 85 + height, 706, 529 + lastDataH + 86 + height, p);

                            for (j = 0; j < stageModel.actionArray.size(); j++) {
                                ActionModel actionModel = stageModel.actionArray.get(j);

                                p.setTextSize(titleContentSize);
                                p.setColor(ContextCompat.getColor(context, R.color.search_conditions_color));
                                // Action rows are 45 pixels apart, starting 121 below 529 +
                                // lastDataH + gap. Each row holds the action duration at x 44, the
                                // name at x 104 and the trained time right-aligned at x 706.
                                eveData_h = 529 + lastDataH + height + j * 45 + 102 + 19;
                                p.setTextAlign(Paint.Align.LEFT);
                                String trainTime = actionModel.actionDuration;
                                canvas.drawText(trainTime, 44, eveData_h, p);
                                String trainEveData = actionModel.actionName;
                                canvas.drawText(trainEveData, 104, eveData_h, p);
                                String trainRelTime = actionModel.trainDuration;
                                p.setTextAlign(Paint.Align.RIGHT);
                                canvas.drawText(trainRelTime, 706, eveData_h, p);

                                // lastDataH only changes at a stage's last action. A stage with no
                                // actions leaves it as it was, so the next stage is placed
                                // relative to the earlier one.
                                if (j == stageModel.actionArray.size() - 1) {
                                    lastDataH = eveData_h - 529;
                                }
                            }
                        }

                        Bitmap sBitmap = Bitmap.createBitmap(750, 276, Bitmap.Config.ARGB_8888);
                        Canvas sCanvas = new Canvas(sBitmap);
                        sCanvas.drawColor(ContextCompat.getColor(context, R.color.mine_notice_bg));
                        // The 276-pixel grey footer band starts at realHeight - 276. The QR code
                        // starts at realHeight - 242, so its 150 rows end 92 above the bottom.
                        canvas.drawBitmap(sBitmap, 0, realHeight - 276, null);
                        Bitmap codeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.q_rcode);
                        codeBitmap = getIconBitmap(codeBitmap);
                        canvas.drawBitmap(codeBitmap, 300, realHeight - 92 - 150, null);
                        String content = "长按识别二维码，立即拥有你的私人健身教练";
                        p.setTextSize(contentSize);
                        Rect rectContent = new Rect();
                        p.getTextBounds(content, 0, content.length(), rectContent);
                        p.setColor(ContextCompat.getColor(context, R.color.black));
                        p.setTextAlign(Paint.Align.CENTER);
                        // This simplifies to realHeight - 55 + half the caption height. For a
                        // 1354-high poster that is about 1299 plus half the text height.
                        int content_h = realHeight - 31 - 36 + rectContent.height() / 2 + 12;
                        canvas.drawText(content, text_w, content_h, p);

                        setImgForLocal(baseBitmap, shareDoListener);
                    }

                    public void onErrorResponse() {

                    }
                });
            }

            public void onErrorResponse() {

            }
        });
    }

    /**
     * Draws a camera-share poster: a 10-pixel grey frame around a white card holding the photo, a
     * round avatar, the user's name, the wrapped feeling text, the plan name, three info values
     * and a QR code. The feeling text decides how tall the card is.
     */
    public void getCameraPri4(final Context context, final PlanModel model, final FitInterfaceUtils.ShareDoListener shareDoListener) {
        BitmapCache bitmapcache = new BitmapCache();

        final String makeImg = getMakeImgURL(context, FitApplication.userModel.userImg);

        bitmapcache.getSingletonImage(makeImg, 2, new QueueCallback() {
            public void onResponse(final Object response) {

                if (response != null) {
                    userBitmap = getIconBitmap(ImageUtils.getSqueBitmap((Bitmap) response));
                } else {
                    userBitmap = ImageUtils.readBitMapBase(FitApplication.appliContext, R.mipmap.avatar_default).copy(Bitmap.Config.ARGB_8888, true);
                    userBitmap = getIconBitmap(ImageUtils.getSqueBitmap(userBitmap));
                }
                userBitmap = ThumbnailUtils.extractThumbnail(userBitmap, 120, 120);

                //单独圆角
                int round02 = CompDeviceInfoUtils.convertOfDip(context, userBitmap.getWidth() / 2);
                // Unlike getTrainpri4, the avatar is rounded once here, before the photo load, so
                // the inner callback draws it as is.
                userBitmap = ImageUtils.getRoundedCornerBitmap(userBitmap, round02);
                BitmapCache bitmapcache_p = new BitmapCache();

                bitmapcache_p.getSingletonImage(model.shareCameraImg, 2, new QueueCallback() {
                    public void onResponse(final Object response) {
                        Bitmap squBitmap;
                        if (response != null) {
                            squBitmap = (Bitmap) response;
                        } else {
                            // When the cache gives nothing, ImageUtils.getImageBitmap is tried
                            // with the same address. A null result there leads to a plain white
                            // 730x730 square below.
                            squBitmap = ImageUtils.getImageBitmap(model.shareCameraImg, 1);
                        }

                        Paint p = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                        p.setAntiAlias(true);
                        p.setFakeBoldText(false);

                        // A null shareFeeling becomes an empty array. The loop then never runs and
                        // height stays 0, so one empty line remains and addHeight becomes 1*(0 +
                        // 15) = 15.
                        char[] feelings = model.shareFeeling == null ? new char[0] : model.shareFeeling.toCharArray();
                        ArrayList<String> feelList = new ArrayList<>();
                        StringBuffer tmpFeelText = new StringBuffer();
                        StringBuffer saveFeelText = new StringBuffer();
                        int height = 0, spaceHeight = 15;
                        // 按 670 宽度折行，最多保留 5 行
                        for (int i = 0; i < feelings.length; i++) {
                            tmpFeelText.append(feelings[i]);
                            p.setTextSize(30);
                            p.setTextAlign(Paint.Align.LEFT);
                            p.setColor(ContextCompat.getColor(context, R.color.black));
                            Rect rectContent = new Rect();
                            p.getTextBounds(tmpFeelText.toString(), 0, tmpFeelText.length(), rectContent);
                            if (rectContent.width() > 670) {
                                feelList.add(saveFeelText.toString());
                                saveFeelText = new StringBuffer();
                                saveFeelText.append(feelings[i]);
                                tmpFeelText = new StringBuffer();
                                tmpFeelText.append(feelings[i]);
                            } else {
                                saveFeelText.append(feelings[i]);
                            }
                            // The line height is taken from the first measurement only, which
                            // covers just the first character, and it is used for every line's
                            // spacing.
                            if (height == 0) {
                                height = rectContent.height();
                            }
                            // A sixth line means the text is too long. The sixth is dropped, the
                            // fifth loses its last 8 characters and gets six dots, and
                            // saveFeelText is set to null so the step after the loop adds nothing
                            // more.
                            if (feelList.size() > 5) {
                                saveFeelText = null;
                                feelList.remove(feelList.size() - 1);
                                String tmpStr = feelList.get(4);
                                tmpStr = tmpStr.substring(0, tmpStr.length() - 8) + "......";
                                feelList.set(4, tmpStr);
                                break;
                            }
                        }
                        // The unfinished last line is added here. If it becomes the sixth line,
                        // the same cut to five lines is applied.
                        if (saveFeelText != null) {
                            feelList.add(saveFeelText.toString());
                            if (feelList.size() > 5) {
                                feelList.remove(feelList.size() - 1);
                                String tmpStr = feelList.get(4);
                                tmpStr = tmpStr.substring(0, tmpStr.length() - 8) + "......";
                                feelList.set(4, tmpStr);
                            }
                        }
                        // For example, three lines with a height of 22 give addHeight = 3*(22 +
                        // 15) = 111, so the poster is 750x1573 and the card is 730x1553.
                        int addHeight = feelList.size() * (height + spaceHeight);
                        String[] infos = {"第1次", "1分钟", "1千卡"};
                        // shareInfoStr is split on single spaces, and indexes 0 to 2 are read
                        // later, so it needs at least three parts. The built-in three-value
                        // default is used only when it is empty.
                        if (!StringUtils.isNull(model.shareInfoStr)) {
                            infos = model.shareInfoStr.split(" ");
                        }
                        Bitmap baseBitmap = Bitmap.createBitmap(750, addHeight + 1462, Bitmap.Config.ARGB_8888);

                        Canvas basesCanvas = new Canvas(baseBitmap);
                        // The outer bitmap is filled with mine_notice_bg. The card is drawn on it
                        // at (10, 10), so that colour shows as a 10-pixel frame on every side.
                        basesCanvas.drawColor(ContextCompat.getColor(context, R.color.mine_notice_bg));

                        Bitmap baseSecBitmap = Bitmap.createBitmap(730, addHeight + 1442, Bitmap.Config.ARGB_8888);
                        Canvas baseCanvas = new Canvas(baseSecBitmap);
                        baseCanvas.drawColor(ContextCompat.getColor(context, R.color.white));

                        if (squBitmap != null) {
                            squBitmap = getLogoIconBitmap(squBitmap, 730, 730, 1);
                        } else {
                            squBitmap = Bitmap.createBitmap(730, 730, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(squBitmap);
                            canvas.drawColor(ContextCompat.getColor(context, R.color.white));
                        }
                        baseCanvas.drawBitmap(squBitmap, 0, 0, null);

                        Bitmap mbitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
                        Canvas mCanvas = new Canvas(mbitmap);
                        mCanvas.drawColor(ContextCompat.getColor(context, R.color.white));
                        int mRound = CompDeviceInfoUtils.convertOfDip(context, mbitmap.getWidth() / 2);
                        mbitmap = ImageUtils.getRoundedCornerBitmap(mbitmap, mRound);
                        Paint mPaint = new Paint();
                        mPaint.setAntiAlias(true);
                        mPaint.setAlpha(51);
                        // The offset uses userBitmap's size of 120, which matches this 120
                        // overlay, so the overlay is centred on (365, 740) in card coordinates.
                        baseCanvas.drawBitmap(mbitmap, 365 - userBitmap.getWidth() / 2, 740 - userBitmap.getHeight() / 2, mPaint);

                        Bitmap kBitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
                        Canvas kCanvas = new Canvas(kBitmap);
                        kCanvas.drawColor(ContextCompat.getColor(context, R.color.white));
                        int round = CompDeviceInfoUtils.convertOfDip(context, kBitmap.getWidth() / 2);
                        kBitmap = ImageUtils.getRoundedCornerBitmap(kBitmap, round);
                        Paint wPaint = new Paint();
                        wPaint.setAntiAlias(true);
                        wPaint.setAlpha(0x80);
                        // A white 128x128 rounded disc at alpha 0x80 is drawn before the avatar.
                        // The 120 avatar then covers its centre, and only a 4-pixel
                        // half-transparent rim shows.
                        baseCanvas.drawBitmap(kBitmap, 365 - kBitmap.getWidth() / 2, 740 - kBitmap.getHeight() / 2, wPaint);

                        baseCanvas.drawBitmap(userBitmap, 365 - userBitmap.getWidth() / 2, 740 - userBitmap.getHeight() / 2, null);

                        // The name is taken straight from userModel.userName, not through
                        // getMakeImgName, so it is drawn whatever the login status.
                        String name = FitApplication.userModel.userName;
                        p.setTextSize(30);
                        p.setColor(ContextCompat.getColor(context, R.color.black));
                        p.setTextAlign(Paint.Align.CENTER);
                        baseCanvas.drawText(name, 365, 840, p);

                        p.setTextSize(30);
                        p.setTextAlign(Paint.Align.LEFT);
                        p.setColor(ContextCompat.getColor(context, R.color.black));
                        // The feeling block is 670 wide and addHeight + 5 high, and it is placed
                        // at (30, 873) on the card.
                        Bitmap feelingBitmap = Bitmap.createBitmap(670, addHeight + 5, Bitmap.Config.ARGB_8888);
                        Canvas feelCanvas = new Canvas(feelingBitmap);

                        for (int i = 0; i < feelList.size(); i++) {
                            // Baselines are height*(i + 1) + 15*i. With height 22 the lines sit at
                            // 22, 59 and 96.
                            feelCanvas.drawText(feelList.get(i), 0, height * (i + 1) + spaceHeight * i, p);
                        }
                        baseCanvas.drawBitmap(feelingBitmap, 30, 873, null);

                        p.setAlpha(255);
                        p.setTextSize(1);
                        p.setColor(ContextCompat.getColor(context, R.color.search_conditions_line_color));
                        // The divider and everything under it move down by addHeight, so longer
                        // feeling text pushes the plan name, info values and QR block lower.
                        baseCanvas.drawLine(30, 910 + addHeight, 700, 910 + addHeight, p);

                        String subject = model.planName;
                        p.setTextSize(40);
                        p.setColor(ContextCompat.getColor(context, R.color.black));
                        p.setTextAlign(Paint.Align.CENTER);

                        Rect rectSubject = new Rect();
                        p.getTextBounds(subject, 0, subject.length(), rectSubject);
                        baseCanvas.drawText(subject, 365, 960 + addHeight + rectSubject.height(), p);

                        p.setAlpha(153);
                        p.setTextSize(30);
                        p.setColor(ContextCompat.getColor(context, R.color.search_conditions_color));
                        p.setTextAlign(Paint.Align.CENTER);
                        String sportCountText = infos[0];
                        Rect countRect = new Rect();
                        p.getTextBounds(sportCountText, 0, sportCountText.length(), countRect);
                        // The three info values are centred on x 193, 365 and 536, with baselines
                        // at 1064 + addHeight.
                        baseCanvas.drawText(sportCountText, 365 - 172, 1064 + addHeight, p);
                        String sportTimeText = infos[1];
                        Rect timeRect = new Rect();
                        p.getTextBounds(sportTimeText, 0, sportTimeText.length(), timeRect);
                        baseCanvas.drawText(sportTimeText, 365, 1064 + addHeight, p);
                        String sportkaluriText = infos[2];
                        Rect kaluriRect = new Rect();
                        p.getTextBounds(sportkaluriText, 0, sportkaluriText.length(), kaluriRect);
                        baseCanvas.drawText(sportkaluriText, 365 + 171, 1064 + addHeight, p);

                        p.setAlpha(255);
                        Bitmap lineBitmap = Bitmap.createBitmap(730, 10, Bitmap.Config.ARGB_8888);
                        Canvas lineCanvas = new Canvas(lineBitmap);
                        lineCanvas.drawColor(ContextCompat.getColor(context, R.color.mine_notice_bg));
                        // A 10-pixel grey strip at 1114 + addHeight separates the info row from
                        // the 328-high QR block, which starts at 1124 + addHeight.
                        baseCanvas.drawBitmap(lineBitmap, 0, 1114 + addHeight, null);
                        Bitmap bottomBitmap = Bitmap.createBitmap(730, 328, Bitmap.Config.ARGB_8888);
                        Bitmap codeBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.q_rcode);
                        codeBitmap = getIconBitmap(codeBitmap);
                        Canvas codeCanvas = new Canvas(bottomBitmap);
                        // Inside the bottom block, the QR code is centred on x 365 with its top at
                        // 60, and the caption baseline is at 255.
                        codeCanvas.drawBitmap(codeBitmap, 365 - codeBitmap.getWidth() / 2, 60, null);
                        String content = "长按识别二维码，立即拥有你的私人健身教练";
                        p.setTextSize(24);
                        Rect rectContent = new Rect();
                        p.getTextBounds(content, 0, content.length(), rectContent);
                        p.setColor(ContextCompat.getColor(context, R.color.black));
                        p.setTextAlign(Paint.Align.CENTER);
                        codeCanvas.drawText(content, 365, 255, p);
                        baseCanvas.drawBitmap(bottomBitmap, 0, 1114 + 10 + addHeight, null);
                        basesCanvas.drawBitmap(baseSecBitmap, 10, 10, null);

                        setImgForLocal(baseBitmap, shareDoListener);
                    }

                    public void onErrorResponse() {

                    }
                });
            }

            public void onErrorResponse() {

            }
        });
    }

    /**
     * Copies a drawable resource into a mutable bitmap and saves it through ImageUtils.saveBitmap
     * under the given name with mode "1". The returned path is built here from
     * Constant.SHARE_PRI_PATH and the name, not reported by saveBitmap. It points at the saved
     * file only if saveBitmap writes to that folder under that name.
     */
    public String getLocalBitmapUri(Context context, int icon, String name) {
        Bitmap iconBitmap = ImageUtils.readBitMapBase(context, icon).copy(Bitmap.Config.ARGB_8888, true);
        String imgPath = Constant.SHARE_PRI_PATH + "/" + name;
        ImageUtils.saveBitmap(iconBitmap, name, "1");
        return imgPath;
    }

    /**
     * Returns offsets for a number drawn with p2 and its unit drawn with p, both centred. Index 0
     * is the unit width, 1 is the number width, 2 is the unit's offset and 3 is the number's
     * offset (-15). For example, a 60-wide number and 24-wide unit around x 375 put the number
     * from 330 to 390 and the unit's centre at 375 + 30 + 12 + 15 = 432, from 420 to 444, leaving
     * a 30-pixel gap.
     */
    private float[] getNumCor(String sys, String value, Paint p, Paint p2) {
        float[] erFloat = new float[4];
        Rect sysRect = new Rect();
        Rect valueRect = new Rect();
        p.getTextBounds(sys, 0, sys.length(), sysRect);
        erFloat[0] = sysRect.width();
        p2.getTextBounds(value, 0, value.length(), valueRect);
        erFloat[1] = valueRect.width();
        erFloat[2] = erFloat[1] / 2 + erFloat[0] / 2 + 15;
        erFloat[3] = -15;
        return erFloat;
    }

    /**
     * This is the single exit for every render method. The file name is the current date-time from
     * DateUtils plus Constant.SHARE_PRI_NAME, saved with mode "0". The path handed to readyiFinish
     * is built the same way as in getLocalBitmapUri, so it assumes saveBitmap writes under
     * SHARE_PRI_PATH.
     */
    private void setImgForLocal(Bitmap share_bg, FitInterfaceUtils.ShareDoListener shareDoListener) {
        // 保存到本地图片,返回
        String imgName = DateUtils.getCurDateTime() + Constant.SHARE_PRI_NAME;
        String imgPath = Constant.SHARE_PRI_PATH + "/" + imgName;
        ImageUtils.saveBitmap(share_bg, imgName, "0");
        shareDoListener.readyiFinish(imgPath);
    }

    /**
     * Makes a 150x150 icon. The input first passes through ImageUtils.getSqueBitmap, and a matrix
     * then scales the result by 150/width and 150/height. For example, a 300x300 input scales by
     * 0.5 on both axes, while a non-square result would be stretched to the same 150x150.
     */
    private Bitmap getIconBitmap(Bitmap userIcon) {
        Bitmap squeBitmap = ImageUtils.getSqueBitmap(userIcon); // 转化成正方形
        // 缩放到150*150
        float scaleWidth = (float) 150 / squeBitmap.getWidth();
        float scaleHeight = (float) 150 / squeBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(squeBitmap, 0, 0, squeBitmap.getWidth(), squeBitmap.getHeight(), matrix, true);

    }

    /**
     * Scales a bitmap to width x height with a matrix. flg 1 passes it through getSqueBitmap
     * first, and any other flg scales the original as is, so a 128x128 logo asked for at 64x40 is
     * squashed vertically.
     */
    private Bitmap getLogoIconBitmap(Bitmap userIcon, float width, float height, int flg) {
        if (flg == 1) {
            userIcon = ImageUtils.getSqueBitmap(userIcon); // 转化成正方形
        }
        float scaleWidth = width / userIcon.getWidth();
        float scaleHeight = height / userIcon.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(userIcon, 0, 0, userIcon.getWidth(), userIcon.getHeight(), matrix, true);
    }

    /**
     * Returns "" whenever the stored login status is anything but "login", including null. The
     * render methods then load with an empty URL and rely on their null-response fallbacks.
     */
    private String getMakeImgURL(Context context, String img) {
        String strLoginStatus = SharePreferenceUtils.getLoginStatus(context);
        if (!"login".equals(strLoginStatus)) {// 匿名用户
            return "";
        }
        return img;
    }

    /**
     * Uses the same login test as getMakeImgURL. Anonymous users get "", so posters that use this
     * helper draw no name.
     */
    private String getMakeImgName(Context context, String name) {
        String strLoginStatus = SharePreferenceUtils.getLoginStatus(context);
        if (!"login".equals(strLoginStatus)) {// 匿名用户
            return "";
        }
        return name;
    }

}
