/*
 * Declares the app's dialog operations: toasts, progress indicators, share sheets, choice and list
 * dialogs, time pickers, and payment, login and promotional popups. Some methods build and return
 * an android Dialog for the caller to keep. Others return void and report the user's choice only
 * through the listener passed in. closeDialog and dialogIsShowing take no argument, so they can
 * only act on a dialog the implementation holds between calls. Several overloads extend one
 * another by appending arguments such as button texts, colours or a logo flag.
 */
package com.lorvelix.fit.common.interfaces.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.NoticeModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.VipCommodityItemEntity;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;

import java.util.ArrayList;

public interface DialogInterface {

    void createToastDialog(Context mContext, String message);

    void createProgressDialog(Context mContext);

    void createProgressDialog(Context mContext, String message);

    /**
     * Takes no dialog reference, so it can only change the progress dialog the implementation
     * currently holds. It belongs after one of the createProgressDialog calls.
     */
    void setProDialogTextHint(String message);

    void closeDialog();

    boolean dialogIsShowing();

    /**
     * Each share method also receives a DialogInterface argument. Callers may leave the trailing
     * int varargs empty.
     */
    void shareDialog1_1_1(Context mContext, int shareType, Object shareObj, FitInterfaceUtils.ShareUIFunctionListener listener, DialogInterface dialogInterface, int... type);

    void shareDialog1_2(Context mContext, int shareType, Object shareObj, FitInterfaceUtils.ShareUIFunctionListener listener, DialogInterface dialogInterface, Callback callback, int... type);

    /**
     * Differs from shareDialog1_2 by taking a String array btn in place of the int varargs.
     */
    void shareDialog1_3(Context mContext, int shareType, Object shareObj, FitInterfaceUtils.ShareUIFunctionListener listener, DialogInterface dialogInterface, Callback callback, String[] btn);

    void shareByCustomizedChannel(Context mContext, int shareType, Object shareObj, DialogInterface dialogInterface, String[] itemNames);

    void shareByCustomizedChannel2(Context mContext, int shareType, Object shareObj, DialogInterface dialogInterface, String[] itemNames);

    /**
     * Returns the Dialog itself, so the caller can keep and dismiss it, unlike the void builders
     * that report back only through their listener.
     */
    Dialog createDialog(FitInterfaceUtils.DialogListener listener, Context mContext, String[] btn);

    Dialog createChoiceDialog(FitInterfaceUtils.DialogListener listener, Context context, String title, String content);

    Dialog createChoiceDialog(FitInterfaceUtils.DialogListener listener, Context context, String title, String content, String button1, String button2);

    /**
     * Each createChoiceDialog overload adds arguments to the one before it: first the two button
     * texts, then the isShowLogo flag.
     */
    Dialog createChoiceDialog(FitInterfaceUtils.DialogListener listener, Context context, String title, String content, String button1, String button2, boolean isShowLogo);

    /**
     * The four trailing ints are, in order, the left button, right button, title and content
     * colours. The overload below adds isShowLogo.
     */
    Dialog createChoiceDialogWithColor(FitInterfaceUtils.DialogListener listener, Context context, String title, String content, String button1, String button2, int leftBtnColor, int rightBtnColor, int titleColor, int contentColor);

    Dialog createChoiceDialogWithColor(FitInterfaceUtils.DialogListener listener, Context context, String title, String content, String button1, String button2, int leftBtnColor, int rightBtnColor, int titleColor, int contentColor, boolean isShowLogo);

    Dialog createOpenNotifyDialog(FitInterfaceUtils.DialogListener listener, Context mContext);

    Dialog createOpenLiveNotifyDialog(FitInterfaceUtils.DialogListener listener, Context mContext);

    void createListDialog(FitInterfaceUtils.DialogListener listener, Context mContext, String headText, String[] strList);

    void showTrainDetailsIntro(Context mContext, PlanModel entity);

