/*
 * Forwards a click on the adjust-action dialog to DialogManager.onAdjustActionDialogClick. It
 * passes the image view, select listener, action list, both action models and the dialog captured
 * at construction, plus the clicked view. The captured values are final, so each listener instance
 * replays the same arguments on every click.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.fit.common.model.ActionModel;

import java.util.ArrayList;

public final class AdjustActionClickListener
implements View.OnClickListener {
    public final DialogManager dialogManager;
    public final ImageView imageView;
    public final DialogManager.OnAdjustActionSelectListener listener;
    /**
     * Raw ArrayList passed through as is; DialogManager decides what its elements are.
     */
    public final ArrayList actionList;
    public final ActionModel actionModel;
    public final ActionModel otherActionModel;
    public final Dialog dialog;

    public AdjustActionClickListener(DialogManager dialogManager, ImageView imageView, DialogManager.OnAdjustActionSelectListener listener, ArrayList actionList, ActionModel actionModel, ActionModel otherActionModel, Dialog dialog) {
        this.dialogManager = dialogManager;
        this.imageView = imageView;
        this.listener = listener;
        this.actionList = actionList;
        this.actionModel = actionModel;
        this.otherActionModel = otherActionModel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialogManager.onAdjustActionDialogClick(this.imageView, this.listener, this.actionList, this.actionModel, this.otherActionModel, this.dialog, view);
    }
}
