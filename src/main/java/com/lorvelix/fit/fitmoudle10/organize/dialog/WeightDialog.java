/*
 * Builds and shows three full-screen dialogs: a weight ruler with a day switcher, a result dialog
 * comparing a new weight with an earlier one, and a girth ruler for one measurement type. All
 * three get the same window setup from setDialogBaseInfo. The weight dialog is built once and
 * reused, the girth dialog is rebuilt after each close, and the result dialog is rebuilt on every
 * call. Picked values go back through the greatClick callbacks, and closeListener receives 0 on
 * cancel or 1 on confirm. The views, selectDate and surroundList are fields, so they persist
 * between calls on the same instance.
 */
package com.lorvelix.fit.fitmoudle10.organize.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.fragment.WeightFragment;
import com.lorvelix.fit.fitmoudle10.organize.manager.ChartViewManager;
import com.lorvelix.fit.fitmoudle10.organize.presenter.DimensionPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.utils.DateUtils10;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;
import com.lorvelix.fit.fitmoudle10.organize.widget.DecimalScaleRulerView;
import com.lorvelix.fit.fitmoudle10.organize.widget.calendar.WeightDialogInterface;
import com.lorvelix.fit.fitmoudle10.organize.widget.calendar.WeightUnitInterface;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

public class WeightDialog {

    /**
     * Each field stays null until its show method first builds it; widthDialog is set back to null
     * whenever one of its buttons closes it.
     */
    private Dialog resultDialog, weightDialog, widthDialog;
    private DecimalScaleRulerView mWeighttarget;
    private TextView mSelect_tv, mWidth_select_tv, mDate_time_tv;
    private ImageView mLast_img, mUp_img;
    private Context mContext;
    /**
     * The day chosen in the weight dialog; setDateTitle sets it to now on first use, and it keeps
     * its value between shows of the reused dialog.
     */
    private Date selectDate;
    /**
     * Holds exactly one model, the girth record being edited; the ruler listener writes into it
     * and the confirm button sends and stores it.
     */
    private ArrayList<WeightModel2> surroundList;

