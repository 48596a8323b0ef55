/*
 * Requests the test's stages and the user's past results when the layout is built, and fills a
 * list from each answer as it arrives in getDataSuccess, telling the two apart by reformer type.
 * The stage answer is kept in a field. showActions flattens its stages into one action list, and
 * the start button walks the same stages to collect videos whose getAlbumTrainPath lookup returns
 * null. When nothing is left to fetch, or the FileDownloadManager reports success, onSuccess opens
 * the video activity with that same reformer. Until the stage answer arrives, the start button
 * does nothing.
 */
package com.lorvelix.fit.fitmoudle10.organize.physical_fitness;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest.PhysicalVideoActivity;
import com.lorvelix.fit.fitmoudle10.organize.adapter.FitnessHistoryAdapter;
import com.lorvelix.fit.fitmoudle10.organize.adapter.FitnessTestPreviewAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.FitMoudle10ApiPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.LstUrlModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActBaseModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyActModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.PhyResultData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyActReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyHisReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyResultReformer;
import com.lorvelix.fit.fitmoudle10.organize.utils.FileDownloadManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.videopresenter.VideoUtils;

import org.byteam.superadapter.IMulItemViewType;

import java.util.ArrayList;

/**
 * 体测预览: the test's stages and actions (getPhyAct; an action opens its preview) and the user's
 * earlier results (getPhyHistory; one opens its result page). Start downloads the videos not on
 * the device yet, then the test plays.
 */
public class FitnessTestPreviewActivity extends BaseActivity implements FileDownloadManager.OnDownloadListener {
    private final FitMoudle10ApiPresenter apiPresenter = new FitMoudle10ApiPresenter(this);
    /**
     * Set only by the getPhyAct answer and null before it arrives, which is why the start handler
     * checks it.
     */
    private PhyActReformer reformer;
    private RecyclerView actionList;
    private ListView historyList;
    private LottieAnimationView loader_icon;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.fitness_test_preview_activity);
        // Handed to FileDownloadManager.startDownload when videos still have to be fetched.
        dialog = new DialogManager();
        actionList = findViewById(R.id.recycler_view);
        actionList.setLayoutManager(new LinearLayoutManager(this));
        historyList = findViewById(R.id.fitness_history_list);
        loader_icon = findViewById(R.id.loader_icon);
        findViewById(R.id.fitness_preview_back).setOnClickListener(new FitAction(this));
        findViewById(R.id.fitness_start_btn).setOnClickListener(new FitAction(this));
        // Only the stage answer or a failure closes this loader; the history answer leaves it
        // running.
        AnimationUtil.showLoadingUI(loader_icon);
        // Both answers come back through getDataSuccess or getDataFail on this activity, and the
        // code does not rely on which one arrives first.
        apiPresenter.getPhyAct(this);
        apiPresenter.getPhyHistory(this);
    }

    @Override
    public <T> void getDataSuccess(T one) {
        if (one instanceof PhyActReformer) {
            AnimationUtil.closeInitLoadingUI(loader_icon);
            reformer = (PhyActReformer) one;
            showActions();
        } else if (one instanceof PhyHisReformer) {
            final ArrayList<PhyResultData> history = ((PhyHisReformer) one).lstPhyRes;
            // A null or empty history leaves the title hidden and the list without an adapter.
            if (history == null || history.isEmpty()) return;
            findViewById(R.id.fitness_history_title).setVisibility(View.VISIBLE);
            historyList.setAdapter(new FitnessHistoryAdapter(this, history, R.layout.fitness_history_item));
            // The position indexes the same list the adapter was built from, so each row opens its
            // own entry.
            historyList.setOnItemClickListener((parent, view, position, id) -> openResult(history.get(position)));
        }
    }

    @Override
    public <T> void getDataFail(T one) {
        // Closes the loader whichever request failed, so a failed history call also hides it while
        // the stages may still be loading.
        AnimationUtil.closeInitLoadingUI(loader_icon);
    }

    /** One row per action after a header; a stage's name shows above its first action. */
    private void showActions() {
        // stageInfo maps the index of each stage's first action in allActList to that stage. For
        // example, stages with 3 and 2 actions give keys 0 and 3. A stage with no actions shares
        // its key with the next stage, which overwrites it.
        final ArrayList<PhyActModel> allActList = new ArrayList<>();
        SparseArray<PhyActBaseModel> stageInfo = new SparseArray<>();
        for (PhyActBaseModel stage : reformer.lstStag) {
            stageInfo.put(allActList.size(), stage);
            allActList.addAll(stage.lstAction);
        }
        ArrayList<Object> items = new ArrayList<>();
        // The header takes position 0, so action i sits at position i+1 in items, while the
        // stageInfo keys stay relative to allActList.
        items.add("header");
        items.addAll(allActList);
        actionList.setAdapter(new FitnessTestPreviewAdapter(this, items, new IMulItemViewType<Object>() {
            @Override
            public int getViewTypeCount() {
                return items.size();
            }

            @Override
            public int getItemViewType(int position, Object item) {
                // The view type is the position itself, so the type count must equal items.size(),
                // and getLayoutId only has to tell type 0, the header, from the rest.
                return position;
            }

            @Override
            public int getLayoutId(int viewType) {
                return viewType == 0 ? R.layout.fitness_test_preview_head : R.layout.fitness_test_preview_item;
            }
        }, allActList, stageInfo));
    }

    private void openResult(PhyResultData data) {
        // Copies the history entry field by field into the PhyResultReformer type that the result
        // page reads from the "result.data" extra.
        PhyResultReformer result = new PhyResultReformer();
        result.fitNumber = data.fitNumber;
        result.levelCode = data.levelCode;
        result.levelName = data.levelName;
        result.phyTestEs = data.phyTestEs;
        result.phyDate = data.phyDate;
        result.lstPhyScore = data.lstPhyScore;
        startActivity(new Intent(this, FitnessTestResultActivity.class).putExtra("result.data", result));
        AnimationUtil.pageJumpAnim(this, 0);
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.fitness_preview_back) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (v.getId() == R.id.fitness_start_btn && reformer != null) {
            ArrayList<LstUrlModel> toDownload = new ArrayList<>();
            for (PhyActBaseModel stage : reformer.lstStag) {
                for (PhyActModel action : stage.lstAction) {
                    // Skips actions without a video address, and those whose video
                    // getAlbumTrainPath already finds on the device.
                    if (StringUtils.isNull(action.actionVideoURL) || VideoUtils.getAlbumTrainPath(action.actionVideoURL) != null)
                        continue;
                    LstUrlModel url = new LstUrlModel();
                    url.linkUrl = action.actionVideoURL;
                    url.linkSize = action.videoSize;
                    toDownload.add(url);
                }
            }
            // If every video is already present, the test starts at once and the download manager
            // is not involved.
            if (toDownload.isEmpty()) {
                onSuccess();
            } else {
                // This activity serves as both context and listener, so onSuccess starts the test
                // once the manager reports that everything is fetched.
                FileDownloadManager.getInstance().startDownload(toDownload, this, this, dialog);
            }
        }
    }

    @Override
    public void onLoading(float progress) {
    }

    @Override
    public void onSuccess() {
        // The preview is not finished, so going back from the video page returns here.
        startActivity(new Intent(this, PhysicalVideoActivity.class).putExtra(PhysicalVideoActivity.EXTRA_REFORMER, reformer));
        AnimationUtil.pageJumpAnim(this, 0);
    }

    /**
     * A failed download does nothing here; the preview stays open and start can be pressed again.
     */
    @Override
    public void onError() {
    }
}
