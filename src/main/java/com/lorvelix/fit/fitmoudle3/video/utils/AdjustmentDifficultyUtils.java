/*
 * Builds and shows a side-anchored dialog where the user can swap the current exercise for another
 * variant from a candidate list. showAdjustmentDialog either closes a dialog that is already
 * showing or builds a new one. For VIP values 1 or 2 it lists one selectable row per kept
 * candidate; any other value gets a promotional image, a slogan and a button leading to the VIP
 * center. The dialog, the stored listener and defView (the check image of the highlighted row) are
 * shared between the builder and the click handlers. Row and VIP-button clicks clear the dismiss
 * listener before dismissing, so onDialogDismiss is reported only for other closings.
 */
package com.lorvelix.fit.fitmoudle3.video.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle3.video.R;

import java.util.ArrayList;
import java.util.Iterator;

public class AdjustmentDifficultyUtils {
    private Context context;
    /**
     * Check image of the row shown as selected. It is set while rows are built to the row whose
     * actionId matches the current action, and it moves on each accepted click.
     */
    private ImageView defView;
    /**
     * Kept across calls, so a later call can tell whether the dialog is still showing and close it
     * instead of stacking another.
     */
    private Dialog dialog;
    /**
     * Replaced on each call that builds a new dialog; every click handler and the dismiss handler
     * read it from here.
     */
    private OnAdjustmentDifficultyListener listener;

    /**
     * onConvertActionData receives the current action and every candidate sharing the clicked
     * row's groupId. onDialogDismiss reports other dismissals, and jumpVipCenter is called before
     * the VIP center opens.
     */
    public interface OnAdjustmentDifficultyListener {
        void onConvertActionData(ActionModel actionModel, ArrayList<ActionModel> list);

        void onDialogDismiss();

        void jumpVipCenter();
    }

    public AdjustmentDifficultyUtils(Context context) {
        this.context = context;
    }