    public WeightDialog(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Rebuilding the views is skipped when the dialog exists. Only the default value and the ruler
     * listener are reset then, so the cancel and confirm listeners keep the cddInterface and
     * closeListener from the first call.
     */
    public void showWeightDialog(WeightDialogInterface cddInterface, WeightFragment.OnRecordDialogCloseListener closeListener) {
        if (weightDialog != null) {
            // With no stored currentWeight the default is 70 when userSex is "0" and 50 otherwise;
            // a stored value is parsed with Float.valueOf, so it must be numeric or this throws.
            float defaultKg = StringUtils.isNull(BaseApplication.userModel.currentWeight) ? ("0".equals(BaseApplication.userModel.userSex) ? 70 : 50) : Float.valueOf(BaseApplication.userModel.currentWeight);
            mSelect_tv.setText(String.valueOf(defaultKg));//默认值
            // Ruler range is 30 to 150, starting at defaultKg; the label shows String.valueOf of
            // the float, so a default of 70 reads "70.0".
            mWeighttarget.initViewParam(defaultKg, 30, 150, 1);
            mWeighttarget.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
                @Override
                public void onValueChange(float value) {
                    mSelect_tv.setText(String.valueOf(value));
                }
            });
            weightDialog.show();
        } else {
            weightDialog = new Dialog(mContext);
            setDialogBaseInfo(weightDialog, R.layout.weight_dialog);

            mLast_img = weightDialog.findViewById(R.id.last_img);
            mDate_time_tv = weightDialog.findViewById(R.id.date_time_tv);
            mUp_img = weightDialog.findViewById(R.id.up_img);
            mWeighttarget = weightDialog.findViewById(R.id.weighttarget);
            RTextView cannl_tv = weightDialog.findViewById(R.id.cannl_tv);
            RTextView right_tv = weightDialog.findViewById(R.id.right_tv);
            mSelect_tv = weightDialog.findViewById(R.id.select_tv);

            float defaultKg = StringUtils.isNull(BaseApplication.userModel.currentWeight) ? ("0".equals(BaseApplication.userModel.userSex) ? 70 : 50) : Float.valueOf(BaseApplication.userModel.currentWeight);
            mSelect_tv.setText(String.valueOf(defaultKg));//默认值
            // Six pixel sizes converted from dip values; the girth ruler uses the same six values.
            mWeighttarget.setParam(CompDeviceInfoUtils.convertOfDip(mContext, 14), CompDeviceInfoUtils.convertOfDip(mContext, 24),
                    CompDeviceInfoUtils.convertOfDip(mContext, 19), CompDeviceInfoUtils.convertOfDip(mContext, 12),
                    CompDeviceInfoUtils.convertOfDip(mContext, 9), CompDeviceInfoUtils.convertOfDip(mContext, 15));

            mWeighttarget.initViewParam(defaultKg, 30, 150, 1);
            mWeighttarget.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
                @Override
                public void onValueChange(float value) {
                    mSelect_tv.setText(String.valueOf(value));
                }
            });

            // Must run after mLast_img, mUp_img and mDate_time_tv are found, because it sets their
            // icons and text.
            setDateTitle();

            mLast_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Date thisDate = new Date();
                        // Steps back one day only while DateUtils10.daysBetween(now, selectDate)
                        // is below 2, then refreshes the title and arrow icons.
                        if (DateUtils10.daysBetween(thisDate, selectDate) < 2) {//选择减少1天  最早可选到前天
                            selectDate = DateUtils10.getBeforDayDate(selectDate);
                            setDateTitle();
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }
            });

            mUp_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Date thisDate = new Date();
                        // Steps forward one day only while daysBetween(now, selectDate) is above
                        // 0.
                        if (DateUtils10.daysBetween(thisDate, selectDate) > 0) {//选择增加1天  最晚可选到今天
                            selectDate = DateUtils10.getAfterDayDate(selectDate);
                            setDateTitle();
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }
            });

            cannl_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    weightDialog.dismiss();
                    if (closeListener != null) {
                        closeListener.onRecordDialogClose(0);
                    }
                }
            });

            right_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label text, not the ruler, is the value sent, so it must be kept in step
                    // by the value listener.
                    String selectStr = mSelect_tv.getText().toString();
                    if (closeListener != null) {
                        closeListener.onRecordDialogClose(1);
                    }
                    // The close listener runs before greatClick receives the weight string and the
                    // chosen date.
                    cddInterface.greatClick(selectStr, selectDate);
                    weightDialog.dismiss();
                }
            });
            weightDialog.show();
        }
    }

    /**
     * Appends one of three resource strings to the month-and-day text: the first when
     * daysBetween(selectDate, now) is 0, the second when it is 1, the third otherwise. The arrow
     * icons turn grey or black to match how far the arrows can move. Any exception is printed and
     * the title stays as it was.
     */
    private void setDateTitle() {
        try {
            if (selectDate == null) {
                selectDate = new Date();
            }
            String display_title = "";
            Date thisDate = new Date();
            // These lookups fall inside the try, so a missing resource leaves the title unchanged.
            String todayTips = mContext.getString(com.lorvelix.fit.fitmoudle10.R.string.common_107), yesterdayTips = mContext.getString(R.string.common_200), beforYesterdayTips = mContext.getString(R.string.common_201);
            display_title = DateUtils10.date2StringMonthAndDay(selectDate);
            if (DateUtils10.daysBetween(selectDate, thisDate) == 0) {
                display_title += " " + todayTips;
                mUp_img.setImageResource(R.mipmap.btn_calendar_after_grey);
                mLast_img.setImageResource(R.mipmap.btn_calendar_before_black);
            } else if (DateUtils10.daysBetween(selectDate, thisDate) == 1) {
                display_title += " " + yesterdayTips;
                mUp_img.setImageResource(R.mipmap.btn_calendar_after_black);
                mLast_img.setImageResource(R.mipmap.btn_calendar_before_black);
            } else {
                display_title += " " + beforYesterdayTips;
                mUp_img.setImageResource(R.mipmap.btn_calendar_after_black);
                mLast_img.setImageResource(R.mipmap.btn_calendar_before_grey);
            }

            mDate_time_tv.setText(String.valueOf(display_title));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resultDialog(float InitWeight, float selectClickWeight) {
        // An earlier dialog is closed and a new one is built on every call, so the icon, texts,
        // weight and the 3-second auto-dismiss always follow the latest weights.
        if (resultDialog != null) {//已存在时先关闭再重建
            resultDialog.dismiss();
            resultDialog = null;
            resultDialog(InitWeight, selectClickWeight);
        } else {
            resultDialog = new Dialog(mContext);
            setDialogBaseInfo(resultDialog, R.layout.weight_result_dialog);
            // Undoes the non-cancelable setup from setDialogBaseInfo, so back or an outside tap
            // can close this dialog.
            resultDialog.setCanceledOnTouchOutside(true);
            resultDialog.setCancelable(true);
            // Any touch on the content layout closes the dialog and consumes the event.
            resultDialog.findViewById(R.id.contentLayout).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    resultDialog.dismiss();
                    return true;
                }
            });
            ImageView show_icon_img = resultDialog.findViewById(R.id.show_icon_img);
            TextView title_tv = resultDialog.findViewById(R.id.title_tv);
            TextView comment_tv = resultDialog.findViewById(R.id.comment_tv);
            // Signed change, new minus previous: 60 to 58.5 gives -1.5. The absolute value below
            // gives the "1.5kg" shown by default.
            float keepWeight = selectClickWeight - InitWeight;//今日体重与前次体重体重差
            // targetWeight must parse as a float; if it does not, parseFloat throws here and no
            // result dialog appears.
            float targetWeight = Float.parseFloat(BaseApplication.userModel.targetWeight);//用户目标体重
            TextView weight_tv = resultDialog.findViewById(R.id.weight_tv);

            float lessWeight = Math.abs(InitWeight - selectClickWeight);//今日体重与前次体重差
            DecimalFormat df = new DecimalFormat("0.0");//格式化小数
            String result = df.format(lessWeight);
            String weightText = result + "kg";//保留一位小数
            //减脂减肥
            if ("0".equals(BaseApplication.userModel.fitGoal) || "1".equals(BaseApplication.userModel.fitGoal)) {
                if (keepWeight > 0) {//今日体重超过之前体重
                    show_icon_img.setImageResource(R.mipmap.img_weight_cry);
                    title_tv.setText(mContext.getString(R.string.model10_127));
                    comment_tv.setText(mContext.getString(R.string.model10_128));
                } else {
                    // Crossing the target: with previous 60, new 58.5 and target 59, 60 > 59 and
                    // 58.5 <= 59, so this branch shows the success texts.
                    if (InitWeight > targetWeight && selectClickWeight <= targetWeight) {//前次体重大于目标体重并且今日体重小于目标体重
                        show_icon_img.setImageResource(R.mipmap.img_weight_success);
                        title_tv.setText(mContext.getString(R.string.model10_129));
                        comment_tv.setText(mContext.getString(R.string.model10_130));
                        // On success the shown amount is the distance from initialWeight rather
                        // than from the previous weight, e.g. initial 65 and new 58.5 give
                        // "6.5kg"; initialWeight must parse as a float.
                        float lostWeight = Math.abs(selectClickWeight - Float.parseFloat(BaseApplication.userModel.initialWeight));
                        DecimalFormat lostFormat = new DecimalFormat("0.0");//格式化小数
                        String lostText = lostFormat.format(lostWeight);
                        weightText = lostText + "kg";
                    } else {
                        show_icon_img.setImageResource(R.mipmap.img_weight_smile);
                        title_tv.setText(mContext.getString(R.string.common_039));
                        comment_tv.setText(mContext.getString(R.string.model10_131));
                    }
                }
            } else {
                // A change of zero falls here, so keeping the same weight counts as good for these
                // goals, unlike the branch above.
                if (keepWeight >= 0) {
                    // Success needs the previous weight below the target and the new one at or
                    // above it, e.g. previous 54, new 55, target 55.
                    if (InitWeight < targetWeight && selectClickWeight >= targetWeight) {//前次体重小于目标体重并且今日体重超过目标体重
                        show_icon_img.setImageResource(R.mipmap.img_weight_success);
                        title_tv.setText(mContext.getString(R.string.model10_129));
                        comment_tv.setText(mContext.getString(R.string.model10_132));
                        float lostWeight = Math.abs(selectClickWeight - Float.parseFloat(BaseApplication.userModel.initialWeight));
                        DecimalFormat lostFormat = new DecimalFormat("0.0");//格式化小数
                        String lostText = lostFormat.format(lostWeight);
                        weightText = lostText + "kg";
                    } else {
                        show_icon_img.setImageResource(R.mipmap.img_weight_smile);
                        title_tv.setText(mContext.getString(R.string.common_039));
                        comment_tv.setText(mContext.getString(R.string.model10_133));
                    }
                } else {
                    show_icon_img.setImageResource(R.mipmap.img_weight_cry);
                    title_tv.setText(mContext.getString(R.string.model10_127));
                    comment_tv.setText(mContext.getString(R.string.model10_134));
                }
            }
            weight_tv.setText(weightText);
            resultDialog.show();
            // The timer holds this instance rather than the field, so after a rebuild it closes
            // only the dialog it was made for and does not touch the newer one.
            final Dialog shownDialog = resultDialog;
            // A no-argument Handler posts to the calling thread's looper, so this call needs a
            // thread with a looper, such as the main thread. The dialog closes after 3000 ms
            // unless it was already dismissed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shownDialog != null && shownDialog.isShowing()) {
                        shownDialog.dismiss();
                    }
                }
            }, 3000);
        }
    }

    /**
     * If a girth dialog still exists it is only shown again, keeping the measurement type picked
     * with the earlier index. Otherwise index picks an entry from DimensionPresenter's show list,
     * and the newest stored record of that type becomes the starting value. When there is no
     * record, the value saved by MinesecSharePreUtils is used instead.
     */
    public void addSurroundDialog(WeightUnitInterface cddInterface, WeightFragment.OnRecordDialogCloseListener closeListener, int index) {
        if (widthDialog != null) {
            widthDialog.show();
        } else {
            surroundList = new ArrayList<>();
            WeightModel2 model = new WeightModel2();
            // index must lie within the show list, or get throws before any dialog is built.
            model.girthType = ChartViewManager.weightChartNameConvertCode(new DimensionPresenter(mContext, null).getShowLst().get(index));
            WeightModel2 model2 = WeightCommender.getInstance().selectNewestSurround(model.girthType);
            if (model2 == null) {
                // The fallback model has no recordDate of its own; checkDataIsSelect gives it
                // today's date on confirm.
                model.weight = MinesecSharePreUtils.getEditDateForWeight(model.girthType);
                surroundList.add(model);
            } else {
                surroundList.add(model2);
            }

            widthDialog = new Dialog(mContext);
            setDialogBaseInfo(widthDialog, R.layout.weight_width_dialog);
            mWidth_select_tv = widthDialog.findViewById(R.id.width_select_tv);
            DecimalScaleRulerView mWidth_weight_target = widthDialog.findViewById(R.id.width_weight_target);
            TextView add_text_hint = widthDialog.findViewById(R.id.add_text_hint);
            add_text_hint.setText(ChartViewManager.weightCordConvertChartName(model.girthType));


            WeightModel2 temp = surroundList.get(0);
            // Gives the ruler's minimum in element 0 and maximum in element 1 for this girth type.
            int[] lengthData = ChartViewManager.getSurroundRange(temp.girthType);

            mWidth_weight_target.setParam(CompDeviceInfoUtils.convertOfDip(mContext, 14), CompDeviceInfoUtils.convertOfDip(mContext, 24),
                    CompDeviceInfoUtils.convertOfDip(mContext, 19), CompDeviceInfoUtils.convertOfDip(mContext, 12),
                    CompDeviceInfoUtils.convertOfDip(mContext, 9), CompDeviceInfoUtils.convertOfDip(mContext, 15));
            // The stored weight string must parse as a float, or no dialog is shown.
            mWidth_weight_target.initViewParam(Float.parseFloat(temp.weight), lengthData[0], lengthData[1], 1);

            mWidth_select_tv.setText(String.valueOf(Float.parseFloat(temp.weight)));
            mWidth_weight_target.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
                @Override
                public void onValueChange(float value) {
                    mWidth_select_tv.setText(String.valueOf(value));
                    // Writing back into the list model lets confirm send the last ruler value
                    // without reading the label.
                    surroundList.get(0).weight = String.valueOf(value);
                }
            });
            widthDialog.findViewById(R.id.width_channel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    widthDialog.dismiss();
                    // Clearing the field makes the next addSurroundDialog call rebuild the dialog,
                    // with fresh data and the new index.
                    widthDialog = null;
                    if (closeListener != null) {
                        closeListener.onRecordDialogClose(0);
                    }
                }
            });

            widthDialog.findViewById(R.id.width_right_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The date stamping runs first, so the filter below keeps the model that was
                    // just dated. The stored values are then saved and the dialog is released.
                    cddInterface.greatClick(giveUseLst(checkDataIsSelect(surroundList)));
                    MinesecSharePreUtils.putEditDateForWeight(surroundList);
                    widthDialog.dismiss();
                    widthDialog = null;
                    if (closeListener != null) {
                        closeListener.onRecordDialogClose(1);
                    }
                }
            });
            widthDialog.show();
        }
    }

    /**
     * Only the first model whose recordDate differs from today's date string gets today's date,
     * because of the break. With the single-entry list, an older record is sent as a record for
     * today, and one already dated today is left as is.
     */
    private ArrayList<WeightModel2> checkDataIsSelect(ArrayList<WeightModel2> resultLst) {
        for (WeightModel2 weightModel : resultLst) {
            if (!DateUtils10.date2String(new Date()).equals(weightModel.recordDate)) {
                weightModel.recordDate = DateUtils10.date2String(new Date());
                break;
            }
        }
        return resultLst;
    }

    /**
     * Returns a new list with only the models for which StringUtils.isNull(recordDate) is false;
     * the input list is left unchanged.
     */
    private ArrayList<WeightModel2> giveUseLst(ArrayList<WeightModel2> resultLst) {
        ArrayList<WeightModel2> useLst = new ArrayList<>();
        for (int i = 0; i < resultLst.size(); i++) {
            WeightModel2 temp = resultLst.get(i);
            if (!StringUtils.isNull(temp.recordDate)) {
                useLst.add(temp);
            }
        }
        return useLst;
    }

    private void setDialogBaseInfo(Dialog dialog, int layout) {
        // requestWindowFeature must come before setContentView, or Android throws when the content
        // is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置标题栏不可见
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//设置全透明
        // Neither back nor an outside tap closes these dialogs, so only their own buttons, or
        // code, can dismiss them.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        CompDeviceInfoUtils.getDeviceWidthHeight(mContext);
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Sized to BaseApplication.screenWidth and screenHeight right after
        // CompDeviceInfoUtils.getDeviceWidthHeight is called; the transparent background lets the
        // layout fill the whole screen.
        lp.width = BaseApplication.screenWidth; // 设置宽度
        lp.height = BaseApplication.screenHeight; // 设置高度
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setWindowAnimations(R.style.AnimBottom);
        dialog.getWindow().setAttributes(lp);
    }
}
