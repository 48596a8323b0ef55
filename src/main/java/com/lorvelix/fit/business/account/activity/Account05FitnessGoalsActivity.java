/*
 * Shows four goal cards filled from two string arrays and enables the next button once a goal is
 * chosen. The tapped card's index is stored as the goal code in the shared user model. Each card's
 * tag carries its index, and fitOnClick uses that tag for the stored code, the title colours and
 * the hint text.
 */
package com.lorvelix.fit.business.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.databinding.AccountFitnessGoalsBinding;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 注册第 5 步，健身目标：one of four goals (fitGoal "0" 减脂, "1" 塑形, "2" 增肌, "3" 保持健康) is
 * kept in userModel; 下一步 opens the sex choice, which sends it with the sex.
 */
public class Account05FitnessGoalsActivity extends BaseActivity {

    private AccountFitnessGoalsBinding binding;
    /**
     * Kept as a field so fitOnClick can recolour every title when the choice changes.
     */
    private TextView[] titles;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        binding = AccountFitnessGoalsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);

        binding.account05FitnessGoalTitle.setText(R.string.account05_fitness_goal_title);
        binding.titleContentHint.setText(R.string.account05_fitness_goal_hint);
        titles = new TextView[]{binding.train06FirstTitle, binding.train06SecondTitle, binding.train06ThirdTitle, binding.train06FourthTitle};
        // Both arrays need at least four entries, one per card, in the same order as the goal
        // codes.
        String[] names = getResources().getStringArray(R.array.account05_fitness_goals);
        String[] comments = getResources().getStringArray(R.array.account05_fitness_goal_comments);
        TextView[] introduces = {binding.train06FirstIntroduce, binding.train06SecondIntroduce, binding.train06ThirdIntroduce, binding.train06FourthIntroduce};
        View[] contents = {binding.train06FirstContent, binding.train06SecondContent, binding.train06ThirdContent, binding.train06FourthContent};
        for (int i = 0; i < titles.length; i++) {
            titles[i].setText(names[i]);
            introduces[i].setText(comments[i]);
            // The tag "0" to "3" is the card's index and is also the fitGoal value stored when the
            // card is tapped.
            contents[i].setTag(String.valueOf(i));
            contents[i].setOnClickListener(new FitAction(this));
        }
        binding.newHeaderView.headerBackImg.setOnClickListener(new FitAction(this));
        binding.train06NextBtn.setOnClickListener(new FitAction(this));
        // Disabled until a card is tapped, so the sex choice cannot open without a goal.
        binding.train06NextBtn.setEnabled(false);
    }

    @Override
    public void fitOnClick(View v) {
        if (v == binding.newHeaderView.headerBackImg) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (v == binding.train06NextBtn) {
            startActivity(new Intent(this, Account06FitChoiceSexActivity.class));
            AnimationUtil.pageJumpAnim(this, 0);
        } else {
            // Only the four cards are left to reach this branch, so the tag is always an index
            // string.
            FitApplication.userModel.fitGoal = (String) v.getTag();
            for (int i = 0; i < titles.length; i++) {
                // Example: tapping the third card, tag "2", gives its title the mine_act_name
                // colour and the other three the color_1d2023 colour.
                titles[i].setTextColor(ContextCompat.getColor(this, String.valueOf(i).equals(v.getTag()) ? R.color.mine_act_name : R.color.color_1d2023));
            }
            // The tag is parsed back to an index so the chosen title can be copied into the hint.
            binding.hintView.setText(titles[Integer.parseInt((String) v.getTag())].getText());
            binding.train06NextBtn.setEnabled(true);
        }
    }

    /**
     * The sex choice posts "choice.sex" when the main screen opens: the sign-up steps close, and
     * "fitness.finish" closes the log-in screens and a tourist's old main screen under them.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        if ("choice.sex".equals(event)) {
            finish();
            // finish only schedules the close, so this post still runs.
            EventBus.getDefault().post(Constant.FITNESS_FINISH_ACTIVITY);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initLayout; a screen left registered would keep receiving
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
