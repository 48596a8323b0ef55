/*
 * Lets a new user pick a sex, confirm it in a dialog, and then save it along with the fitness goal
 * and base already held in FitApplication.userModel. Tapping either option records the choice in
 * the shared user model and enables the next button. Next opens a confirmation, and confirming
 * sends an update through the mine presenter behind a progress dialog. A "Y" result clears several
 * stored flags, opens the main screen, finishes and posts "choice.sex" on EventBus; a failure
 * closes the dialog and shows a toast.
 */
package com.lorvelix.fit.business.account.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;

public class Account06FitChoiceSexActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CustomToolBar toolbar;

    @Bind(R.id.account06_choice_men)
    TextView account06ChoiceMen;
    @Bind(R.id.account06_choice_women)
    TextView account06ChoiceWomen;
    @Bind(R.id.account06_choice_sex)
    TextView account06ChoiceSex;
    @Bind(R.id.account06_choice_next)
    TextView account06ChoiceNext;

    /**
     * Display label of the chosen sex, shown in the confirmation text. The next button starts
     * disabled and only a click enables it, so this is set before next can open the dialog.
     */
    private String sex;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.account06_fit_choice_sex);
        ButterKnife.bind(this);
        dialog = new DialogManager();

        account06ChoiceSex.setAlpha(0.6f);

        toolbar.setTitle(R.string.account06_choice_sexs);
        toolbar.setNavIcon(-1);
        toolbar.setTitleTextColor(-1);
        toolbar.setBackgroundResource(R.color.app_title_color);
        setSupportActionBar(toolbar);

        account06ChoiceWomen.setOnClickListener(new FitAction(this));
        account06ChoiceMen.setOnClickListener(new FitAction(this));
        account06ChoiceNext.setOnClickListener(new FitAction(this));
        account06ChoiceNext.setEnabled(false);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Only the string "Y" counts as success; any other result is ignored.
        if("Y".equals(reformer)){
            dialog.closeDialog();
            // The stored kill tag, login status and push-time status are each reset to an empty
            // string before moving on.
            SharePreferenceUtils.putKillProTag(this,"");

            // 登陆状态
            SharePreferenceUtils.putLoginStatus(this, "");

            // The main screen is named by a class string, so renaming NavMainActivity breaks this
            // start at run time, not at compile time.
            Intent intent = new Intent().setClassName(this, "com.lorvelix.fit.business.NavMainActivity");
            SharePreferenceUtils.putPushTimeStatus(FitApplication.appliContext, "");
            startActivity(intent);
            finish();
            EventBus.getDefault().post("choice.sex");
        }
    }

    @Override
    public <T> void getDataFail(T strMsg) {
        dialog.closeDialog();
        // A null message falls back to a fixed retry text; anything else is shown through
        // String.valueOf.
        Toast.makeText(this, strMsg != null ? String.valueOf(strMsg) : "保存失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void fitOnClick(View v) {
        switch (v.getId()) {
            case R.id.account06_choice_men:
                sex="男";
                // userSex holds a code, "0" here and "1" for the other option, while sex keeps the
                // label used in the dialog.
                FitApplication.userModel.userSex = "0";
                account06ChoiceMen.setBackgroundResource(R.drawable.account05_fitness_select_bg01);
                account06ChoiceWomen.setBackgroundResource(R.drawable.account05_fitness_select_bg);
                break;
            case R.id.account06_choice_women:
                sex="女";
                FitApplication.userModel.userSex = "1";
                account06ChoiceWomen.setBackgroundResource(R.drawable.account05_fitness_select_bg01);
                account06ChoiceMen.setBackgroundResource(R.drawable.account05_fitness_select_bg);
                break;
            case R.id.account06_choice_next:
                this.dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialogInterface, int clickIndex) {
                        // -1 is DialogInterface.BUTTON_POSITIVE, the confirm button; any other
                        // index only records the decline statistic.
                        if(clickIndex == -1){
                            FitAction.temporaryPCC(StringUtils.getStringResources(R.string.stats_b1_83_sex_yes));
                            dialog.createProgressDialog(Account06FitChoiceSexActivity.this, "请稍后...");
                            RequestModel model = new RequestModel();
                            model.fitGoal = FitApplication.userModel.fitGoal;
                            model.fitBase = FitApplication.userModel.fitBase;
                            // coachSexf in the shared model is overwritten with the user's own sex
                            // code before it is copied into the request.
                            FitApplication.userModel.coachSexf = FitApplication.userModel.userSex;
                            model.coachSexf = FitApplication.userModel.coachSexf;
                            MiddleManager.getInstance().getMinePresenterImpl(Account06FitChoiceSexActivity.this).updateUserInfo(model,Account06FitChoiceSexActivity.this);
                        }else{
                            FitAction.temporaryPCC(StringUtils.getStringResources(R.string.stats_b1_83_sex_no));
                        }
                    }
                }, this, "", "性别选定后将不能更改，你当前选定的性别是" + sex);
                break;
        }
        // These run after every click, including next, so once either option is tapped the button
        // stays enabled and recoloured.
        account06ChoiceNext.setEnabled(true);
        account06ChoiceNext.setBackgroundColor(ContextCompat.getColor(this, R.color.mine_act_name));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Home finishes without the page-jump animation used on the reset-password screen.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
