package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.EntloseFatData;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle7.R;

/**
 * The Plan tab's explanation dialogs (what a customized plan is, how its diet is made, the camp's
 * rules), the camp's expiry prompt and the share sheet of a plan or camp card.
 */
public class AboutCustomizeDialog {
    private final Context context;

    public AboutCustomizeDialog(Context context) {
        this.context = context;
    }

    private Dialog info(String title, String message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.model7_i_know, null).show();
    }

    /**
     * What a customized monthly plan is (from the plan's more menu)
     */
    public Dialog createDialog() {
        return info(context.getString(R.string.model7_about_customized), context.getString(R.string.model7_about_customized_content));
    }

    /**
     * How the plan is made (from the intro cards' "learn more")
     */
    public Dialog appCommentDialog() {
        return createDialog();
    }

    /**
     * How the diet is worked out; the goal ("0" lose fat, "1" shape, else gain) picks the text
     */
    public Dialog createDietDialog(String targetCode) {
        int content = "0".equals(targetCode) ? R.string.model7_diet_about_lose
                : "1".equals(targetCode) ? R.string.model7_diet_about_shape : R.string.model7_diet_about_gain;
        return info(context.getString(R.string.model7_diet_about), context.getString(content));
    }

    /**
     * The camp's name, dates and rules
     */
    public Dialog createFatCampDialog(EntloseFatData entLoseFatData, boolean isUseToolbar) {
        String dates = StringUtils.isNull(entLoseFatData.startTime) ? "" : DateUtils.StringToFormat(entLoseFatData.startTime, "yyyy-MM-dd")
                + " ~ " + DateUtils.StringToFormat(entLoseFatData.endTime, "yyyy-MM-dd") + "\n";
        return info(entLoseFatData.classTitle, dates + (entLoseFatData.loseFatComment == null ? "" : entLoseFatData.loseFatComment));
    }

    /**
     * The camp ends today: renew (negative button) or close
     */
    public Dialog createExpireHintDialog(FitInterfaceUtils.DialogListener listener) {
        return new DialogManager().createChoiceDialog(listener, context, context.getString(R.string.model7_camp_expire_title),
                context.getString(R.string.model7_camp_expire_content), context.getString(R.string.model7_i_know), context.getString(R.string.model7_renew));
    }

    /**
     * The share sheet for a plan or camp card: its picture (cropBitmap) is shared as a screenshot (34)
     */
    public void customizedCampShareDialog(UseShareModel useShareModel, DialogInterface dialog) {
        DialogInterface sheet = dialog == null ? new DialogManager() : dialog;
        sheet.showShareChoiseDialog(context, 34, useShareModel, sheet);
    }
}
