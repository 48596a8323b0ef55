/*
 * Builds the training-exit dialogs and three permission prompts, each method creating and showing
 * a new Dialog per call. The exit flow begins with showFinishTrainDialog, which asks the user to
 * finish or continue. selectExitReasonDialog then offers six reasons; picking one records it for
 * analytics and either opens changeActionHintDialog or requests recommended plans through
 * PresenterImpl. When plans come back, exitRecommendTrain lists them. The only shared state is
 * read from BaseApplication statics: screen size, application context and the user's VIP flag.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle.event.ExitTrainEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.network.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle.network.reformer.GetRecommendReformer;
import com.lorvelix.fit.fitmoudle.widget.SinglePlanTrainView;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.uicommon.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ExistCauseUtils {

    /**
     * Shows a centered dialog that back presses and outside touches cannot close, so only the two
     * buttons end it. Each button dismisses first and then calls the optional listener, which lets
     * the listener open further UI cleanly. The dialog is returned so the caller can keep or
     * dismiss it.
     */
    public Dialog showFinishTrainDialog(final Context mContext, final OnExistCauseClickListener onClickListener) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.finish_train_layout);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is 72.22% of the shorter screen side, so it stays the same in either
        // orientation. For example, on 1080x1920 it is (int)(1080 * 0.7222) = 779 px.
        lp.width = (int) (Math.min(BaseApplication.screenWidth, BaseApplication.screenHeight) * 0.7222);
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        RTextView fin_btn = (RTextView) dialog.findViewById(R.id.to_finish);
        fin_btn.setOnClickListener(v -> {
            dialog.dismiss();
            if (onClickListener != null)
                onClickListener.onFinish();
        });
        RTextView cont_btn = (RTextView) dialog.findViewById(R.id.to_continue);
        cont_btn.setOnClickListener(v -> {
            dialog.dismiss();
            if (onClickListener != null)
                onClickListener.onContinue();
        });
        return dialog;
    }

    /**
     * Shows a full-width bottom sheet of exit reasons, using the default cancel behaviour. The
     * returned dialog is the reason picker; any follow-up dialog is a separate window opened after
     * this one is dismissed.
     */
    public Dialog selectExitReasonDialog(final Context mContext, ExitTrainEvent event) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.exit_reason_dialog_layout);
        dialog.getWindow().setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        TagFlowLayout mTagFlowLayout = (TagFlowLayout) dialog.findViewById(R.id.flow_layout);
        // The list order matters because a reason's index is sent as feelingCode in the
        // recommendation request. Reordering or inserting entries changes the codes sent, for
        // example from position 0 for common_035 to position 5 for fit_001_108.
        final List<String> mVals = new ArrayList<>();
        mVals.add(mContext.getString(R.string.common_035));
        mVals.add(mContext.getString(R.string.common_037));
        mVals.add(mContext.getString(R.string.fit_001_106));
        mVals.add(mContext.getString(R.string.model3_032));
        mVals.add(mContext.getString(R.string.fit_001_107));
        mVals.add(mContext.getString(R.string.fit_001_108));
        // The margins are computed once and shared by every tag view the adapter creates.
        final int margin = CompDeviceInfoUtils.convertOfDip(mContext, 7.5f);
        final int margin_m = CompDeviceInfoUtils.convertOfDip(mContext, 6);
        mTagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                RTextView mView = new RTextView(mContext);
                mView.getHelper().setCornerRadius(CompDeviceInfoUtils.convertOfDip(mContext, 22));
                mView.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext, R.color.color_f2f3f4));
                mView.setTextSize(15);
                mView.setGravity(Gravity.CENTER);
                mView.setText(s);
                mView.setTextColor(ContextCompat.getColor(mContext, R.color.color_616364));
                // Each tag is half of the screen width minus 42 converted by convertOfDip, so two
                // tags fit per row. For example, if the conversion gives 126 on a 1080 px screen,
                // each tag is (1080 - 126) / 2 = 477 px wide and 44 units tall after conversion.
                ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams((BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(mContext, 42)) / 2, CompDeviceInfoUtils.convertOfDip(mContext, 44));
                mlp.setMargins(margin_m, margin, margin_m, margin);
                mView.setLayoutParams(mlp);
                return mView;
            }

            @Override
            public void onSelected(int position, View view) {
                // The reason is read back from the tag's displayed text, so the branch below
                // compares localized strings and does not use the position.
                String reason = ((RTextView) view).getText().toString();
                // The reason is written into the event's shared analytics variables, which changes
                // the caller's event object. It is uploaded only when the event carries those
                // variables.
                if (event.growingIOVariables != null) {
                    event.growingIOVariables.reason = reason;
                    GrowingIOUserBehavior.uploadGrowingIO(event.growingIOVariables);
                }
                dialog.dismiss();
                // The model3_032 reason opens the change-action hint instead of the request and
                // returns early. That path therefore skips both the network call and
                // super.onSelected.
                if (mContext.getString(R.string.model3_032).equals(reason)) {
                    changeActionHintDialog(mContext);
                    return;
                }
                // feedCode is always "0", and feelingCode is the tapped position as text. For
                // example, the third tag (fit_001_106) sends "2".
                RequestModel mRequestModel = new RequestModel();
                mRequestModel.feedCode = "0";
                mRequestModel.feelingCode = String.valueOf(position);
                mRequestModel.planId = event.strPlanId;
                new PresenterImpl(new FitInterfaceUtils.UIInitListener() {
                    @Override
                    public void initLayout(Bundle savedInstanceState) {
                    }

                    @Override
                    public <T> void getDataSuccess(T datas) {
                        // The presenter's result is cast to GetRecommendReformer. A null or empty
                        // list produces only a toast, and getDataFail is empty, so a failed
                        // request shows nothing.
                        GetRecommendReformer reformRec = (GetRecommendReformer) datas;
                        if (reformRec.lstRecommend != null && reformRec.lstRecommend.size() > 0) {
                            exitRecommendTrain(mContext, reformRec);
                        } else {
                            ToastUtils.makeToast(mContext.getResources().getString(R.string.fit_001_110));
                        }
                    }

                    @Override
                    public void fitOnClick(View v) {
                    }

                    @Override
                    public void showSkeletonView() {
                    }

                    @Override
                    public <T> void onRefresh(T datas) {
                    }

                    @Override
                    public <T> void getDataFail(T errorModel) {
                    }
                }).getRecommend(mContext, mRequestModel);
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        });
        // Closing with this button dismisses without recording or sending any reason.
        dialog.findViewById(R.id.close_btn).setOnClickListener(view -> dialog.dismiss());
        return dialog;
    }

    /**
     * Shows a bottom hint sheet whose button depends on BaseApplication.userModel.isVip. Non-VIP
     * users get a gradient button labelled common_414 that opens VipCenterActivity. VIP users keep
     * the layout's default button, which only dismisses.
     */
    public void changeActionHintDialog(final Context mContext) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.change_action_hint_layout);
        dialog.getWindow().setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        RTextView open_vip_btn = (RTextView) dialog.findViewById(R.id.open_vip_btn);
        open_vip_btn.setOnClickListener(view -> {
            dialog.dismiss();
            // The VIP flag is read again at tap time. A VIP user, whose isVip is "1", therefore
            // never reaches the activity launch.
            if ("1".equals(BaseApplication.userModel.isVip))
                return;
            mContext.startActivity(new Intent(mContext, VipCenterActivity.class));
            AnimationUtil.pageJumpAnim(mContext, 0);
        });
        // Restyling happens only for non-VIP users, so the button's look and its tap behaviour
        // follow the same flag.
        if (!"1".equals(BaseApplication.userModel.isVip)) {
            open_vip_btn.getHelper().setBackgroundColorNormalArray(mContext.getResources().getIntArray(R.array.color_array));
            open_vip_btn.setText(mContext.getString(R.string.common_414));
            open_vip_btn.setTextColor(ContextCompat.getColor(mContext, R.color.color_6a3c12));
        }
        dialog.findViewById(R.id.close_btn).setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Shows the recommended plans as a bottom sheet. Its only caller in this class invokes it
     * after the list has been checked as non-empty, because the loop below reads lstRecommend
     * without a null check.
     */
    public void exitRecommendTrain(final Context mContext, final GetRecommendReformer recommendReformer) {
        Activity activity = CompDeviceInfoUtils.getActivity(mContext);
        // The network callback can arrive after the user has left the screen. Returning when the
        // context's activity is missing or finishing avoids attaching a window to an activity that
        // is going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.exit_reommend_train_layout);
        dialog.getWindow().setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.recommend_title)).setText(recommendReformer.title);
        LinearLayout recommend_layout = (LinearLayout) dialog.findViewById(R.id.recommend_layout);
        // Each plan gets its own row, and a split line is shown under every row except the last.
        // With three plans, for example, rows 0 and 1 get lines.
        for (int i = 0; i < recommendReformer.lstRecommend.size(); i++) {
            PlanModel action = recommendReformer.lstRecommend.get(i);
            SinglePlanTrainView singlePlanTrainView = new SinglePlanTrainView(mContext);
            singlePlanTrainView.initView(action, 0);
            singlePlanTrainView.setCourseStyleBold();
            if (i != recommendReformer.lstRecommend.size() - 1) {
                singlePlanTrainView.showSplitLine();
            }
            // Tapping a row dismisses the sheet and jumps to that plan's course, passing empty
            // strings for the two extra arguments.
            singlePlanTrainView.setOnClickListener(v -> {
                dialog.dismiss();
                FitJumpImpl.getInstance().taskLimitCourseJump(mContext, action.planId, "", "");
            });
            recommend_layout.addView(singlePlanTrainView);
        }
        dialog.findViewById(R.id.close_btn).setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * Shows a centered camera-permission prompt that only its two buttons can close. Only the
     * confirm button calls onStartCamera, after dismissing; declining just dismisses and tells no
     * one. Nothing is returned, so the caller cannot dismiss the prompt itself.
     */
    public void showCameraPermissionDialog(final Context mContext, final onStartCameraListener listener) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.camera_permission);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (Math.min(BaseApplication.screenWidth, BaseApplication.screenHeight) * 0.7222);
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        RTextView start_btn = (RTextView) dialog.findViewById(R.id.cam_tostart);
        start_btn.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onStartCamera();
            }
        });
        RTextView not_btn = (RTextView) dialog.findViewById(R.id.cam_notstart);
        not_btn.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Works the same way as the camera prompt, with the storage layout and the sto_ buttons. Only
     * confirm reaches onStartStorage.
     */
    public void showStoragePermissionDialog(final Context mContext, final onStartStorageListener listener) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.storage_permission);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (Math.min(BaseApplication.screenWidth, BaseApplication.screenHeight) * 0.7222);
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        RTextView start_btn = (RTextView) dialog.findViewById(R.id.sto_tostart);
        start_btn.setOnClickListener(v -> {
            dialog.dismiss();
            // The listener reference is printed to standard output before it is called.
            System.out.println("showStoragePermissionDialog listener = " + listener);
            if (listener != null) {
                listener.onStartStorage();
            }
        });
        RTextView not_btn = (RTextView) dialog.findViewById(R.id.sto_notstart);
        not_btn.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Works the same way as the camera prompt, with the record layout and the rec_ buttons. Only
     * confirm reaches onStartRecord.
     */
    public void showRecordPermissionDialog(final Context mContext, final onStartRecordListener listener) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.record_permission);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (Math.min(BaseApplication.screenWidth, BaseApplication.screenHeight) * 0.7222);
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        RTextView start_btn = (RTextView) dialog.findViewById(R.id.rec_tostart);
        start_btn.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onStartRecord();
            }
        });
        RTextView not_btn = (RTextView) dialog.findViewById(R.id.rec_notstart);
        not_btn.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Receives the choice from showFinishTrainDialog, always after the dialog has been dismissed.
     */
    public interface OnExistCauseClickListener {
        void onFinish();

        void onContinue();
    }

    /**
     * Called only when the camera prompt's confirm button is tapped.
     */
    public interface onStartCameraListener {
        void onStartCamera();
    }

    /**
     * Called only when the storage prompt's confirm button is tapped.
     */
    public interface onStartStorageListener {
        void onStartStorage();
    }

    /**
     * Called only when the record prompt's confirm button is tapped.
     */
    public interface onStartRecordListener {
        void onStartRecord();
    }

}
