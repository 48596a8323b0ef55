/*
 * Shows and drives a dialog for three playback volumes (count, action and background music), a
 * music on/off switch, a second switch stored through SharePreferenceUtils3, and cycling of the
 * background track. The constructor copies the track state out of the two reformers, builds and
 * shows the dialog through initUI, then registers on EventBus. Volumes are read from the
 * "tbl_volume_info" table as fractions, shown as seek bar progress, and written back by save()
 * when a drag ends or defaults are restored; the music bar also sets the player volume live while
 * it moves. The fields selectIndex, currentBgUrl, currentBgMShowName and isVipMusic hold the
 * selected track, and bgMusicToggle, restoreBgM and setBgMName all read or write them. Callers
 * must call dismiss() to undo the EventBus registration.
 */
package com.lorvelix.fit.fitmoudle3.video.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle3.video.R;
import com.lorvelix.fit.fitmoudle3.video.common.constant.Constant3;
import com.lorvelix.fit.common.reformer.TrainingReformer;
import com.lorvelix.fit.fitmoudle3.video.presenter.BgMusicMediaPlayerHelper;
import com.lorvelix.fit.fitmoudle3.video.utils.FileUtils3;
import com.lorvelix.fit.fitmoudle3.video.utils.SharePreferenceUtils3;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdjustVolumeView {

    private Dialog volumeDialog;
    private SeekBar  countSeekBar,actionSeekBar,musicSeekBar;
    private SwitchButton switchButton,target_switch_button;

    /**
     * Optional hooks supplied through the public setters, which the dialog's own listeners call in
     * addition to their built-in work.
     */
    private View.OnClickListener restoreOnClickListener,closeOnClickListener;
    private SeekBar.OnSeekBarChangeListener countOnSeekBarChangeListener,actionOnSeekBarChangeListener,
            bgMusicOnSeekBarChangeListener;
    private CompoundButton.OnCheckedChangeListener bgOnCheckedChangeListener;
    private DialogInterface.OnDismissListener onDismissListener;
    private Callback bgMOnChangeListener;

    /**
     * Music on/off flag stored as a float: it is compared with MUSIC_ON or MUSIC_OFF and saved
     * under KEY_MUSIC_TOGGLE next to the volumes.
     */
    private float toggle = Constant3.MUSIC_ON;
    private Context mContext;
    private LinearLayout musicLayout;
    private LinearLayout musicChooseLayout;
    private View no_click_view;
    private ArrayList<File> bgMusicList;

    //选择默认，则selectIndex为-1
    private int selectIndex = -1;
    private String planId;
    private CustomTextView bgMusicName;
    private ImageView previousBgMBtn,nextBgMBtn;
    /**
     * The default name and URL are what the dialog falls back to when selectIndex is -1; the
     * current pair tracks whichever entry of bgMusicList is selected.
     */
    private String defaultBgMName,currentBgMShowName,defaultBgUrl,currentBgUrl;
    private RTextView restoreDefaultsLayout;
    private boolean isVipMusic = false;
    private Drawable vipDrawable;
    private TextView  music_hint;

    /**
     * Takes the track list and the current selection from the training reformer and the plan id
     * from the plan reformer; the plan id keys the saved per-course track name.
     */
    public AdjustVolumeView(final Context context, TrainingReformer mReformer, PlanReformer mPlanReformer) {
        this.bgMusicList = mReformer.bgMusicList;
        this.planId = mPlanReformer._individualInfo.planId;
        this.defaultBgMName = mReformer.defaultBgMName;
        this.defaultBgUrl = mReformer.defaultBgUrl;
        this.currentBgMShowName = mReformer.currentBgMShowName;
        this.currentBgUrl = mReformer.currentBgUrl;
        this.selectIndex = mReformer.selectBgIndex;
        initUI(context);
        EventBus.getDefault().register(this);
    }

    /**
     * Can run more than once: a dialog that already exists is reused, and only its content view,
     * size and control state are rebuilt.
     */
    private void initUI(final Context context) {
        this.mContext = context;
        if (volumeDialog == null) {
            volumeDialog = new Dialog(context);
            volumeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            volumeDialog.setCanceledOnTouchOutside(false);
            volumeDialog.getWindow().setBackgroundDrawableResource(R.color.color_1d2023);
        }
        volumeDialog.setContentView(R.layout.dialog_volume);
        WindowManager.LayoutParams attributes = volumeDialog.getWindow().getAttributes();
        // Landscape fills the width and uses the shorter screen side as height; portrait uses the
        // shorter side as width and the longer side minus the status bar as height.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = Math.min(BaseApplication.screenWidth, BaseApplication.screenRealHeight);
        } else {
            attributes.width = Math.min(BaseApplication.screenWidth, BaseApplication.screenRealHeight);
            attributes.height = Math.max(BaseApplication.screenWidth, BaseApplication.screenRealHeight) - CompDeviceInfoUtils.getStatusBarHeight(context);
        }
        attributes.gravity = Gravity.CENTER;
        volumeDialog.getWindow().setAttributes(attributes);
        volumeDialog.show();
        // Any dismissal, including the close icon, sets the unread tag before forwarding to the
        // caller's dismiss listener.
        volumeDialog.setOnDismissListener(dialog -> {
            SharePreferenceUtils3.putTrainSettingUnReadTag(context,true);
            if (onDismissListener != null) onDismissListener.onDismiss(dialog);
        });

        int countProgress,actionProgress,bgMusicProgress;
        // Each volume is stored as a fraction of MAX_VOLUME_VALUE; a stored -1 is treated as unset
        // and replaced by DEFAULT_VOLUME_VALUE. For example, with a maximum of 100, a stored 0.5
        // becomes progress 50.
        float countVolume = PreferencesTools.getFloatValueToKey("tbl_volume_info", "key_count_volume");
        countProgress = countVolume == -1 ? (int) (Constant3.MAX_VOLUME_VALUE * Constant3.DEFAULT_VOLUME_VALUE) : (int) (Constant3.MAX_VOLUME_VALUE * countVolume);
        float actionVolume = PreferencesTools.getFloatValueToKey("tbl_volume_info", "key_action_volume");
        actionProgress = actionVolume == -1 ? (int) (Constant3.MAX_VOLUME_VALUE * Constant3.DEFAULT_VOLUME_VALUE) : (int) (Constant3.MAX_VOLUME_VALUE * actionVolume);
        float musicVolume = PreferencesTools.getFloatValueToKey("tbl_volume_info", "key_music_volume");
        bgMusicProgress = musicVolume == -1 ? (int) (Constant3.MAX_VOLUME_VALUE * Constant3.DEFAULT_VOLUME_VALUE) : (int) (musicVolume * Constant3.MAX_VOLUME_VALUE);
        toggle = PreferencesTools.getFloatValueToKey("tbl_volume_info", Constant3.KEY_MUSIC_TOGGLE);

        countSeekBar = volumeDialog.findViewById(R.id.count_seekBar);
        actionSeekBar = volumeDialog.findViewById(R.id.action_seekBar);
        musicSeekBar = volumeDialog.findViewById(R.id.music_seekBar);

        switchButton = volumeDialog.findViewById(R.id.bg_switch_button);
        musicLayout = volumeDialog.findViewById(R.id.music_layout);
        musicChooseLayout = volumeDialog.findViewById(R.id.dialog_volume_music_choose_layout);
        no_click_view = volumeDialog.findViewById(R.id.no_click_view);
        previousBgMBtn = volumeDialog.findViewById(R.id.dialog_volume_previous);
        nextBgMBtn = volumeDialog.findViewById(R.id.dialog_volume_next);
        bgMusicName = volumeDialog.findViewById(R.id.dialog_volume_music_name);
        restoreDefaultsLayout = volumeDialog.findViewById(R.id.dialog_volume_restore_defaults_layout);
        target_switch_button = volumeDialog.findViewById(R.id.target_switch_button);
        music_hint = volumeDialog.findViewById(R.id.music_hint);

        // setCompoundDrawables draws a drawable only within the bounds it already has, so the VIP
        // icon is given a 15dp square here before setBgMName uses it.
        vipDrawable = ContextCompat.getDrawable(mContext, R.mipmap.vip_icon);
        vipDrawable.setBounds(0, 0, CompDeviceInfoUtils.convertOfDip(mContext, 15),
                CompDeviceInfoUtils.convertOfDip(mContext, 15));

        // The album folder name is removed from the path before the VIP check; bgMusicToggle
        // passes a bare file name to the same check.
        isVipMusic = FileUtils3.isVipMusic(currentBgUrl.replace(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME ,""));

        previousBgMBtn.setOnClickListener(view -> {
            //切换到上一首背景音乐
            bgMusicToggle(-1);
        });

        nextBgMBtn.setOnClickListener(view -> {
            //切换到下一首背景音乐
            bgMusicToggle(1);
        });

        // Must run after isVipMusic is computed above, since the name label reads it.
        refreshBGMLayoutUI();

        volumeDialog.findViewById(R.id.close_icon).setOnClickListener(view -> {
            if (closeOnClickListener != null) closeOnClickListener.onClick(view);
            dismiss();
        });

        // This listener is attached before setChecked below, so applying the saved toggle can
        // already run showMusicLayout. save() runs here only when an outside listener is set;
        // otherwise the toggle is persisted by the next save from a seek bar or restore.
        switchButton.setOnCheckedChangeListener((view, isChecked) -> {
            showMusicLayout(isChecked);
            if (bgOnCheckedChangeListener != null) {
                bgOnCheckedChangeListener.onCheckedChanged(view, isChecked);
                save();
            }
            setShowRestoreDefaultsBtn();
        });
        switchButton.setAnimationDuration(0);
        switchButton.setChecked(isMusicOn());

        target_switch_button.setAnimationDuration(0);
        target_switch_button.setChecked(SharePreferenceUtils3.getMuscleIsOpen(context));
        // Attached after the initial setChecked, so loading the stored value does not write it
        // back.
        target_switch_button.setOnCheckedChangeListener((compoundButton, b) -> {
            SharePreferenceUtils3.putMuscleIsOpen(context,b);
            setShowRestoreDefaultsBtn();
        });

        // The seek bar listeners are attached only after these setProgress calls, so loading the
        // saved values fires no callbacks and no save.
        countSeekBar.setMax((int) Constant3.MAX_VOLUME_VALUE);
        actionSeekBar.setMax((int) Constant3.MAX_VOLUME_VALUE);
        musicSeekBar.setMax((int) Constant3.MAX_VOLUME_VALUE);
        countSeekBar.setProgress(countProgress);
        actionSeekBar.setProgress(actionProgress);
        musicSeekBar.setProgress(bgMusicProgress);

        // Resets every control. setChecked and setProgress here also trigger their listeners, so
        // the music bar's progress listener already sets the player volume; the explicit setVolume
        // afterwards covers the case where the bar was already at the default and no change fired.
        restoreDefaultsLayout.setOnClickListener(view -> {
            countSeekBar.setProgress((int) (Constant3.MAX_VOLUME_VALUE * Constant3.DEFAULT_VOLUME_VALUE));
            actionSeekBar.setProgress((int) (Constant3.MAX_VOLUME_VALUE * Constant3.DEFAULT_VOLUME_VALUE));
            musicSeekBar.setProgress((int) (Constant3.MAX_VOLUME_VALUE * Constant3.DEFAULT_VOLUME_VALUE));
            switchButton.setChecked(true);
            target_switch_button.setChecked(true);
            showMusicLayout(true);
            //恢复默认背景音乐

            restoreBgM();

            clearBgMInShare();
            if (restoreOnClickListener != null) restoreOnClickListener.onClick(view);
            //后台音量恢复默认
            BgMusicMediaPlayerHelper.getInstance().setVolume(Constant3.DEFAULT_VOLUME_VALUE);
            save();
            setShowRestoreDefaultsBtn();
        });

        //计数音量
        countSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Progress changes are only forwarded; saving waits for onStopTrackingTouch so
            // preferences are written once per drag rather than on every step.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (countOnSeekBarChangeListener != null)
                    countOnSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                if (countOnSeekBarChangeListener != null)
                    countOnSeekBarChangeListener.onStopTrackingTouch(seekBar);
                save();
                setShowRestoreDefaultsBtn();
            }
        });

        //动作音量
        actionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (actionOnSeekBarChangeListener != null)
                    actionOnSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                if (actionOnSeekBarChangeListener != null)
                    actionOnSeekBarChangeListener.onStopTrackingTouch(seekBar);
                save();
                setShowRestoreDefaultsBtn();
            }
        });

        //背景音乐
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Reads the bar itself and applies the fraction to the background player on every
            // change, from the user or from code, so the volume follows the thumb during a drag.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                BgMusicMediaPlayerHelper.getInstance().setVolume((float) musicSeekBar.getProgress() / (float) Constant3.MAX_VOLUME_VALUE);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                if (bgMusicOnSeekBarChangeListener != null)
                    bgMusicOnSeekBarChangeListener.onStopTrackingTouch(seekBar);
                save();
                setShowRestoreDefaultsBtn();
            }
        });
        setShowRestoreDefaultsBtn();
    }

    /**
     * Both parts depend on the current selection and list, so this runs after any change to
     * either.
     */
    private void refreshBGMLayoutUI(){
        //音乐名称
        setBgMName();
        //是否显示上一首和下一首按钮
        showPreviewNextBtn();
    }

    /**
     * The arrows are hidden only for a non-null, empty list; with a null list they stay visible,
     * but bgMusicToggle then returns without doing anything.
     */
    private void showPreviewNextBtn(){
        previousBgMBtn.setVisibility(View.VISIBLE);
        nextBgMBtn.setVisibility(View.VISIBLE);
        if (bgMusicList != null && bgMusicList.size() == 0){
            previousBgMBtn.setVisibility(View.INVISIBLE);
            nextBgMBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Re-runs initUI with a possibly new context so that size and orientation are worked out
     * again; volumes are read back from preferences, while the track selection kept in the fields
     * carries over.
     */
    public void requestLayout(Context context) {
        initUI(context);
    }

    /**
     * Inverse of the loading in initUI: progress divided by MAX_VOLUME_VALUE, so with a maximum of
     * 100, progress 50 is stored as 0.5. The toggle field is written as it currently stands.
     */
    public void save() {
        PreferencesTools.saveFloatValueToTable("tbl_volume_info", "key_count_volume", (float) countSeekBar.getProgress() / (float) Constant3.MAX_VOLUME_VALUE);
        PreferencesTools.saveFloatValueToTable("tbl_volume_info", "key_action_volume", (float) actionSeekBar.getProgress() / (float) Constant3.MAX_VOLUME_VALUE);
        PreferencesTools.saveFloatValueToTable("tbl_volume_info", "key_music_volume", (float) musicSeekBar.getProgress() / (float) Constant3.MAX_VOLUME_VALUE);
        PreferencesTools.saveFloatValueToTable("tbl_volume_info", Constant3.KEY_MUSIC_TOGGLE, toggle);
    }

    private void setBgMName(){

        // Only the default track gets the string resource prefix; any other track shows its
        // converted file name alone.
        if (currentBgMShowName.equals(defaultBgMName)){
            bgMusicName.setText(mContext.getString(R.string.common_045) + defaultBgMName);
        }else {
            bgMusicName.setText(currentBgMShowName);
        }
        // Puts the VIP icon at the end of the label, or clears it.
        bgMusicName.setCompoundDrawables(null,null,isVipMusic?vipDrawable:null,null);
    }


    /**
     * Apart from updating the toggle field, this only changes how the music controls look and
     * respond. When off, the seek bar's touch listener returns true, so drags are consumed and
     * progress cannot change; passing null when on restores normal touch handling.
     */
    private void showMusicLayout(boolean isChecked) {
        toggle = isChecked ? Constant3.MUSIC_ON : Constant3.MUSIC_OFF;
        switchButton.setThumbDrawableRes(isChecked ? R.mipmap.icn_music_on : R.mipmap.icn_music_off);
        musicChooseLayout.setAlpha(isChecked ? 1f : 0.4f);
        no_click_view.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        musicLayout.setAlpha(!isChecked ? 0.4f : 1f);
        musicSeekBar.setOnTouchListener(isChecked ? null : (view, motionEvent) -> true);
        music_hint.setText(mContext.getString(isChecked? R.string.fit_001_037: R.string.common_053));
    }


    /**
     * 切换背景音乐
     * @param flag 切换标志 -1:上一首 1:下一首
     */
    private void bgMusicToggle(int flag){
        // Index -1 stands for the default track, so the cycle runs default, 0, 1 … size-1,
        // default. With three files: -1 minus 1 is -2, which wraps to 2; 2 plus 1 is 3, which
        // wraps to -1. With an empty list both directions land back on -1.
        if (bgMusicList == null) return;
        selectIndex += flag;
        if (selectIndex < -1){//切换至列表的最后一个
            selectIndex = bgMusicList.size() - 1;
        }
        if (selectIndex > bgMusicList.size() - 1){//切换至默认
            selectIndex = -1;
        }
        if (selectIndex == -1){//默认
            currentBgMShowName = defaultBgMName;
            currentBgUrl = defaultBgUrl;
            isVipMusic = false;
            // Choosing the default clears the saved per-plan name, while choosing a file stores
            // its name under the plan id.
            clearBgMInShare();
        }else {
            File f = bgMusicList.get(selectIndex);
            currentBgMShowName = FileUtils.convertBgMusicName(f.getName());
            currentBgUrl =bgMusicList.get(selectIndex).getAbsolutePath();
            isVipMusic = FileUtils3.isVipMusic(f.getName());
            SharePreferenceUtils.putCourseBgMusicName(planId,f.getName());
        }

        refreshBGMLayoutUI();
        // Starts the newly selected URL and reports the new index, including -1, to the registered
        // callback.
        BgMusicMediaPlayerHelper.getInstance().setDataAndPlay(currentBgUrl);
        bgMOnChangeListener.callback(selectIndex);
        setShowRestoreDefaultsBtn();
    }

    private boolean isMusicOn() {
        return Constant3.MUSIC_ON == toggle;
    }

    //用户操作后，显示"恢复默认按键"
    private void setShowRestoreDefaultsBtn(){
        //如果都是为默认值不显示按键
        if (countSeekBar.getProgress() == Constant3.MAX_VOLUME_VALUE*Constant3.DEFAULT_VOLUME_VALUE
                && actionSeekBar.getProgress() == Constant3.MAX_VOLUME_VALUE*Constant3.DEFAULT_VOLUME_VALUE
                && musicSeekBar.getProgress() == Constant3.MAX_VOLUME_VALUE*Constant3.DEFAULT_VOLUME_VALUE
                && switchButton.isChecked()
                && selectIndex == -1
                && target_switch_button.isChecked()
        ){
            restoreDefaultsLayout.setVisibility(View.GONE);
        }else {
            restoreDefaultsLayout.setVisibility(View.VISIBLE);
        }
    }

    //清除已保存的课程背景音乐
    private void clearBgMInShare(){
        // Stores an empty name under the plan id, the same key that bgMusicToggle writes a file
        // name to.
        SharePreferenceUtils.putCourseBgMusicName(planId,"");
    }

    //恢复默认背景音乐
    private void restoreBgM(){
        // Playback restarts only if a non-default track was selected, so restoring while already
        // on the default does not interrupt it.
        if (selectIndex != -1) BgMusicMediaPlayerHelper.getInstance().setDataAndPlay(defaultBgUrl);
        currentBgUrl = defaultBgUrl;
        currentBgMShowName = defaultBgMName;
        selectIndex = -1;
        // Recomputed the same way as in initUI, from the default URL with the album folder name
        // removed.
        isVipMusic = FileUtils3.isVipMusic(currentBgUrl.replace(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME ,""));
        refreshBGMLayoutUI();
    }

    //mediaplayer 出现未知错误时，重新加载背景音乐列表并恢复默认背景音乐
    @Subscribe
    public void onEventMainThread(String event){
        // On this event the list is rebuilt from disk before falling back to the default track, so
        // the arrows and indexes match the reloaded files.
        if ("event.mediaplayer.error.unknow".equals(event)){
            bgMusicList = FileUtils3.getBgMusicList(defaultBgMName);
            restoreBgM();
        }
    }

    /**
     * Undoes the EventBus registration made in the constructor. Dismissing the dialog by other
     * means runs the dismiss listener but does not reach this method.
     */
    public void dismiss() {
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    public void setRestoreOnClickListener(View.OnClickListener restoreOnClickListener) {
        this.restoreOnClickListener = restoreOnClickListener;
    }

    public void setCountOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener countOnSeekBarChangeListener) {
        this.countOnSeekBarChangeListener = countOnSeekBarChangeListener;
    }

    public void setActionOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener actionOnSeekBarChangeListener) {
        this.actionOnSeekBarChangeListener = actionOnSeekBarChangeListener;
    }

    public void setBgMusicOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener bgMusicOnSeekBarChangeListener) {
        this.bgMusicOnSeekBarChangeListener = bgMusicOnSeekBarChangeListener;
    }

    public void setBgOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener bgOnCheckedChangeListener) {
        this.bgOnCheckedChangeListener = bgOnCheckedChangeListener;
    }

    public void setCloseOnClickListener(View.OnClickListener closeOnClickListener) {
        this.closeOnClickListener = closeOnClickListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setBgMOnChangeListener(Callback bgMOnChangeListener) {
        this.bgMOnChangeListener = bgMOnChangeListener;
    }
}
