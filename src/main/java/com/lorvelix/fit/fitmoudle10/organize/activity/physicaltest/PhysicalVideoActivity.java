/*
 * Runs a fitness test session. A start dialog counts down, then PhysicalPresenter plays each
 * action video in turn while the shared PhyBgMusicMediaPlayer plays background music. Progress is
 * driven by PhysicalPlayEvent over EventBus. The first type "1" ends the countdown; later events
 * move on, open the volume panel or ask whether to quit. When an action ends, a stretch-stage
 * action submits the collected answers, an action with options waits for the user's choice, and
 * any other action advances. The server reply opens the result page; a failure offers to send
 * again. Download callbacks show loading and play the current video when its file is ready.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.PhysicalPlayEvent;
import com.lorvelix.fit.fitmoudle10.organize.physical_fitness.FitnessTestResultActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.FitMoudle10ApiPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActItemModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyActReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyResultReformer;
import com.lorvelix.fit.fitmoudle10.organize.utils.FileDownloadManager;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;
import com.lorvelix.fit.fitmoudle10.organize.widget.custom_gallery.CustomNumView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 体测视频: the test's actions one after another (PhysicalPresenter plays them). A three-second
 * countdown starts it; after each tested action the user picks how he did from its options; after
 * the stretch the answers go to getPhyResult and the result page opens. EXTRA_REFORMER is the
 * test (getPhyAct) from the preview page, its videos already downloaded.
 */
public class PhysicalVideoActivity extends BaseActivity implements FileDownloadManager.OnDownloadListener {
    /**
     * Intent key for the test. It is read back with getSerializableExtra and cast, so it must
     * carry a Serializable PhyActReformer.
     */
    public static final String EXTRA_REFORMER = "phy.act.reformer";
    /**
     * Seconds counted down in the start dialog before the first action.
     */
    private static final int COUNT_DOWN = 3;