    /**
     * Works as a toggle: if the previous dialog is still showing, this call only dismisses it and
     * returns. In that case the listener and data passed in are ignored.
     */
    public void showAdjustmentDialog(OnAdjustmentDifficultyListener listener, ActionModel cModel, ArrayList<ActionModel> aList) {
        int isVip;
        Dialog currentDialog = this.dialog;
        if (currentDialog != null && currentDialog.isShowing()) {
            this.dialog.dismiss();
            return;
        }
        this.listener = listener;
        // Large screens use the default dialog theme; smaller ones use the module's adjustment
        // style.
        if (isPad()) {
            this.dialog = new Dialog(this.context);
        } else {
            this.dialog = new Dialog(this.context, R.style.adjustment_difficulty_dialog);
        }
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        // The feature has to be requested before setContentView, or the framework throws.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.adjustment_difficulty_dialog);
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is pinned to the end edge. Its height comes from screenWidth and its width
        // from 48.7% of screenHeight, e.g. screenHeight 1080 gives (int) 525.96 = 525.
        lp.gravity = GravityCompat.END;
        lp.height = BaseApplication.screenWidth;
        lp.width = (int) (((double) BaseApplication.screenHeight) * 0.487d);
        window.setAttributes(lp);
        this.dialog.getWindow().setWindowAnimations(R.style.AdjustmentDifficultyAnim);
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.dialog.show();
        final LinearLayout difficulty_linear = (LinearLayout) this.dialog.findViewById(R.id.difficulty_linear);
        // The container is emptied so rows are added only once per dialog build.
        difficulty_linear.removeAllViews();
        // An empty isVip counts as 0. Only 1 and 2 reach the selectable list, and every other
        // number gets the non-VIP layout.
        if (StringUtils.isNull(BaseApplication.userModel.isVip)) {
            isVip = 0;
        } else {
            isVip = Integer.valueOf(BaseApplication.userModel.isVip).intValue();
        }
        if (isVip == 1 || isVip == 2) {
            for (int i = 0; i < aList.size(); i++) {
                final ActionModel model = aList.get(i);
                // Skip group actions whose direction doesn't fit the current action
                if (cModel.isGroupAction) {
                    // With a grouped current action, other grouped entries need the same
                    // actDirection. Non-grouped entries are always kept.
                    if (model.isGroupAction && !cModel.actDirection.equals(model.actDirection)) {
                        continue;
                    }
                } else if (model.isGroupAction && "1".equals(model.actDirection)) {
                    continue;
                }
                View views = LayoutInflater.from(this.context).inflate(R.layout.adjustment_difficulty_dialog_item, (ViewGroup) null);
                difficulty_linear.addView(views);
                // The extra bottom margin depends on the index in aList. If the last entry was
                // filtered out, no row gets the margin.
                if (i == aList.size() - 1) {
                    ((LinearLayout.LayoutParams) views.getLayoutParams()).bottomMargin = CompDeviceInfoUtils.convertOfDip(this.context, 7.5f);
                }
                GlideUtils.loadImgByDefault(model.actionImageURL, com.lorvelix.fit.uicommon.R.mipmap.img_default, (ImageView) views.findViewById(R.id.act_image));
                TextView act_tag = (TextView) views.findViewById(R.id.act_tag);
                // An advRetreat of "0" or "1" picks its own tag text; any other value, including
                // null, gets the third.
                if ("0".equals(model.advRetreat)) {
                    act_tag.setText(this.context.getString(R.string.common_287));
                } else if ("1".equals(model.advRetreat)) {
                    act_tag.setText(this.context.getString(R.string.common_288));
                } else {
                    act_tag.setText(this.context.getString(R.string.common_289));
                }
                String actionName = model.actionName;
                if (model.isGroupAction) {
                    String groupActName = model.actionName;
                    // For grouped entries, the name is cut at the last occurrence of the
                    // direction's marker string (common_290 for "0", common_291 otherwise), and
                    // common_292 is appended.
                    if ("0".equals(model.actDirection)) {
                        actionName = model.actionName.substring(0, groupActName.lastIndexOf(this.context.getString(R.string.common_290))) + this.context.getString(R.string.common_292);
                    } else {
                        actionName = model.actionName.substring(0, groupActName.lastIndexOf(this.context.getString(R.string.common_291))) + this.context.getString(R.string.common_292);
                    }
                }
                ((TextView) views.findViewById(R.id.act_name)).setText(actionName);
                ((TextView) views.findViewById(R.id.act_duration)).setText(String.valueOf(model.actionDuration + model.getActionDurationUnit()));
                final ImageView select_image = (ImageView) views.findViewById(R.id.select_image);
                // Rows are compared by actionId, so the row for the action now playing starts
                // checked.
                if (cModel.actionId.equals(model.actionId)) {
                    this.defView = select_image;
                    select_image.setImageResource(R.mipmap.action_select_btn);
                } else {
                    select_image.setImageResource(R.mipmap.action_unselect_btn);
                }
                views.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Clicking the already-checked row, or having no listener, does nothing.
                        if (AdjustmentDifficultyUtils.this.defView != select_image && AdjustmentDifficultyUtils.this.listener != null) {
                            if (AdjustmentDifficultyUtils.this.defView != null) {
                                AdjustmentDifficultyUtils.this.defView.setImageResource(R.mipmap.action_unselect_btn);
                            }
                            select_image.setImageResource(R.mipmap.action_select_btn);
                            AdjustmentDifficultyUtils.this.defView = select_image;
                            ArrayList<ActionModel> selectedModels = new ArrayList<>();
                            // This scans all of aList, not just the listed rows, so group members
                            // filtered out above are still passed on. Each match is stamped with
                            // the current action's origin ids, which changes the shared list
                            // entries.
                            Iterator it = aList.iterator();
                            while (it.hasNext()) {
                                ActionModel data = (ActionModel) it.next();
                                if (model.groupId.equals(data.groupId)) {
                                    data.originActionId = cModel.originActionId;
                                    data.originGroupId = cModel.originGroupId;
                                    selectedModels.add(data);
                                }
                            }
                            // Clearing the dismiss listener first keeps onDialogDismiss from
                            // firing alongside onConvertActionData for the same close.
                            AdjustmentDifficultyUtils.this.dialog.setOnDismissListener((DialogInterface.OnDismissListener) null);
                            AdjustmentDifficultyUtils.this.dialog.dismiss();
                            AdjustmentDifficultyUtils.this.listener.onConvertActionData(cModel, selectedModels);
                        }
                    }
                });
            }
            // Slogan type 0 closes the list after the last row.
            difficulty_linear.addView(createSloganView(0));
        } else {
            LinearLayout dialog_root_linear = (LinearLayout) this.dialog.findViewById(R.id.difficulty_root_linear);
            addNonVipUI(dialog_root_linear, difficulty_linear, this.dialog);
        }
        // Set after the content is built. Any dismissal not preceded by clearing it (back key,
        // outside touch, or the toggle in a later call) reports onDialogDismiss.
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                AdjustmentDifficultyUtils.this.listener.onDialogDismiss();
            }
        });
    }

    /**
     * sType 0 and 1 pick their own text, and any other value picks the third. Only 2 uses 15sp;
     * everything else uses 12sp.
     */
    private View createSloganView(int sType) {
        int sloganTextId;
        View views = LayoutInflater.from(this.context).inflate(R.layout.slogan_item_view, (ViewGroup) null);
        TextView hint = (TextView) views.findViewById(R.id.slogan_hint);
        if (sType == 0) {
            sloganTextId = R.string.common_412;
        } else if (sType == 1) {
            sloganTextId = R.string.model3_029;
        } else {
            sloganTextId = R.string.model3_030;
        }
        hint.setText(this.context.getString(sloganTextId));
        hint.setTextSize(sType == 2 ? 15.0f : 12.0f);
        views.findViewById(R.id.slogan_icon).setVisibility(View.GONE);
        return views;
    }

    /**
     * Fills the non-VIP dialog: an image and a type-2 slogan go inside the list container, and the
     * VIP button is added to the root layout after it.
     */
    private void addNonVipUI(LinearLayout dialog_root_linear, LinearLayout difficulty_linear, final Dialog dialog) {
        ImageView vip_imge = new ImageView(this.context);
        // Each view is added before its layout params are edited, because addView is what gives a
        // parentless view its params.
        difficulty_linear.addView(vip_imge);
        vip_imge.setScaleType(ImageView.ScaleType.CENTER_CROP);
        vip_imge.setImageResource(R.mipmap.video_img_open_vip_black);
        // Width equals the dialog width minus 50dp, leaving 25dp on each side with the left
        // margin. Height is 0.5563 of that width, e.g. a width of 400 gives (int) 222.52 = 222.
        vip_imge.getLayoutParams().width = ((int) (((double) BaseApplication.screenHeight) * 0.487d)) - CompDeviceInfoUtils.convertOfDip(this.context, 50.0f);
        vip_imge.getLayoutParams().height = (int) (((double) vip_imge.getLayoutParams().width) * 0.5563d);
        ((LinearLayout.LayoutParams) vip_imge.getLayoutParams()).topMargin = CompDeviceInfoUtils.convertOfDip(this.context, 17.5f);
        ((LinearLayout.LayoutParams) vip_imge.getLayoutParams()).bottomMargin = CompDeviceInfoUtils.convertOfDip(this.context, 18.0f);
        ((LinearLayout.LayoutParams) vip_imge.getLayoutParams()).leftMargin = CompDeviceInfoUtils.convertOfDip(this.context, 25.0f);
        difficulty_linear.addView(createSloganView(2));
        RTextView btn = new RTextView(this.context);
        dialog_root_linear.addView(btn);
        btn.getHelper().setBackgroundColorNormal(ContextCompat.getColor(this.context, R.color.color_dbb76a));
        btn.getHelper().setCornerRadius(180.0f);
        ((LinearLayout.LayoutParams) btn.getLayoutParams()).topMargin = CompDeviceInfoUtils.convertOfDip(this.context, 25.0f);
        // Uses the same width formula and 25dp left margin as the image, so the button lines up
        // under it.
        btn.getLayoutParams().width = ((int) (((double) BaseApplication.screenHeight) * 0.487d)) - CompDeviceInfoUtils.convertOfDip(this.context, 50.0f);
        btn.getLayoutParams().height = CompDeviceInfoUtils.convertOfDip(this.context, 50.0f);
        ((LinearLayout.LayoutParams) btn.getLayoutParams()).leftMargin = CompDeviceInfoUtils.convertOfDip(this.context, 25.0f);
        ((LinearLayout.LayoutParams) btn.getLayoutParams()).bottomMargin = CompDeviceInfoUtils.convertOfDip(this.context, 17.5f);
        btn.setTextSize(16.0f);
        btn.setGravity(Gravity.CENTER);
        btn.setTextColor(ContextCompat.getColor(this.context, R.color.color_1d2023));
        btn.setText(this.context.getString(R.string.common_414));
        // The listener is told first, then the dismiss listener is cleared so onDialogDismiss
        // stays silent. The dialog then closes before VipCenterActivity starts with the page
        // transition.
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdjustmentDifficultyUtils.this.listener.jumpVipCenter();
                dialog.setOnDismissListener((DialogInterface.OnDismissListener) null);
                dialog.dismiss();
                AdjustmentDifficultyUtils.this.context.startActivity(new Intent(AdjustmentDifficultyUtils.this.context, VipCenterActivity.class));
                AnimationUtil.pageJumpAnim(AdjustmentDifficultyUtils.this.context, 0);
            }
        });
    }

    private boolean isPad() {
        // A large or xlarge screen gets the default dialog theme.
        if ((this.context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        }
        return false;
    }
}
