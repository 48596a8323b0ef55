/*
 * Declares the deprecated presenter for a training video page: loading a PlanReformer, moving
 * between actions and stages, playing guide sounds and ending counts, formatting action time text,
 * and showing the volume and close dialogs. The view is supplied through setVideo01Presenter, and
 * playEndingCount and playProgressSound report through Callback<String> instead of returning
 * values.
 */
package com.lorvelix.fit.common.interfaces.presenter.video;

import android.content.Context;
import android.text.SpannableString;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.sound.SoundInterface;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.reformer.TrainingReformer;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract interface Video01PresenterInterface {
    public abstract void next();

    public abstract boolean isLandscape(Context paramContext);

    public abstract void last();

    public abstract void actionFinish();

    /**
     * doStage is overloaded: this one takes no stage number, while the one further down takes an
     * explicit int.
     */
    public abstract void doStage();

    public abstract void initData(PlanReformer paramPlanReformer);

    public abstract TrainingReformer getTrainingReformer();

    public abstract void getEndingTipsAction();

    public abstract void initAction();

    public abstract void playActionGuideSoundCount(SoundInterface paramSoundInterface);

    public abstract void playActionGuideSound(SoundInterface paramSoundInterface);

    public abstract List<String> getActionGuideVoice(ActionModel paramActionModel);

    public abstract void playEndingCount(Callback<String> paramCallback);

    public abstract SpannableString getActionTimeStr(Context paramContext, String trainDuration);

    /**
     * Answers from the presenter's own state, with no arguments.
     */
    public abstract boolean isOverOneThirdOfTime();

    public abstract void playActionGuideSoundSecond(SoundInterface paramSoundInterface, int currentTrainTime);

    /**
     * getTimingArr and getTimingArr2 both map an int action duration to a list of Integers; how
     * they differ is left to the implementation.
     */
    public abstract ArrayList<Integer> getTimingArr(int actDuration);

    /**
     * Takes a list of Integers, of the same type getTimingArr returns, together with a time
     * number.
     */
    public abstract void setActionEndingTime(ArrayList<Integer> paramArrayList, int timeNum);

    public abstract void showVolumeDialog();

    public abstract void doStage(int stage);

    public abstract void playProgressSound(Context paramContext, TrainingReformer paramTrainingReformer, Callback<String> paramCallback);

    public abstract void showCloseDialog();

    public abstract void setPageType(EnumConstant.PageType paramPageType);

    public abstract void trainToPosition(int actIndex);

    public abstract void setVideo01Presenter(Video01View paramVideo01View);

    public abstract ArrayList<Integer> getTimingArr2(int actDuration);
}