    /** shown until the first video is prepared */
    public Dialog startDialog;
    /**
     * Created in initLayout after the click and seek listeners are attached; those listeners only
     * run on later user input, when it already exists.
     */
    private PhysicalPresenter presenter;
    private PhyActReformer reformer;
    /**
     * False until the countdown's type "1" arrives. It tells that first "1" apart from later ones
     * and decides whether onPause pauses the presenter.
     */
    private boolean started;
    private TextView actionName;
    private LinearLayout optionLayout, volumeLayout;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.physical_video_activity);
        // dialog is not declared in this class; it is set here and used for the progress and
        // choice dialogs.
        dialog = new DialogManager();
        // Read before the presenter and the music player are built from it.
        reformer = (PhyActReformer) getIntent().getSerializableExtra(EXTRA_REFORMER);
        View contentView = findViewById(R.id.physical_content);
        actionName = findViewById(R.id.physical_action_name);
        optionLayout = findViewById(R.id.physical_option_layout);
        volumeLayout = findViewById(R.id.physical_volume_layout);
        findViewById(R.id.volume_close).setOnClickListener(v -> {
            volumeLayout.setVisibility(View.GONE);
            presenter.setVolumeShow(false);
            // Undoes the type "4" steps: hides the panel, clears the presenter's volume flag and
            // resumes play.
            presenter.resumePlay();
        });
        initVolume(R.id.action_volume, MinesecSharePreUtils.getPhysicalActionVolume(), true);
        initVolume(R.id.music_volume, MinesecSharePreUtils.getPhysicalBgVolume(), false);
        // Built after the seek bars get their stored values and before the music player and the
        // start dialog, which use it.
        presenter = new PhysicalPresenter(this, contentView, reformer);
        PhyBgMusicMediaPlayer.getInstance().createPlayer(reformer);
        // Registered before the countdown starts, so its first event is not missed; unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);
        showStartDialog();
    }

    private void initVolume(int id, float volume, final boolean action) {
        SeekBar seekBar = findViewById(id);
        // -1: none stored yet, and the players keep their full volume
        seekBar.setProgress(volume == -1 ? 100 : (int) (volume * 100));
        // Attached after setProgress, so restoring the stored value does not reach the presenter,
        // which initLayout builds only after both calls.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Dragging applies the volume live: progress 70 sends 0.7f to the presenter.
                if (action) presenter.setActionVolume(progress / 100f);
                else presenter.setMusicVolume(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Stored only on release, so a drag writes once: release at 40 stores 0.4f, and
                // the next session shows progress 40.
                if (action) MinesecSharePreUtils.putPhysicalActionVolume(bar.getProgress() / 100f);
                else MinesecSharePreUtils.putPhysicalBgVolume(bar.getProgress() / 100f);
            }
        });
    }

    private void showStartDialog() {
        startDialog = new Dialog(this);
        startDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        startDialog.setContentView(R.layout.physical_start_dialog);
        startDialog.setCancelable(false);
        startDialog.show();
        // Starts playPreviewJy and then the countdown.
        presenter.playPreviewJy();
        // The countdown ticks in the dialog's CustomNumView, starting from COUNT_DOWN.
        presenter.countDownTimeSubStart((CustomNumView) startDialog.findViewById(R.id.physical_count_down), COUNT_DOWN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhysicalPlayEvent event) {
        // Event types are strings: "1" start or warm-up over, "0"/"2" action over, "3" quit
        // request, "4" volume panel.
        switch (event.type) {
            case "1":
                if (!started) {
                    // the countdown ended
                    started = true;
                    playCurrent();
                } else {
                    // the warm-up is over
                    nextAction();
                }
                break;
            case "0":
            case "2":
                // the action's time ran out, or the user skipped it
                actionDone();
                break;
            case "3":
                // Positive leaves the test; any other answer resumes play.
                dialog.createChoiceDialog((d, which) -> {
                    if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
                        finish();
                        AnimationUtil.pageJumpAnim(this, 1);
                    } else {
                        presenter.resumePlay();
                    }
                }, this, "", getString(R.string.model10_phy_exit), getString(R.string.common_002), getString(R.string.common_003));
                break;
            case "4":
                // Play is paused while the panel is up; the panel's close button resumes it.
                presenter.setVolumeShow(true);
                presenter.pausePlay();
                volumeLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void playCurrent() {
        // The action at the presenter's current index supplies the name shown.
        PhyActModel action = presenter.getCurrentInfo();
        actionName.setText(action.name);
        // Any option buttons from the previous action are hidden when a new one starts.
        optionLayout.setVisibility(View.GONE);
        presenter.playCurrentVideo();
        PhyBgMusicMediaPlayer.getInstance().setPlayState(true);
    }

    private void actionDone() {
        // The running train-time timer stops at each action end, whichever way the action
        // finished.
        presenter.totalTrainTimeSubscriptionStop();
        // A stretch-stage action ends the test, so answers are submitted without showing options.
        if (presenter.isStretchStage()) {
            submit();
        } else if (presenter.isHavePhyResult() && presenter.getCurrentInfo().lstOption != null) {
            // Play stays paused while the options wait; nextAction restarts it through
            // playCurrent.
            presenter.pausePlay();
            showOptions(presenter.getCurrentInfo());
        } else {
            nextAction();
        }
    }

    /** How did it go: one button per option; the choice is kept and the next action plays. */
    private void showOptions(PhyActModel action) {
        // Buttons from the previous action are removed first.
        optionLayout.removeAllViews();
        for (int i = 0; i < action.lstOption.size(); i++) {
            PhyActItemModel option = action.lstOption.get(i);
            Button button = new Button(this);
            button.setText(option.name);
            final int index = i;
            button.setOnClickListener(v -> {
                // Must run before nextAction, because the choice is saved for the current action
                // and addIndex then moves on.
                presenter.setPhyResult(index);
                nextAction();
            });
            optionLayout.addView(button);
        }
        optionLayout.setVisibility(View.VISIBLE);
    }

    private void nextAction() {
        // Moves on first, so playCurrent plays the new action.
        presenter.addIndex();
        playCurrent();
    }

    private void submit() {
        // Video and music pause, and a progress dialog stays up until the reply.
        presenter.pausePlay();
        PhyBgMusicMediaPlayer.getInstance().pause();
        dialog.createProgressDialog(this, getString(R.string.common_001));
        RequestModel requestModel = new RequestModel();
        // The presenter's collected answers are sent as JSON in optionJson.
        requestModel.optionJson = new Gson().toJson(presenter.getResultList());
        // A fresh presenter per attempt; a retry calls submit again and serializes the answers
        // anew.
        new FitMoudle10ApiPresenter(this).getPhyResult(this, requestModel);
    }

    @Override
    public <T> void getDataSuccess(T one) {
        // The progress dialog closes for any reply, but only a PhyResultReformer opens the result
        // page.
        dialog.closeDialog();
        if (one instanceof PhyResultReformer) {
            Intent intent = new Intent(this, FitnessTestResultActivity.class);
            intent.putExtra("result.data", (PhyResultReformer) one);
            startActivity(intent);
            // Finished so that back from the result page does not return into the test.
            finish();
            AnimationUtil.pageJumpAnim(this, 0);
        }
    }

    @Override
    public <T> void getDataFail(T one) {
        dialog.closeDialog();
        dialog.createChoiceDialog((d, which) -> {
            // Positive sends again; any other answer leaves the session paused where it was.
            if (which == android.content.DialogInterface.BUTTON_POSITIVE) submit();
        }, this, "", getString(R.string.model10_phy_submit_fail), getString(R.string.common_002), getString(R.string.common_003));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Before the countdown ends no video is playing, so only the music is paused.
        if (started) presenter.pausePlay();
        PhyBgMusicMediaPlayer.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no play events arrive during teardown; then both timers stop and
        // the presenter and music player are released.
        EventBus.getDefault().unregister(this);
        presenter.countDownTimeSubscriptionStop();
        presenter.totalTrainTimeSubscriptionStop();
        presenter.onDestroy();
        PhyBgMusicMediaPlayer.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    public void onLoading(float progress) {
        // The progress value is not used; the presenter only shows that loading is under way.
        presenter.loading();
    }

    @Override
    public void onSuccess() {
        presenter.stopLoading();
        // Once the file is downloaded, loading stops and the current video plays.
        presenter.playCurrentVideo();
    }

    @Override
    public void onError() {
        // On error, loading stops and nothing plays.
        presenter.stopLoading();
    }
}