    void showWebImg(Context context, int index, int size, ArrayList<String> activeUrls, int viewSource);

    void createChoiceDialogWithSelectContent(FitInterfaceUtils.DialogListener listener, Context mContext);

    Dialog createEnergyHintDialog(FitInterfaceUtils.DialogListener listener, Context context, String title, String hint);

    Dialog createEnergyHintDialog(FitInterfaceUtils.DialogListener listener, Context context, String title, String label, String points);

    void trainFeedBackFillInContactDialog(Context context, FitInterfaceUtils.TrainFeedBcakListener listener);

    /**
     * One of two creatTimeDialog overloads. This one takes a TextView, an OnNoticeTimeListener and
     * an int isNotPast. The other, further down, takes a time string and a platform
     * TimePickerDialog.OnTimeSetListener.
     */
    void creatTimeDialog(Context context, TextView setTime, FitInterfaceUtils.OnNoticeTimeListener listener, int isNotPast);

    void creatChooseWeekDialog(Context context, NoticeModel entity, FitInterfaceUtils.WeekMoreClickListener listener);

    void appHintDialog(FitInterfaceUtils.DialogListener listener, Context mContext, int leftcolor, String hintTitle, String hintContent);

    /**
     * Works on a Dialog passed in as tempDialog instead of creating one.
     */
    void setWeightRecordValue(Context mContext, Dialog tempDialog, String lastWeight, String unit, int intValue, int flValue);

    void createContinueTrainDialog(FitInterfaceUtils.DialogListener listener, Context mContext, PlanReformer ptReformer);

    Dialog showFatCampWeightRecordDialog(DialogManager.OnFatCampWeightRecordListener weightRecordFunListener, Context mContext, String lastWeight, String unit, int campType);

    void creatTimeDialog(Context context, String time, TimePickerDialog.OnTimeSetListener listener);

    Dialog showRetainDialog(FitInterfaceUtils.DialogListener listener, Context context, VipCommodityItemEntity vipCommodityItemEntity);

    void adjustActionDialog(Context mContext, ActionModel oldActionModel, ArrayList<ActionModel> selectDataList, DialogManager.OnAdjustActionSelectListener listener);

    /**
     * Two showSelPayActionDialog overloads share this name but not their arguments. This one takes
     * eleven, ending in useFlag, auid and explain2. The other takes ten, with differently named
     * strings and a customView, payWay and type.
     */
    void showSelPayActionDialog(DialogManager.OnPayActionListener payActionListener, Context mContext, String vipType, String vipUnit, String vipExplain, String costTitle, String priceUnit, View selPayType, int useFlag, int auid, String explain2);

    void showSelPayActionDialog(DialogManager.OnPayActionListener listener, Context context, String title, String initMoney, String money, String moneyDesc, String tips, View customView, int payWay, int type);

    void showCusPayDialog(View selPayType, DialogManager.OnPayActionListener payActionListener, Context mContext);

    void showJoinWechatGroupDialog(Context mContext, String path, String groupCode);

    void showShareChoiseDialog(Context mContext, int shareType, Object shareObj, DialogInterface dialogInterface);

    void showLoginDialog(FitInterfaceUtils.DialogListener listener, Context mContext);

    void createAdPopDialog(FitInterfaceUtils.DialogListener listener, String pathUrl, Context mContext);

    void showPrivacyClauseUpdate(FitInterfaceUtils.DialogListener listener, Context mContext);

    void campLeaveConfirmDialog(FitInterfaceUtils.DialogListener listener, Context mContext, String leftBtnColor, String rightBtnColor);

    /**
     * A getter rather than a dialog builder. It returns the DialogManager.SelPayActionClick the
     * implementation provides.
     */
    DialogManager.SelPayActionClick getSelPayActionClick();

    void showIsVipYearDialog(Context context, FitInterfaceUtils.DialogListener listener);

    void showUpdateNameOrImgDialog(FitInterfaceUtils.DialogListener listener, String filePath, Context mContext);
}
