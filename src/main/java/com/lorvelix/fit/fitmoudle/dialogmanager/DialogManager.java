/*
 * Implements the app's DialogInterface with dialogs built mostly in code. buildDialog puts a view
 * in a title-less, transparent Dialog at the bottom (with AnimBottom) or the centre, and small
 * helpers make the card, text and row views. Choice prompts share one AlertDialog builder, list
 * prompts use CustomDialogView, share panels use ShareListenerFunction and the pay prompt is a
 * PopupWindow. An instance keeps the loading dialog, the last pay pop-up's controller, the last
 * chosen custom package and the weight dialog's day, so one manager serves one screen at a time.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.NoticeModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.VipCommodityItemEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.persenter.CommonPresenterImpl;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.reformer.common.GetCusPayInfoReformer;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.databinding.ExpAdPopLayoutBinding;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareListenerFunction;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;
import com.lorvelix.fit.fitmoudle.widget.BaseDialog;
import com.lorvelix.fit.fitmoudle.widget.CustomDialogView;
import com.lorvelix.fit.fitmoudle.widget.ReminderDialog;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

/**
 * 应用的标准弹窗：加载框、提示/选择框、列表框、分享面板和支付弹窗。
 * Choice dialogs report android.content.DialogInterface.BUTTON_POSITIVE (-1) for the first button
 * and BUTTON_NEGATIVE (-2) for the second; list dialogs report the row index. The loading dialog
 * is kept by this instance, so closeDialog and dialogIsShowing act on the last one it created.
 */
public class DialogManager implements DialogInterface {

    /** 分享渠道: 0 微信好友, 1 朋友圈, 2 新浪微博, 3 QQ, 4 QQ空间 (the slots of ShareSDKTool.collectCells) */
    private static final int[] SHARE_CHANNELS = {0, 1, 2, 3, 4};
    /** 支付方式: 0 支付宝, 1 微信 */
    private static final int[] PAY_TYPES = {0, 1};

    /**
     * Set only while a loading dialog made by createProgressDialog exists; closeDialog nulls it
     * together with progressHint.
     */
    private Dialog progressDialog;
    /**
     * While this is null, setProDialogTextHint does nothing.
     */
    private TextView progressHint;
    /**
     * Replaced by each showPayPopWindow call; null until the first pay pop-up.
     */
    private SelPayActionClick selPayActionClick;
    /**
     * Written only by the pay button of a pop-up that lists packages; other pay pop-ups leave the
     * earlier value in place.
     */
    private VipCommodityItemEntity selVipCommoItemEntity;
    /** 体重记录弹窗当前显示的是第几天: 0 今天, 1 昨天, 2 前天 */
    private int weightDateIndex;

    /**
     * Builds a dialog around the given layout and does not show it. type 1 centres the layout on
     * a full-width transparent window, so the layout sizes its own card; any other type shows it
     * as a bottom sheet.
     */
    public static Dialog guide_Dialog(Context mContext, int layoutId, int type) {
        // Inflated with no parent, so the layout root's own size params are dropped and
        // buildDialog's window params decide the size.
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        // Type 1 gives a centred dialog; 0, 2 or any other value gives a bottom sheet.
        return buildDialog(mContext, view, WindowManager.LayoutParams.MATCH_PARENT, type == 1 ? Gravity.CENTER : Gravity.BOTTOM);
    }

