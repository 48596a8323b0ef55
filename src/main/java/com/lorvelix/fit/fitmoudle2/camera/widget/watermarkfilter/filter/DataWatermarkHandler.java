/*
 * Renders a transparent ARGB overlay bitmap, 750 pixels wide, that carries training data as a
 * watermark in one of six layouts. A caller builds the handler with the context, training info
 * string, train name and move time, optionally sets photo data, picks the layout and the white or
 * black colouring through updWMStatus, and then calls execute. execute dispatches to one draw
 * method. The size-aware layouts derive the overlay height from the photo's width and height, and
 * the text layouts parse the training info through convertTrainInfo and the time through
 * strConvertTime. Any exception while drawing is logged and yields null instead of a bitmap.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;
import com.lorvelix.fit.fitmoudle2.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DataWatermarkHandler {

    private Context context;
    /**
     * strTrainInfo is read by space-separated position: token 0 feeds layout 05's category line,
     * token 1 must hold a colon-separated time, and token 2 holds the calorie text. strMoveTime
     * may be rewritten by strConvertTime.
     */
    private String strTrainInfo, strTrainName, strMoveTime;
    /**
     * Only the two day-count layouts (types 0 and 1) read this, and it must be set through
     * setPhotoData before they run.
     */
    private CoursePhotoData photoData;
    /**
     * Chooses white or black assets and text colour in every layout, and stays true until
     * updWMStatus changes it.
     */
    private boolean whiteWMFlg = true;
    /**
     * bitmapWidth and bitmapHeight stay 0 with the first constructor, which makes the size-aware
     * layouts fall back to a 750 high canvas. type selects the layout in execute.
     */
    private int bitmapWidth, bitmapHeight, type;

    /**
     * Leaves the photo size at 0, so every layout draws on a 750 by 750 canvas.
     */
    public DataWatermarkHandler(Context mContext, String mTrainInfo, String trainName, String moveTime){
        context = mContext;
        strTrainInfo = mTrainInfo;
        strTrainName = trainName;
        strMoveTime = moveTime;
    }

    /**
     * The photo size passed here only sets the overlay's aspect ratio, because every layout
     * creates a canvas 750 pixels wide.
     */
    public DataWatermarkHandler(Context mContext, int bmpWidth, int bmpHeight, String mTrainInfo, String trainName, String moveTime){
        context = mContext;
        bitmapWidth = bmpWidth;
        bitmapHeight = bmpHeight;
        strTrainInfo = mTrainInfo;
        strTrainName = trainName;
        strMoveTime = moveTime;
    }

    /**
     * Returns this so the call can chain straight into execute.
     */
    public DataWatermarkHandler updWMStatus(int filterType, boolean whiteFlg){
        type = filterType;
        whiteWMFlg = whiteFlg;
        return this;
    }

    /**
     * The default label sits with case 0, so a type outside 0 to 5 renders the day-count layout.
     * Each branch returns null on failure rather than throwing.
     */
    public Bitmap execute() {
        switch (type) {
            default:
            case 0:
                return executeWatermark01();
            case 1:
                return executeWatermark02();
            case 2:
                return executeWatermark03();
            case 3:
                return executeWatermark04();
            case 4:
                return executeWatermark05();
            case 5:
                return executeWatermark06();
        }
    }

    /**
     * 天数样式
     */
    private Bitmap executeWatermark01() {
        try {
            // Fixed 750 by 750 canvas whatever bitmapWidth and bitmapHeight hold.
            Bitmap target = Bitmap.createBitmap(750, 750, Bitmap.Config.ARGB_8888);// 背景图片
            Canvas canvas = new Canvas(target); // 新建画布
            canvas.drawColor(ContextCompat.getColor(context, android.R.color.transparent));// 画布清屏
            // 画背景图片
            Bitmap mWaterMark = ImageUtils.readBitMapBase(context, whiteWMFlg ? R.mipmap.brand_days1_white : R.mipmap.brand_days1_black);
            canvas.drawBitmap(mWaterMark, 150, 150, null);
            // The asset is recycled as soon as it is drawn, because the canvas already holds its
            // pixels. It must not be used after this.
            mWaterMark.recycle();
            Typeface typeface = TextUtils.getFontFaceByWM(); // 字体文件
            Paint textPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG); // 画笔
            textPaint.setColor(ContextCompat.getColor(context, whiteWMFlg ? R.color.white : R.color.black));
            textPaint.setTypeface(typeface);
            textPaint.setAntiAlias(true); // 去锯齿
            textPaint.setFakeBoldText(false); // 粗体
            // With centre alignment, the x values near 370 mark the middle of each line, so the
            // three lines stay centred whatever their length.
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(28);
            canvas.drawText(context.getResources().getString(R.string.model2_034), 372, 307, textPaint);
            textPaint.setTextSize(60);
            // This throws if photoData was never set. The exception is caught below and the method
            // returns null.
            canvas.drawText(photoData.punchDays, 368, 398, textPaint);
            textPaint.setTextSize(40);
            canvas.drawText(context.getResources().getString(R.string.common_060), 370, 457, textPaint);
            return target;
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }

    }

    /**
     * 连续天数样式
     */
    private Bitmap executeWatermark02() {
        try {
            Bitmap target = Bitmap.createBitmap(750, 750, Bitmap.Config.ARGB_8888);// 背景图片
            Canvas canvas = new Canvas(target); // 新建画布
            canvas.drawColor(ContextCompat.getColor(context, android.R.color.transparent));// 画布清屏
            Bitmap mWaterMark = ImageUtils.readBitMapBase(context, whiteWMFlg ? R.mipmap.brand_days2_white : R.mipmap.brand_days2_black);
            canvas.drawBitmap(mWaterMark, 150, 150, null);
            mWaterMark.recycle();
            Typeface typeface = TextUtils.getFontFaceByWM(); // 字体文件
            Paint textPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG); // 画笔
            textPaint.setColor(ContextCompat.getColor(context, whiteWMFlg ? R.color.white : R.color.black));
            textPaint.setTypeface(typeface);
            textPaint.setAntiAlias(true); // 去锯齿
            textPaint.setFakeBoldText(false); // 粗体
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(28);
            canvas.drawText(context.getResources().getString(R.string.common_059), 371, 325, textPaint);
            textPaint.setTextSize(60);
            // Same layout as 01, but it shows continuousDays, with the caption and unit lines at
            // slightly different heights.
            canvas.drawText(photoData.continuousDays, 368, 398, textPaint);
            textPaint.setTextSize(40);
            canvas.drawText(context.getResources().getString(R.string.common_060), 370, 447, textPaint);
            return target;
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * 图标加课程信息和时间样式
     */
    private Bitmap executeWatermark03() {
        try {
            float ratio = (float) (bitmapWidth) / bitmapHeight;
            // Keeps the photo's aspect ratio at a width of 750. For example, a 1080 by 1440 photo
            // gives a ratio of 0.75 and a height of 1000. A width of 0 short-circuits to 750, so
            // the undefined ratio from 0/0 is never used.
            int bgHeight = (bitmapWidth == 0) ? 750 : (int) (750 / ratio);//背景高度

            Bitmap target = Bitmap.createBitmap(750, bgHeight, Bitmap.Config.ARGB_8888);// 背景图片
            Canvas canvas = new Canvas(target); // 新建画布
            canvas.drawColor(ContextCompat.getColor(context, android.R.color.transparent));// 画布清屏

            // 加水印Icon
            Bitmap oldbmp = ImageUtils.readBitMapBase(context, whiteWMFlg ? R.mipmap.data_watermark_white_icon : R.mipmap.data_watermark_black_icon);
            // 将bitmap放至指定大小
            Bitmap mWaterMark = ImageUtils.createBitmapBySize(oldbmp, 135, 135);
            // The 135 pixel icon's top sits at bgHeight - 202, so its bottom lands 67 pixels above
            // the canvas edge, beside the three text lines at x 310.
            canvas.drawBitmap(mWaterMark, 180, bgHeight - 113 - 89, null);
            mWaterMark.recycle();
            // 处理字体
            Paint textPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG); // 画笔
            textPaint.setColor(ContextCompat.getColor(context, whiteWMFlg ? R.color.white : R.color.black));
            textPaint.setTypeface(TextUtils.getFontFaceByWM());
            textPaint.setTextSize(30);
            textPaint.setAntiAlias(true); // 去锯齿
            textPaint.setFakeBoldText(false); // 粗体
            textPaint.setTextAlign(Paint.Align.LEFT);
            //编制板课信息
            String[] strTime = convertTrainInfo();
            // strTime[0] is the duration in minute'second'' form and strTime[1] is the calorie
            // text. staTime is the month, day, weekday and clock line.
            String staTime = strConvertTime(0);
            // Baselines 163, 123 and 80 pixels above the bottom stack the three lines about 40
            // pixels apart.
            canvas.drawText(strTime[0], 310, bgHeight - 163, textPaint);
            canvas.drawText(strTime[1], 310, bgHeight - 123, textPaint);
            canvas.drawText(staTime, 310, bgHeight - 80, textPaint);
            return target;
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * 卡路里样式
     */
    private Bitmap executeWatermark04() {
        try {
            float ratio = (float) (bitmapWidth) / bitmapHeight;
            // Same aspect-ratio height as layout 03, with the same 750 fallback for a width of 0.
            int bgHeight = (bitmapWidth == 0) ? 750 : (int) (750 / ratio);//背景高度
            Bitmap target = Bitmap.createBitmap(750, bgHeight, Bitmap.Config.ARGB_8888);// 背景图片
            Canvas canvas = new Canvas(target); // 新建画布
            canvas.drawColor(ContextCompat.getColor(context, android.R.color.transparent));// 画布清屏

            Typeface typeface = TextUtils.getFontFaceByWM(); // 字体文件
            Paint textPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG); // 画笔
            textPaint.setColor(ContextCompat.getColor(context, whiteWMFlg ? R.color.white : R.color.black));
            textPaint.setTypeface(typeface);
            textPaint.setTextSize(93);
            textPaint.setAntiAlias(true); // 去锯齿
            textPaint.setFakeBoldText(false); // 粗体
            textPaint.setTextAlign(Paint.Align.LEFT);
            // setAlpha must follow setColor, because setColor also sets alpha. The alpha of 210
            // then applies to the text, both lines and the logo, since all of them are drawn with
            // this paint.
            textPaint.setAlpha(210); // 透明度
            // Stroke width only affects the two drawLine calls. Text drawn in the default fill
            // style ignores it.
            textPaint.setStrokeWidth(15);// 线的宽度
            //上横线
            canvas.drawLine(271, (float) (bgHeight / 2.0 - 150), 346, (float) (bgHeight / 2.0 - 150), textPaint);
            //编制板课信息
            String[] strTime = convertTrainInfo();
            canvas.drawText(strTime[0], 272, (float) (bgHeight / 2.0 - 22), textPaint);
            // Splits the calorie text at its first capital C, such as the CAL that
            // convertTrainInfo substitutes, so 150CAL gives the value 150 and the unit CAL. Text
            // with no C gives -1, substring throws, and the method returns null.
            int cIndex = strTime[1].indexOf("C");
            String calorieValue = strTime[1].substring(0, cIndex);
            canvas.drawText(calorieValue, 272, (float) (bgHeight / 2.0 + 110), textPaint);
            String calorieUnit = strTime[1].substring(cIndex, strTime[1].length());
            textPaint.setTextSize(33);
            // The unit starts after the digits, estimated at 47 pixels per character. Three digits
            // put it at x 278 + 141 = 419, raised 50 pixels above the value's baseline in the
            // smaller size.
            canvas.drawText(calorieUnit, 278 + calorieValue.length() * 47, (float) (bgHeight / 2.0 + 60), textPaint);
            //下横线
            canvas.drawLine(272, (float) (bgHeight / 2.0 + 150), 395, (float) (bgHeight / 2.0 + 150), textPaint);
            // 加logo
            Bitmap oldBmp = ImageUtils.readBitMapBase(context, whiteWMFlg ? R.mipmap.watermark_white_logo_icon : R.mipmap.watermark_black_logo_icon);
            // 将bitmap放至指定大小
            Bitmap mWaterMark = ImageUtils.createBitmapBySize(oldBmp, 72, 50);
            // The top of the 72 by 50 logo is 72 pixels above the bottom, which leaves 22 pixels
            // below it.
            canvas.drawBitmap(mWaterMark, 270 + 84, bgHeight - 72, textPaint);
            mWaterMark.recycle();
            return target;
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * Logo加课程名称样式
     */
    private Bitmap executeWatermark05() {
        try {
            float ratio = (float) (bitmapWidth) / bitmapHeight;
            int bgHeight = (bitmapWidth == 0) ? 750 : (int) (750 / ratio);//背景高度
            Bitmap target = Bitmap.createBitmap(750, bgHeight, Bitmap.Config.ARGB_8888);// 背景图片
            Canvas canvas = new Canvas(target); // 新建画布
            canvas.drawColor(ContextCompat.getColor(context, android.R.color.transparent));// 画布清屏
            // 加水印Icon
            Bitmap oldBmp = ImageUtils.readBitMapBase(context, R.mipmap.logo);
            // 将bitmap放至指定大小
            Bitmap mWaterMark = ImageUtils.createBitmapBySize(oldBmp, 106, 75);
            // This logo has no white or black variant; only the text colour follows whiteWMFlg.
            canvas.drawBitmap(mWaterMark, 53, 53, null);
            mWaterMark.recycle();
            // 处理字体
            Paint textPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG); // 画笔
            textPaint.setColor(ContextCompat.getColor(context, whiteWMFlg ? R.color.white : R.color.black));
            textPaint.setTextSize(48);
            textPaint.setAntiAlias(true); // 去锯齿
            textPaint.setFakeBoldText(false); // 粗体
            textPaint.setTextAlign(Paint.Align.LEFT);
            //课程名称
            canvas.drawText(strTrainName, 53, 188, textPaint);
            //详细分类
            textPaint.setTextSize(27);
            // Puts the common_026 string in front of the first space-separated token of the
            // training info.
            canvas.drawText(StringUtils.getStringResources(R.string.common_026) + strTrainInfo.split(" ")[0], 53, 247, textPaint);
            //时间、卡路里
            textPaint.setTextSize(48);
            textPaint.setTypeface(TextUtils.getFontFaceByWM());
            String[] strTime = convertTrainInfo();
            canvas.drawText(strTime[0], 100, bgHeight - 59, textPaint);
            // The duration is left-aligned at x 100 and the calories right-aligned at x 650, on
            // the same baseline 59 pixels above the bottom.
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(strTime[1], 650, bgHeight - 59, textPaint);
            return target;
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * Fit图标加课程信息和时间样式
     */
    private Bitmap executeWatermark06() {
        try {
            float ratio = (float) (bitmapWidth) / bitmapHeight;
            int bgHeight = (bitmapWidth == 0) ? 750 : (int) (750 / ratio);//背景高度
            Bitmap target = Bitmap.createBitmap(750, bgHeight, Bitmap.Config.ARGB_8888);// 背景图片
            Canvas canvas = new Canvas(target); // 新建画布
            canvas.drawColor(ContextCompat.getColor(context, android.R.color.transparent));// 画布清屏
            //加水印Icon
            Bitmap oldBmp = ImageUtils.readBitMapBase(context, whiteWMFlg ? R.mipmap.fit_white_hint : R.mipmap.fit_black_hint);
            //将bitmap放至指定大小
            Bitmap mWaterMark = ImageUtils.createBitmapBySize(oldBmp, 176, 97);
            // The scaled logo goes in the top-left corner with a 25 pixel margin.
            canvas.drawBitmap(mWaterMark, 25, 25, null);
            mWaterMark.recycle();
            //处理字体
            Typeface typeface = TextUtils.getFontFaceByWM(); // 字体文件
            Paint textPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG); // 画笔
            textPaint.setColor(ContextCompat.getColor(context, whiteWMFlg ? R.color.white : R.color.black));
            textPaint.setTypeface(typeface); // 设置字体
            textPaint.setTextSize(25);
            textPaint.setAntiAlias(true); // 去锯齿
            textPaint.setFakeBoldText(false); // 粗体
            textPaint.setTextAlign(Paint.Align.RIGHT);
            //编制板课信息
            String[] strTime = convertTrainInfo();
            canvas.drawText(strTime[0], 725, bgHeight - 105, textPaint);
            canvas.drawText(strTime[1], 725, bgHeight - 65, textPaint);
            //训练时间
            String staTime = strConvertTime(1);
            canvas.drawText(staTime, 725, bgHeight - 30, textPaint);
            return target;
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * 转换时间
     */
    private String strConvertTime(int type) {
        // The parameter type shadows the field type and only selects the output format here.
        try {
            // A null or empty move time is replaced by the current date and stored back, so later
            // calls reuse that value. The value must split as a date and a time separated by a
            // space, with a dash-separated date and a colon-separated time.
            strMoveTime = StringUtils.isNull(strMoveTime) ? DateUtils.getCurDate() : strMoveTime;
            StringBuilder sb = new StringBuilder();
            String[] strSpliceDate = strMoveTime.split(" ");
            String[] strSpliceYMD = strSpliceDate[0].split("-");
            String[] strSpliceTime = strSpliceDate[1].split(":");
            // From yyyy-MM-dd HH:mm:ss, type 0 builds MM.dd, then the weekday, then HH:mm, joined
            // by two spaces. Any other type builds yy.MM.dd and HH:mm.
            if (type == 0) {
                sb.append(strSpliceYMD[1] + "." + strSpliceYMD[2]);
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(strSpliceDate[0]);
                sb.append("  " + getWeekOfDate(date));
                sb.append("  " + strSpliceTime[0] + ":" + strSpliceTime[1]);
            } else {
                // substring(2) keeps the last two digits of a four-digit year.
                sb.append(strSpliceYMD[0].substring(2, strSpliceYMD[0].length()) + "." + strSpliceYMD[1] + "." + strSpliceYMD[2]);
                sb.append("  " + strSpliceTime[0] + ":" + strSpliceTime[1]);
            }
            return sb.toString();
        } catch (Exception e) {
            // On any parsing failure the raw move time is shown instead of a formatted one.
            return strMoveTime;
        }
    }

    /**
     * 取星期名称
     */
    private String getWeekOfDate(Date dt) {
        // Upper-case English names that do not depend on the device locale, indexed from Sunday.
        String[] weekDays = {"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an array
        // index from 0 to 6. The check below clamps anything lower to 0.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * 转换课程信息
     */
    private String[] convertTrainInfo() {
        // Throws if the training info has fewer than three space-separated tokens or token 1 has
        // no colon. Every caller sits in a try block and then returns null.
        String[] strTime = new String[2];
        String[] strSpliceDate = strTrainInfo.split(" ");
        String[] strSpliceTime = strSpliceDate[1].split(":");
        // A token such as 12:30 becomes 12'30''.
        strTime[0] = strSpliceTime[0] + "'" + strSpliceTime[1] + "''";
        // The first of the three resource strings found in token 2 is replaced with CAL, which
        // gives layout 04 the C it splits on. If none of them is present, the token is kept as it
        // is.
        if (strSpliceDate[2].contains(context.getResources().getString(R.string.common_004)))
            strTime[1] = strSpliceDate[2].replace(context.getResources().getString(R.string.common_004), "CAL");
        else if (strSpliceDate[2].contains(context.getResources().getString(R.string.model2_039)))
            strTime[1] = strSpliceDate[2].replace(context.getResources().getString(R.string.model2_039), "CAL");
        else if (strSpliceDate[2].contains(context.getResources().getString(R.string.model2_040)))
            strTime[1] = strSpliceDate[2].replace(context.getResources().getString(R.string.model2_040), "CAL");
        else
            strTime[1] = strSpliceDate[2];
        return strTime;
    }

    /**
     * Must be called before execute for types 0 and 1, which read photoData.
     */
    public void setPhotoData(CoursePhotoData photoData) {
        this.photoData = photoData;
    }
}
