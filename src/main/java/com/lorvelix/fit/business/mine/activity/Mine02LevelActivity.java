/*
 * Requests the level data once from the mine presenter and fills a header plus a list of levels
 * from the single ResponseModel it returns. The header binding is inflated apart from the list and
 * added to the adapter as a header view. Its text is therefore set directly in getDataSuccess,
 * while each level row goes through LevelAdapter.onBind.
 */
package com.lorvelix.fit.business.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.databinding.Mine02LevelBinding;
import com.lorvelix.fit.databinding.Mine02LevelHeadBinding;
import com.lorvelix.fit.databinding.Mine02LevelItemBinding;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.R;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的等级 (Mine tab): the user's level, the minutes trained, how many more lead to the next level,
 * and every level, those not reached covered (getLevel).
 */
public class Mine02LevelActivity extends BaseActivity {
    private Mine02LevelBinding binding;
    private Mine02LevelHeadBinding head;
    /**
     * Final and handed to the adapter, so refilling it in place is what the adapter shows.
     */
    private final ArrayList<ResponseModel.RankLevel> levels = new ArrayList<>();

    @Override
    public void initLayout(Bundle savedInstanceState) {
        binding = Mine02LevelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleLayout.setOnClickListener(new FitAction(this));
        head = Mine02LevelHeadBinding.inflate(getLayoutInflater());
        LevelAdapter adapter = new LevelAdapter(this, levels);
        adapter.addHeaderView(head.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The loader is hidden again on both success and failure.
        AnimationUtil.showLoadingUI(binding.loaderIcon);
        MiddleManager.getInstance().getMinePresenterImpl(this).getLevel(this);
    }

    @Override
    public <T> void getDataSuccess(T one) {
        AnimationUtil.closeInitLoadingUI(binding.loaderIcon);
        if (!(one instanceof ResponseModel)) return;
        ResponseModel model = (ResponseModel) one;
        head.mineLevel.setText(model.levelName);
        // An empty trainDuration shows as "0" minutes.
        head.mineTrainTime.setText(getString(R.string.mine_level_trained, StringUtils.isNull(model.trainDuration) ? "0" : model.trainDuration));
        int trained = StringUtils.string2Int(model.trainDuration), next = StringUtils.string2Int(model.levelDuration);
        // Example: 30 minutes trained of 60 gives max 60 and progress 30, a half bar. A next value
        // of 0 gives max 1 and progress 1, a full bar, and max never drops below 1.
        head.mineLevelProgress.setMax(Math.max(next, 1));
        head.mineLevelProgress.setProgress(next == 0 ? 1 : trained);
        // A positive levelDurationText shows the minutes left to the next level; otherwise the
        // top-level text is shown.
        head.mineNextLevelHint.setText(StringUtils.string2Int(model.levelDurationText) > 0 ? getString(R.string.mine_level_next, model.levelDurationText) : getString(R.string.mine_level_top));
        // Cleared before refilling so a repeat load does not add the levels twice; a null lstLevel
        // leaves the list empty.
        levels.clear();
        if (model.lstLevel != null) levels.addAll(model.lstLevel);
        binding.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public <T> void getDataFail(T one) {
        // On failure only the loader is hidden; the header keeps its layout defaults.
        AnimationUtil.closeInitLoadingUI(binding.loaderIcon);
    }

    @Override
    public void fitOnClick(View v) {
        // Only the title bar has this listener, so any click here closes the screen.
        finish();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    /** One level: its name, the minutes it takes, when it was reached; covered until reached. */
    private static class LevelAdapter extends SuperAdapter<ResponseModel.RankLevel> {
        LevelAdapter(Context context, List<ResponseModel.RankLevel> items) {
            super(context, items, R.layout.mine02_level_item);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ResponseModel.RankLevel item) {
            // The row binding is made from the holder's view on each bind.
            Mine02LevelItemBinding row = Mine02LevelItemBinding.bind(holder.itemView);
            row.mineLevelData.setText(item.levelName);
            row.mineLevelHint.setText(getContext().getString(R.string.mine_level_minutes, item.levelDuration));
            row.mineTrainTime.setText(item.getDate);
            // isLight "1" marks a reached level and hides the cover; any other value keeps the
            // level covered.
            row.coverPlate.setVisibility("1".equals(item.isLight) ? View.GONE : View.VISIBLE);
        }
    }
}