    private static Dialog buildDialog(Context mContext, View contentView, int width, int gravity) {
        Dialog dialog = new Dialog(mContext);
        // requestWindowFeature has to come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the content's own background, such as the
        // rounded card, show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(contentView);
        if (gravity == Gravity.BOTTOM) {
            // Only bottom sheets slide; centred dialogs keep the default window animation.
            dialog.getWindow().setWindowAnimations(R.style.AnimBottom);
        }
        // The attributes are read back, changed and set again after the content is in place;
        // height is always wrap_content and width is whatever the caller passes.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = gravity;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    private static int dip(Context mContext, float value) {
        // Rounds to the nearest pixel: 15 dp at density 2.75 is 41.25 + 0.5 = 41.75, truncated to
        // 41.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 白底圆角卡片 */
    private static LinearLayout cardLayout(Context mContext) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(mContext, R.color.white));
        // 8 dp corners and 15 dp padding on every side.
        background.setCornerRadius(dip(mContext, 8));
        layout.setBackground(background);
        int padding = dip(mContext, 15);
        layout.setPadding(padding, padding, padding, padding);
        return layout;
    }

    private static TextView textView(Context mContext, CharSequence text, int sizeSp, int colorRes) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        // setTextSize with a plain number uses sp, so sizeSp follows the user's font scale.
        textView.setTextSize(sizeSp);
        textView.setTextColor(ContextCompat.getColor(mContext, colorRes));
        // Centred with 10 dp padding; choiceRow and adjustActionDialog change the gravity
        // afterwards for start-aligned rows.
        textView.setGravity(Gravity.CENTER);
        int padding = dip(mContext, 10);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    // ---------------------------------------------------------------- 提示与加载

    @Override
    public void createToastDialog(Context mContext, String message) {
        // Only a toast; no Dialog is made or kept.
        ToastUtils.makeToast(mContext, message);
    }

    @Override
    public void createProgressDialog(Context mContext) {
        // An empty message hides the hint, leaving only the spinner.
        createProgressDialog(mContext, "");
    }

    /**
     * A loading dialog that is still showing is reused and only gets the new hint, so repeated
     * calls never stack dialogs.
     */
    @Override
    public void createProgressDialog(Context mContext, String message) {
        // If the earlier dialog was dismissed some other way, such as with the back key,
        // dialogIsShowing is false and a new dialog replaces the old reference.
        if (dialogIsShowing()) {
            setProDialogTextHint(message);
            return;
        }
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        // ARGB black with alpha 0xcc, about 80 percent opaque (204 of 255).
        background.setColor(0xcc000000);
        background.setCornerRadius(dip(mContext, 8));
        layout.setBackground(background);
        int padding = dip(mContext, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(mContext));
        // Rebuilt with each new dialog, so later hint updates reach the visible one.
        progressHint = textView(mContext, "", 14, R.color.white);
        layout.addView(progressHint);
        // Wrap-content width keeps the dark box around the spinner rather than spanning the
        // screen.
        progressDialog = buildDialog(mContext, layout, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // 点击空白区域不关闭，返回键可以关闭
        progressDialog.setCanceledOnTouchOutside(false);
        // Set before show, so the hint's visibility is already right on first draw.
        setProDialogTextHint(message);
        progressDialog.show();
    }

    @Override
    public void setProDialogTextHint(String message) {
        if (progressHint != null) {
            progressHint.setText(message);
            // GONE rather than INVISIBLE, so an empty hint takes no space in the box.
            progressHint.setVisibility(StringUtils.isNull(message) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void closeDialog() {
        // Dismisses only a dialog that is showing, but both references are cleared in every case,
        // so the next createProgressDialog always builds afresh.
        if (dialogIsShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        progressHint = null;
    }

    @Override
    public boolean dialogIsShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    // ---------------------------------------------------------------- 分享面板

    /**
     * type lists the share channels to offer (0 to 4); an empty type offers all of them.
     */
    @Override
    public void shareDialog1_1_1(Context mContext, int shareType, Object shareObj, FitInterfaceUtils.ShareUIFunctionListener listener, DialogInterface dialogInterface, int... type) {
        // Same panel as shareDialog1_2, with a null Callback handed to ShareListenerFunction.
        shareDialog1_2(mContext, shareType, shareObj, listener, dialogInterface, null, type);
    }

    @Override
    public void shareDialog1_2(Context mContext, int shareType, Object shareObj, FitInterfaceUtils.ShareUIFunctionListener listener, DialogInterface dialogInterface, Callback callback, int... type) {
        // An empty varargs array means all five channels; type {0, 1} shows only the entries for
        // channels 0 and 1, in that order.
        showShareSheet(mContext, shareType, shareObj, listener, dialogInterface, callback, type.length == 0 ? SHARE_CHANNELS : type);
    }

    /**
     * btn holds the channel codes as text, e.g. {"0", "1"}.
     */
    @Override
    public void shareDialog1_3(Context mContext, int shareType, Object shareObj, FitInterfaceUtils.ShareUIFunctionListener listener, DialogInterface dialogInterface, Callback callback, String[] btn) {
        // Codes are parsed by toChannels, so text codes behave like the int form.
        showShareSheet(mContext, shareType, shareObj, listener, dialogInterface, callback, toChannels(btn));
    }

    /**
     * itemNames are the channel codes an H5 page asks for, e.g. "0,1".split(",").
     */
    @Override
    public void shareByCustomizedChannel(Context mContext, int shareType, Object shareObj, DialogInterface dialogInterface, String[] itemNames) {
        // Neither a ShareUIFunctionListener nor a Callback is given, so a tap only shares.
        showShareSheet(mContext, shareType, shareObj, null, dialogInterface, null, toChannels(itemNames));
    }

    /**
     * Shares straight away, without a panel, to every listed channel one after the other.
     */
    @Override
    public void shareByCustomizedChannel2(Context mContext, int shareType, Object shareObj, DialogInterface dialogInterface, String[] itemNames) {
        // Boxed into an ArrayList because shareFitData takes one; the order of itemNames is kept.
        ArrayList<Integer> channelList = new ArrayList<>();
        for (int channel : toChannels(itemNames)) {
            channelList.add(channel);
        }
        ShareManager shareManager = new ShareManager(mContext, dialogInterface);
        shareManager.shareFitData(shareObj, shareType, channelList, shareManager);
    }

    @Override
    public void showShareChoiseDialog(Context mContext, int shareType, Object shareObj, DialogInterface dialogInterface) {
        // All five channels, with no listener or callback.
        showShareSheet(mContext, shareType, shareObj, null, dialogInterface, null, SHARE_CHANNELS);
    }

    private int[] toChannels(String[] codes) {
        int[] channels = new int[codes.length];
        for (int i = 0; i < codes.length; i++) {
            // Each code is trimmed first, so " 1" from "0, 1".split(",") gives 1; text string2Int
            // can't read yields whatever it returns, and showShareSheet drops codes outside 0 to
            // 4.
            channels[i] = StringUtils.string2Int(codes[i].trim());
        }
        return channels;
    }

    private String shareChannelName(Context mContext, int channel) {
        // Channels 0 to 2 take string resources and 3 a literal; after showShareSheet's range
        // check only 4 reaches the default branch.
        switch (channel) {
            case 0:
                return mContext.getString(R.string.common_042);
            case 1:
                return mContext.getString(R.string.common_266);
            case 2:
                return mContext.getString(R.string.common_043);
            case 3:
                return "QQ";
            default:
                return mContext.getString(R.string.common_073);
        }
    }

    /**
     * Bottom panel with one entry per channel and a cancel row. An entry reports its channel to
     * listener, then ShareListenerFunction closes the panel and shares shareObj as shareType.
     * Codes outside 0 to 4 get no entry.
     */
    private void showShareSheet(final Context mContext, int shareType, Object shareObj, final FitInterfaceUtils.ShareUIFunctionListener listener, DialogInterface dialogInterface, Callback callback, int[] channels) {
        LinearLayout sheet = new LinearLayout(mContext);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        LinearLayout channelLayout = new LinearLayout(mContext);
        channelLayout.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dip(mContext, 10);
        channelLayout.setPadding(padding, padding, padding, padding);
        sheet.addView(channelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Built before the entries so ShareListenerFunction can receive the dialog it has to
        // close.
        final Dialog dialog = buildDialog(mContext, sheet, WindowManager.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);

        ShareListenerFunction function = new ShareListenerFunction(mContext, shareType, shareObj, dialog, dialogInterface, callback);
        // The array index equals the channel code, so actions[channel] picks the handler; this
        // order must stay in step with shareChannelName.
        FitAction[] actions = {function.sharelistener_wx, function.sharelistener_wxm, function.sharelistener_wb, function.sharelistener_qq, function.sharelistener_qz};
        for (final int channel : channels) {
            // Skipped silently; if every code is out of range the panel shows only the cancel row,
            // and a code listed twice gets two entries.
            if (channel < 0 || channel >= actions.length) {
                continue;
            }
            final FitAction action = actions[channel];
            TextView item = textView(mContext, shareChannelName(mContext, channel), 13, R.color.color_1d2023);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener hears the channel before the share action runs.
                    if (listener != null) {
                        listener.clickEvent(channel);
                    }
                    action.onClick(v);
                }
            });
            // Zero width with weight 1 splits the row equally: five entries each take a fifth, two
            // take half.
            channelLayout.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        TextView cancel = textView(mContext, mContext.getString(android.R.string.cancel), 15, R.color.color_616364);
        cancel.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f7f7f7));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no listener or callback is told.
                dialog.dismiss();
            }
        });
        sheet.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    // ---------------------------------------------------------------- 选择框

    /**
     * Bottom list of btn rows; a tap closes it and reports the row index (0 for btn[0]).
     */
    @Override
    public Dialog createDialog(FitInterfaceUtils.DialogListener listener, Context mContext, String[] btn) {
        // Returns a dialog that is already showing.
        return showListDialog(listener, mContext, null, btn);
    }

    @Override
    public void createListDialog(FitInterfaceUtils.DialogListener listener, Context mContext, String headText, String[] strList) {
        showListDialog(listener, mContext, headText, strList);
    }

    private Dialog showListDialog(final FitInterfaceUtils.DialogListener listener, Context mContext, String headText, String[] items) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        int margin = dip(mContext, 10);
        layout.setPadding(margin, margin, margin, margin);
        final Dialog dialog = buildDialog(mContext, layout, WindowManager.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        // A head row appears only for non-empty headText; createDialog passes null, so it never
        // has one.
        if (!StringUtils.isNull(headText)) {
            TextView head = textView(mContext, headText, 13, R.color.color_9a9b9c);
            head.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            layout.addView(head, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Each row gets 50 dp, so the list is 50 dp times the row count tall; e.g. two rows at
        // density 3 make 2 × 150 = 300 px.
        CustomDialogView listView = new CustomDialogView(mContext);
        listView.setData(new FitInterfaceUtils.DialogListener() {
            @Override
            public void onDialogClick(android.content.DialogInterface dialogInterface, int which) {
                // Dismissed before the caller hears; the listener receives this Dialog, not the
                // one CustomDialogView passes, and the row index.
                dialog.dismiss();
                if (listener != null) {
                    listener.onDialogClick(dialog, which);
                }
            }
        }, items);
        // CustomDialogView splits its height equally between the rows, so it needs a fixed height.
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(mContext, 50) * items.length));
        dialog.show();
        return dialog;
    }

    @Override
    public Dialog createChoiceDialog(FitInterfaceUtils.DialogListener listener, Context context, String title, String content) {
        // The labels come from android.R, so they follow the device language.
        return createChoiceDialog(listener, context, title, content, context.getString(android.R.string.ok), context.getString(android.R.string.cancel));
    }

    @Override
    public Dialog createChoiceDialog(FitInterfaceUtils.DialogListener listener, Context context, String title, String content, String button1, String button2) {
        return createChoiceDialog(listener, context, title, content, button1, button2, false);
    }

    @Override
    public Dialog createChoiceDialog(FitInterfaceUtils.DialogListener listener, Context context, String title, String content, String button1, String button2, boolean isShowLogo) {
        // Defaults: a yellow first button and a grey second one, with dark text on the first and
        // mid-grey text on the second.
        return createChoiceDialogWithColor(listener, context, title, content, button1, button2,
                R.color.color_ffd208, R.color.color_e6e6e6, R.color.color_1d2023, R.color.color_616364, isShowLogo);
    }

    /**
     * The four colors are color resource ids: background of the first button, background of the
     * second button, text of the first button, text of the second button. An empty button label
     * leaves that button out, an empty title leaves the title out.
     */
    @Override
    public Dialog createChoiceDialogWithColor(FitInterfaceUtils.DialogListener listener, Context context, String title, String content, String button1, String button2, int leftBtnColor, int rightBtnColor, int titleColor, int contentColor) {
        return createChoiceDialogWithColor(listener, context, title, content, button1, button2, leftBtnColor, rightBtnColor, titleColor, contentColor, false);
    }

    @Override
    public Dialog createChoiceDialogWithColor(final FitInterfaceUtils.DialogListener listener, Context context, String title, String content, String button1, String button2, int leftBtnColor, int rightBtnColor, int titleColor, int contentColor, boolean isShowLogo) {
        // One listener serves both buttons, and which tells them apart; with a null listener the
        // buttons still close the dialog.
        android.content.DialogInterface.OnClickListener clickListener = new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onDialogClick(dialog, which);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(content);
        if (!StringUtils.isNull(title)) {
            builder.setTitle(title);
        }
        if (isShowLogo) {
            builder.setIcon(R.mipmap.ic_launcher);
        }
        // Both labels are optional; with both empty the dialog has only its message and can still
        // be left with the back key, since only outside touches are blocked.
        if (!StringUtils.isNull(button1)) {
            builder.setPositiveButton(button1, clickListener);
        }
        if (!StringUtils.isNull(button2)) {
            builder.setNegativeButton(button2, clickListener);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // AlertDialog builds its buttons only when shown, so colouring happens after show; the
        // same label checks limit it to buttons that were added.
        dialog.show();
        if (!StringUtils.isNull(button1)) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundColor(ContextCompat.getColor(context, leftBtnColor));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, titleColor));
        }
        if (!StringUtils.isNull(button2)) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundColor(ContextCompat.getColor(context, rightBtnColor));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, contentColor));
        }
        return dialog;
    }

    /**
     * 开启通知提醒: the first button opens this app's notification settings.
     */
    @Override
    public Dialog createOpenNotifyDialog(final FitInterfaceUtils.DialogListener listener, final Context mContext) {
        // Settings open before the caller's listener runs, and the listener is called for both
        // buttons without a null check, so it must be given.
        return createChoiceDialog(new FitInterfaceUtils.DialogListener() {
            @Override
            public void onDialogClick(android.content.DialogInterface dialog, int which) {
                if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
                    openNotificationSettings(mContext);
                }
                listener.onDialogClick(dialog, which);
            }
        }, mContext, "开启通知", "开启通知后，训练提醒会按时送达", "去开启", mContext.getString(android.R.string.cancel));
    }

    /**
     * 直播预约提醒: the first button books an app notice, the second a WeChat notice.
     */
    @Override
    public Dialog createOpenLiveNotifyDialog(FitInterfaceUtils.DialogListener listener, Context mContext) {
        return createChoiceDialog(listener, mContext, "预约直播", "直播开始前提醒你", "APP提醒", "微信提醒");
    }

    private void openNotificationSettings(Context mContext) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
        // NEW_TASK lets a context that is not an Activity start the settings screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 连接华为手表: the second button (-2) trains without the watch.
     */
    @Override
    public void createChoiceDialogWithSelectContent(FitInterfaceUtils.DialogListener listener, Context mContext) {
        // No title; the Dialog that createChoiceDialog returns is not handed on.
        createChoiceDialog(listener, mContext, "", "是否同步到华为手表进行训练？", "同步", "不同步");
    }

    /**
     * 能量不足提示: the second button (-2) leads to the VIP center. title carries the energy the
     * course needs when hint is empty.
     */
    @Override
    public Dialog createEnergyHintDialog(FitInterfaceUtils.DialogListener listener, Context context, String title, String hint) {
        // Arguments are rearranged: title becomes points, hint becomes label and the dialog gets
        // no title; e.g. title "30" with an empty hint gives "解锁需要30能量".
        return createEnergyHintDialog(listener, context, "", hint, title);
    }

    @Override
    public Dialog createEnergyHintDialog(FitInterfaceUtils.DialogListener listener, Context context, String title, String label, String points) {
        // With a label, points is appended when present: label "还差" and points "10" give "还差10";
        // with no label, the fixed sentence wraps points.
        String content = !StringUtils.isNull(label) ? label + (StringUtils.isNull(points) ? "" : points) : "解锁需要" + points + "能量";
        return createChoiceDialog(listener, context, title, content, "知道了", "开通会员");
    }

    /**
     * One-button hint; leftcolor is the color resource id of the button background.
     */
    @Override
    public void appHintDialog(FitInterfaceUtils.DialogListener listener, Context mContext, int leftcolor, String hintTitle, String hintContent) {
        // The empty second label leaves a single button, coloured with leftcolor and given dark
        // text.
        createChoiceDialogWithColor(listener, mContext, hintTitle, hintContent, mContext.getString(android.R.string.ok), "",
                leftcolor, R.color.color_e6e6e6, R.color.color_1d2023, R.color.color_616364);
    }

    /**
     * 继续上次训练: the first button continues the plan of ptReformer.
     */
    @Override
    public void createContinueTrainDialog(FitInterfaceUtils.DialogListener listener, Context mContext, PlanReformer ptReformer) {
        // ptReformer._planInfo is read without a check, so it must be set.
        createChoiceDialog(listener, mContext, "", "上次的训练《" + ptReformer._planInfo.planName + "》还没有完成，是否继续？", "继续训练", "重新开始");
    }

    /**
     * 挽留弹窗: text and button labels come from the commodity's popup fields.
     */
    @Override
    public Dialog showRetainDialog(FitInterfaceUtils.DialogListener listener, Context context, VipCommodityItemEntity vipCommodityItemEntity) {
        // title becomes the dialog title and popCon the message; btnLeft is the first (positive)
        // button and btnRight the second.
        return createChoiceDialog(listener, context, vipCommodityItemEntity.title, vipCommodityItemEntity.popCon,
                vipCommodityItemEntity.btnLeft, vipCommodityItemEntity.btnRight);
    }

    /**
     * The first string is the leave summary shown as the message, the second an optional title.
     */
    @Override
    public void campLeaveConfirmDialog(FitInterfaceUtils.DialogListener listener, Context mContext, String leftBtnColor, String rightBtnColor) {
        // The first button is color_dbb76a with white text, the second the default grey.
        createChoiceDialogWithColor(listener, mContext, rightBtnColor, leftBtnColor, mContext.getString(android.R.string.ok), mContext.getString(android.R.string.cancel),
                R.color.color_dbb76a, R.color.color_e6e6e6, R.color.white, R.color.color_616364);
    }

    /**
     * 游客登录提示: row 0 goes to log in, row 1 goes on as a tourist.
     */
    @Override
    public void showLoginDialog(FitInterfaceUtils.DialogListener listener, Context mContext) {
        // Rows go through showListDialog, so which is 0 or 1, not a BUTTON_ constant.
        showListDialog(listener, mContext, "登录后可保存训练记录", new String[]{"去登录", "继续训练"});
    }

    /**
     * 隐私政策更新: cannot be cancelled; the first button agrees.
     */
    @Override
    public void showPrivacyClauseUpdate(FitInterfaceUtils.DialogListener listener, Context mContext) {
        Dialog dialog = createChoiceDialog(listener, mContext, "隐私政策更新", "我们更新了隐私政策，请阅读并同意后继续使用", "同意", "不同意");
        // setCancelable(false) after show still takes effect and blocks the back key; outside
        // touches were already blocked.
        dialog.setCancelable(false);
    }

    /**
     * 年费会员提示, built on ReminderDialog; its button reports BUTTON_POSITIVE.
     */
    @Override
    public void showIsVipYearDialog(Context context, final FitInterfaceUtils.DialogListener listener) {
        // The listener gets null for the dialog, so it can't dismiss it through that argument.
        new ReminderDialog(context).createDialog()
                .setImageRes(R.mipmap.vip_icon)
                .setPopupTitleText("你已是年费会员")
                .setButtonText(context.getString(android.R.string.ok))
                .setButtonLayoutOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDialogClick(null, android.content.DialogInterface.BUTTON_POSITIVE);
                    }
                });
    }

    /**
     * 修改头像/昵称确认: shows the picked image when filePath is set; the first button confirms.
     */
    @Override
    public void showUpdateNameOrImgDialog(final FitInterfaceUtils.DialogListener listener, String filePath, Context mContext) {
        // Both buttons forward their own which, so the listener sees -1 for ok and -2 for cancel.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setMessage(StringUtils.isNull(filePath) ? "确定修改昵称吗？" : "确定修改头像吗？")
                .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        listener.onDialogClick(dialog, which);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        listener.onDialogClick(dialog, which);
                    }
                });
        if (!StringUtils.isNull(filePath)) {
            ImageView imageView = new ImageView(mContext);
            // The preview is 80 dp by 80 dp, loaded from filePath.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(dip(mContext, 80), dip(mContext, 80)));
            GlideUtils.loadImgByCircle(filePath, imageView);
            builder.setView(imageView);
        }
        builder.show();
    }

    /**
     * 广告弹窗: tapping the picture closes it and reports BUTTON_POSITIVE, tapping around it
     * closes it only.
     */
    @Override
    public void createAdPopDialog(final FitInterfaceUtils.DialogListener listener, String pathUrl, Context mContext) {
        ExpAdPopLayoutBinding binding = ExpAdPopLayoutBinding.inflate(LayoutInflater.from(mContext));
        // Full width and centred; the binding's root is the whole content.
        final Dialog dialog = buildDialog(mContext, binding.getRoot(), WindowManager.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        GlideUtils.loadImgByAdjust(pathUrl, binding.popImage);
        binding.popImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogClick(dialog, android.content.DialogInterface.BUTTON_POSITIVE);
            }
        });
        // A tap on expAdPopView only closes the dialog; the listener is not told.
        binding.expAdPopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 加入微信群: shows the WeChat id to add and the code to send; the button copies the id.
     */
    @Override
    public void showJoinWechatGroupDialog(final Context mContext, final String path, String groupCode) {
        // path is shown in the title and is also the text the button copies.
        new ReminderDialog(mContext).createDialog()
                .setImageRes(R.mipmap.ic_launcher)
                .setPopupTitleText("添加微信：" + path)
                .setPopupMainTitleText("添加时请发送验证码：" + groupCode)
                .setButtonText("复制微信号")
                .setButtonLayoutOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // "wechat" is only the clip's label; path is the copied text.
                        clipboard.setPrimaryClip(ClipData.newPlainText("wechat", path));
                        ToastUtils.makeToast(mContext, "已复制微信号");
                    }
                });
    }

    // ---------------------------------------------------------------- 内容弹窗

    @Override
    public void showTrainDetailsIntro(Context mContext, PlanModel entity) {
        // planIntroduce is preferred, planSummary only when it is empty; the ok button just
        // closes.
        new AlertDialog.Builder(mContext)
                .setTitle(entity.planName)
                .setMessage(StringUtils.isNull(entity.planIntroduce) ? entity.planSummary : entity.planIntroduce)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Full-screen pager of web images, as CustomizedWebView calls it: the image width and height,
     * the image urls and the position to open at. A tap closes it.
     */
    @Override
    public void showWebImg(final Context context, final int index, final int size, final ArrayList<String> activeUrls, int viewSource) {
        ViewPager viewPager = new ViewPager(context);
        viewPager.setBackgroundColor(Color.BLACK);
        // A full-screen black theme without a title bar.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return activeUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new ImageView and loads its url again; pages the pager drops
                // are removed and rebuilt when revisited.
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtils.loadImgByDefault(activeUrls.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // index and size are used as every image's width and height in pixels.
                container.addView(imageView, new ViewGroup.LayoutParams(index, size));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter, which it needs; ViewPager clamps a position past the last page to
        // the last one.
        viewPager.setCurrentItem(viewSource);
        dialog.setContentView(viewPager);
        dialog.show();
    }

    /**
     * 训练反馈联系方式: the button hands the typed contact to listener.
     */
    @Override
    public void trainFeedBackFillInContactDialog(Context context, final FitInterfaceUtils.TrainFeedBcakListener listener) {
        final EditText editText = new EditText(context);
        editText.setHint("手机号/微信号");
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        new AlertDialog.Builder(context)
                .setTitle("留下联系方式")
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // The text is trimmed; empty input is still reported, and cancel reports
                        // nothing.
                        listener.onBtnClick(editText.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    // ---------------------------------------------------------------- 时间、日期与体重

    /**
     * Opens the hour/minute wheels on setTime's "HH:MM" text. A picked time that another notice
     * already uses (checkTimeCopy true) is dropped; otherwise it is shown in setTime and stored
     * through updateTime for the notice at isNotPast.
     */
    @Override
    public void creatTimeDialog(Context context, final TextView setTime, final FitInterfaceUtils.OnNoticeTimeListener listener, final int isNotPast) {
        new SelectTimeDialog(context).createDialog(new SelectTimeDialog.TimeSelectorListener() {
            @Override
            public void onSelect(String selectValue) {
                // The check comes first, so a duplicate leaves setTime showing the old time and
                // updateTime is not called.
                if (!listener.checkTimeCopy(selectValue)) {
                    setTime.setText(selectValue);
                    listener.updateTime(selectValue, isNotPast);
                }
            }
        }, setTime.getText().toString());
    }

    /**
     * time is "HH:mm".
     */
    @Override
    public void creatTimeDialog(Context context, String time, TimePickerDialog.OnTimeSetListener listener) {
        // time must contain ":"; "07:30" opens at hour 7, minute 30.
        String[] parts = time.split(":");
        // The true flag selects the 24-hour view.
        new TimePickerDialog(context, listener, StringUtils.string2Int(parts[0]), StringUtils.string2Int(parts[1]), true).show();
    }

    /**
     * Ticks the days of entity.weekList (showOnOff "1" is on). The first button hands entity back
     * through onRightClick; the second hands back the chosen days, e.g. "一,三,五".
     */
    @Override
    public void creatChooseWeekDialog(Context context, final NoticeModel entity, final FitInterfaceUtils.WeekMoreClickListener listener) {
        String[] days = new String[entity.weekList.size()];
        boolean[] checked = new boolean[days.length];
        for (int i = 0; i < days.length; i++) {
            days[i] = entity.weekList.get(i).day;
            // Only "1" counts as ticked; any other value, including null, starts unticked.
            checked[i] = "1".equals(entity.weekList.get(i).showOnOff);
        }
        new AlertDialog.Builder(context)
                .setMultiChoiceItems(days, checked, new android.content.DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which, boolean isChecked) {
                        // Each tick writes straight into entity.weekList, so changes stay in
                        // entity even if the dialog is then dismissed without a button.
                        entity.weekList.get(which).showOnOff = isChecked ? "1" : "0";
                    }
                })
                .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // ok hands back entity with its edited flags; no day string is built.
                        listener.onRightClick(entity);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        StringBuilder weekNum = new StringBuilder();
                        for (int i = 0; i < entity.weekList.size(); i++) {
                            if ("1".equals(entity.weekList.get(i).showOnOff)) {
                                // A comma goes only before items after the first: days 一, 二, 三
                                // with flags 1, 0, 1 give "一,三".
                                weekNum.append(weekNum.length() == 0 ? "" : ",").append(entity.weekList.get(i).day);
                            }
                        }
                        listener.onBackClick(weekNum.toString());
                    }
                })
                .show();
    }

    /**
     * 减脂营体重记录, as FatCampWeightRecordActivity calls it: the date and weight of the day shown
     * (entry 0, today) and the number of days that can be recorded. "前一天" moves to entry 1, then
     * 2, through the listener, which refreshes the dialog with setWeightRecordValue.
     */
    @Override
    public Dialog showFatCampWeightRecordDialog(final OnFatCampWeightRecordListener weightRecordFunListener, Context mContext, String lastWeight, String unit, int campType) {
        LinearLayout layout = cardLayout(mContext);
        TextView dateView = textView(mContext, "", 15, R.color.color_1d2023);
        // Tags let setWeightRecordValue find these views again through the window's decor view
        // without keeping references.
        dateView.setTag("weight.date");
        layout.addView(dateView);
        final EditText weightView = new EditText(mContext);
        weightView.setTag("weight.value");
        weightView.setGravity(Gravity.CENTER);
        // Numeric input with the decimal flag, so values like 65.5 can be typed.
        weightView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        layout.addView(weightView);
        final TextView earlierView = textView(mContext, "前一天", 14, R.color.color_616364);
        earlierView.setTag("weight.earlier");
        layout.addView(earlierView);
        TextView saveView = textView(mContext, "保存", 15, R.color.color_1d2023);
        saveView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffd208));
        layout.addView(saveView);

        // 86.1 percent of the screen width in pixels: 1080 px gives (int) 929.88 = 929.
        final Dialog dialog = buildDialog(mContext, layout, (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.861), Gravity.CENTER);
        earlierView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From today (0) it asks for yesterday, from any later entry for the day before;
                // the listener is expected to refresh the dialog through setWeightRecordValue.
                if (weightDateIndex == 0) {
                    weightRecordFunListener.showYesterdayWeightInfo();
                } else {
                    weightRecordFunListener.showBeforeYesterdayWeightInfo();
                }
            }
        });
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String weight = weightView.getText().toString().trim();
                // Blank input is ignored without a message.
                if (StringUtils.isNull(weight)) {
                    return;
                }
                // onSave gets the index of the entry on screen, not a date.
                weightRecordFunListener.onSave(weightDateIndex, weight);
            }
        });
        // Filled before show; campType is passed as the number of entries that can be recorded.
        setWeightRecordValue(mContext, dialog, lastWeight, unit, 0, campType);
        dialog.show();
        return dialog;
    }

    /**
     * Shows entry intValue (0 today, 1 yesterday, 2 the day before) of a dialog made by
     * showFatCampWeightRecordDialog: lastWeight is its date, unit its weight and flValue the
     * number of entries. "前一天" stays only while an older entry (at most 2) exists. The entry
     * shown is kept by this manager, so one weight dialog is open per manager.
     */
    @Override
    public void setWeightRecordValue(Context mContext, Dialog tempDialog, String lastWeight, String unit, int intValue, int flValue) {
        // tempDialog must come from showFatCampWeightRecordDialog, since the tagged views are
        // looked up and used without checks.
        View root = tempDialog.getWindow().getDecorView();
        ((TextView) root.findViewWithTag("weight.date")).setText(lastWeight);
        ((EditText) root.findViewWithTag("weight.value")).setText(unit);
        weightDateIndex = intValue;
        // intValue 0 with flValue 3 shows the button; intValue 1 with flValue 2 hides it (2 < 2
        // fails); intValue 2 always hides it.
        root.findViewWithTag("weight.earlier").setVisibility(intValue < 2 && intValue + 1 < flValue ? View.VISIBLE : View.GONE);
    }

    // ---------------------------------------------------------------- 调整动作

    /**
     * Two rows: the action in the course and its adjusted form (the actions of selectDataList).
     * Picking the adjusted row hands both to listener.onSelectAction.
     */
    @Override
    public void adjustActionDialog(Context mContext, ActionModel oldActionModel, ArrayList<ActionModel> selectDataList, OnAdjustActionSelectListener listener) {
        LinearLayout layout = cardLayout(mContext);
        Dialog dialog = buildDialog(mContext, layout, WindowManager.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        layout.addView(textView(mContext, "调整动作", 16, R.color.color_1d2023));

        StringBuilder adjustName = new StringBuilder();
        for (ActionModel actionModel : selectDataList) {
            // Actions are joined with " + ": A and B give "A + B".
            adjustName.append(adjustName.length() == 0 ? "" : " + ").append(actionModel.actionName);
        }
        String[] names = {oldActionModel.actionName, adjustName.toString()};
        // The adjusted row's action is the first of selectDataList, so that list must not be
        // empty.
        ActionModel[] choices = {oldActionModel, selectDataList.get(0)};
        for (int i = 0; i < names.length; i++) {
            LinearLayout row = new LinearLayout(mContext);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView nameView = textView(mContext, names[i], 14, R.color.color_1d2023);
            nameView.setGravity(Gravity.START);
            row.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            ImageView checkView = new ImageView(mContext);
            checkView.setImageResource(android.R.drawable.checkbox_on_background);
            // 课程里当前的动作是勾选状态
            checkView.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
            row.addView(checkView);
            // Each row gets this manager, its own check view and its action choices[i], so a click
            // can tell the original row from the adjusted one.
            row.setOnClickListener(new AdjustActionClickListener(this, checkView, listener, selectDataList, oldActionModel, choices[i], dialog));
            layout.addView(row);
        }
        dialog.show();
    }

    /**
     * Row click of adjustActionDialog. otherActionModel is the row's action: the action already
     * in the course (actionModel itself) changes nothing.
     */
    public void onAdjustActionDialogClick(ImageView imageView, OnAdjustActionSelectListener listener, ArrayList<ActionModel> actionList, ActionModel actionModel, ActionModel otherActionModel, Dialog dialog, View view) {
        // The tapped row's check is made visible before closing; the first row's check was visible
        // from the start.
        imageView.setVisibility(View.VISIBLE);
        dialog.dismiss();
        // A reference check: when the row's action is actionModel itself nothing is reported;
        // otherwise the listener gets the course action and the whole replacement list.
        if (otherActionModel != actionModel) {
            listener.onSelectAction(actionModel, actionList);
        }
    }

    // ---------------------------------------------------------------- 支付弹窗

    /**
     * Pay pop-up with title, price (initMoney + money), moneyDesc, the pay types and a pay
     * button, as the shop, H5 pages and the fat-loss camp call it. tips carries the commodity id;
     * payWay names the calling page (98 orders, 99 camp, an H5 style) and does not change the
     * rows; type is the pay type chosen at first (0 Alipay, 1 WeChat). The pay button closes the
     * pop-up and hands the chosen type to payActionListener, with no coupon.
     */
    @Override
    public void showSelPayActionDialog(OnPayActionListener listener, Context context, String title, String initMoney, String money, String moneyDesc, String tips, View customView, int payWay, int type) {
        // initMoney and money are joined as text, e.g. "¥" and "198" give "¥198"; no package list
        // is shown, and type becomes the preselected pay type.
        showPayPopWindow(listener, context, title, initMoney + money, moneyDesc, customView, type, null, 0);
    }

    @Override
    public void showSelPayActionDialog(OnPayActionListener payActionListener, Context mContext, String vipType, String vipUnit, String vipExplain, String costTitle, String priceUnit, View selPayType, int useFlag, int auid, String explain2) {
        // vipType plus vipUnit form the title, priceUnit plus costTitle the price, and explain2
        // goes on a new line after vipExplain when present; useFlag is the preselected pay type.
        showPayPopWindow(payActionListener, mContext, vipType + vipUnit, priceUnit + costTitle,
                StringUtils.isNull(explain2) ? vipExplain : vipExplain + "\n" + explain2, selPayType, useFlag, null, 0);
    }

    /**
     * Customized-plan VIP purchase: asks the server for the packages (S/getCusPayInfo), then
     * shows them above the pay types. The package chosen at pay time is kept for
     * getSelVipCommoItemEntity.
     */
    @Override
    public void showCusPayDialog(final View selPayType, final OnPayActionListener payActionListener, final Context mContext) {
        // The request's result comes back through this BaseDialog; nothing shows until the server
        // answers.
        new CommonPresenterImpl(new BaseDialog() {
            @Override
            public <T> void getDataSuccess(T object) {
                if (object instanceof GetCusPayInfoReformer) {
                    GetCusPayInfoReformer reformer = (GetCusPayInfoReformer) object;
                    // Title, price and description are empty, so the pop-up shows the close mark,
                    // the packages, the pay types and the pay button.
                    showPayPopWindow(payActionListener, mContext, "", "", "", selPayType, 0,
                            reformer.entVipPackage.lstVipCommodity, StringUtils.string2Int(reformer.selCommodityIndex));
                }
            }

            @Override
            public <T> void getDataFail(T object) {
                // A failure shows the result object's text as a toast, and no pop-up opens.
                ToastUtils.makeToast(mContext, String.valueOf(object));
            }
        }).getCusPayInfo(mContext, new RequestModel());
    }

    /**
     * 定制套餐支付弹窗里最后选择的套餐
     */
    public VipCommodityItemEntity getSelVipCommoItemEntity() {
        return selVipCommoItemEntity;
    }

    @Override
    public SelPayActionClick getSelPayActionClick() {
        return selPayActionClick;
    }

    private void showPayPopWindow(final OnPayActionListener listener, Context mContext, String title, String price, String desc, View anchorView, int defaultPayType,
                                  final ArrayList<VipCommodityItemEntity> commodityList, int defaultCommodity) {
        LinearLayout layout = cardLayout(mContext);
        LinearLayout titleLayout = new LinearLayout(mContext);
        titleLayout.addView(textView(mContext, title, 16, R.color.color_1d2023), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView closeView = textView(mContext, "×", 20, R.color.color_9a9b9c);
        titleLayout.addView(closeView);
        layout.addView(titleLayout);
        if (!StringUtils.isNull(price)) {
            layout.addView(textView(mContext, price, 24, R.color.color_1d2023));
        }
        if (!StringUtils.isNull(desc)) {
            layout.addView(textView(mContext, desc, 12, R.color.color_9a9b9c));
        }

        // Single-element arrays let the row listeners and the pay button share the chosen value
        // after this method returns.
        final int[] commoditySel = {0};
        if (commodityList != null) {
            LinearLayout commodityLayout = new LinearLayout(mContext);
            commodityLayout.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < commodityList.size(); i++) {
                VipCommodityItemEntity entity = commodityList.get(i);
                // For packages the row index is also the stored value, so commoditySel[0] indexes
                // commodityList directly.
                commodityLayout.addView(choiceRow(mContext, entity.commodityTitle + "  " + entity.price, new PayPopWindowClickListener(this, commodityLayout, commoditySel, i, i)));
            }
            // selCommodityIndex of the server picks the package chosen at first
            int commodityIndex = defaultCommodity < commodityList.size() ? defaultCommodity : 0;
            // A server index past the end falls back to the first package: 5 with three packages
            // gives 0.
            selectRow(commodityLayout, commoditySel, commodityIndex, commodityIndex);
            layout.addView(commodityLayout);
        }

        final int[] paySel = {0};
        LinearLayout payLayout = new LinearLayout(mContext);
        payLayout.setOrientation(LinearLayout.VERTICAL);
        // Stays 0, the Alipay row, when defaultPayType matches no entry of PAY_TYPES, e.g. 2.
        int payIndex = 0;
        for (int i = 0; i < PAY_TYPES.length; i++) {
            // The stored value is the pay type code, not the row index; with {0, 1} the two
            // coincide.
            payLayout.addView(choiceRow(mContext, PAY_TYPES[i] == 0 ? "支付宝" : "微信支付", new PayPopWindowClickListener(this, payLayout, paySel, i, PAY_TYPES[i])));
            if (PAY_TYPES[i] == defaultPayType) {
                payIndex = i;
            }
        }
        selectRow(payLayout, paySel, payIndex, PAY_TYPES[payIndex]);
        layout.addView(payLayout);

        TextView payView = textView(mContext, "立即支付", 16, R.color.color_1d2023);
        payView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ffd208));
        layout.addView(payView);

        // Created focusable, so the pop-up takes input focus while it is open.
        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // Replaced on each call, so getSelPayActionClick controls the latest pop-up only.
        selPayActionClick = new SelPayActionClick(popupWindow);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selPayActionClick.onCloseClick();
            }
        });
        payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commodityList != null) {
                    // The package is stored before closing, so getSelVipCommoItemEntity is current
                    // by the time onPayAction runs.
                    selVipCommoItemEntity = commodityList.get(commoditySel[0]);
                }
                selPayActionClick.closeVipPayPopWindow();
                // No coupon is offered here, so both coupon strings are empty; paySel[0] holds the
                // pay type code.
                listener.onPayAction(paySel[0], "", "");
            }
        });
        // Placed at the bottom of anchorView's window; the anchor only supplies the window token.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    private TextView choiceRow(Context mContext, String label, View.OnClickListener listener) {
        TextView row = textView(mContext, label, 15, R.color.color_1d2023);
        row.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // The plain label is kept in the tag so selectRow can rebuild the text with or without the
        // check mark.
        row.setTag(label);
        row.setOnClickListener(listener);
        return row;
    }

    /**
     * Row click of the pay pop-up: row first of layout becomes the chosen one and its value
     * second is kept in values[0].
     */
    public void onShowPayPopWindowClick(LinearLayout layout, int[] values, int first, int second, View view) {
        selectRow(layout, values, first, second);
    }

    private void selectRow(LinearLayout layout, int[] values, int index, int value) {
        // Choosing row 1 of the pay rows stores 1 and shows "微信支付  ✓", while "支付宝" goes back to
        // its plain label.
        values[0] = value;
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView row = (TextView) layout.getChildAt(i);
            row.setSelected(i == index);
            row.setText(i == index ? row.getTag() + "  ✓" : String.valueOf(row.getTag()));
        }
    }

    /**
     * The pay pop-up last shown by this manager. Its close button closes it, unless
     * resetClosePopWindowAction hands the close to a listener (which may ask first and then call
     * closeVipPayPopWindow).
     */
    public static class SelPayActionClick {
        private PopupWindow popupWindow;
        private OnPopwindowCloseListener closeListener;

        SelPayActionClick(PopupWindow popupWindow) {
            this.popupWindow = popupWindow;
        }

        public boolean isShowVipPayPopWindow() {
            // Reports the pop-up held by this controller, not any newer one.
            return popupWindow.isShowing();
        }

        public void closeVipPayPopWindow() {
            popupWindow.dismiss();
        }

        /**
         * Applies to this pop-up only; the next pop-up gets a new SelPayActionClick without a
         * close listener.
         */
        public void resetClosePopWindowAction(OnPopwindowCloseListener listener) {
            this.closeListener = listener;
        }

        private void onCloseClick() {
            // With a listener set, the close mark only notifies it and the pop-up stays open until
            // closeVipPayPopWindow is called.
            if (closeListener != null) {
                closeListener.onClosePrepare();
            } else {
                closeVipPayPopWindow();
            }
        }
    }

    public interface OnPayActionListener {
        /**
         * @param payType     0 支付宝, 1 微信
         * @param couponId    所选优惠券id, 没有为""
         * @param couponMoney 优惠券金额, 没有为""
         */
        void onPayAction(int payType, String couponId, String couponMoney);
    }

    /**
     * Called in place of closing, after resetClosePopWindowAction has set it.
     */
    public interface OnPopwindowCloseListener {
        void onClosePrepare();
    }

    public interface OnAdjustActionSelectListener {
        /**
         * defActionModel is the action in the course, actionModelArrayList the one or two
         * actions that replace it.
         */
        void onSelectAction(ActionModel defActionModel, ArrayList<ActionModel> actionModelArrayList);
    }

    public interface OnFatCampWeightRecordListener {
        /**
         * dateIndex is the entry the dialog shows (0 today, 1 yesterday, 2 the day before).
         */
        void onSave(int dateIndex, String weight);

        /**
         * Asked for by "前一天" while today's entry is shown.
         */
        void showYesterdayWeightInfo();

        /**
         * Asked for by "前一天" once an older entry than today is shown.
         */
        void showBeforeYesterdayWeightInfo();
    }
}
