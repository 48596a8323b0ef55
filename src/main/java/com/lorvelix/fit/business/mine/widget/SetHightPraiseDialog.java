/*
 * Builds and shows a centred, untitled rating prompt with three choices: rate the app in a market
 * app, send feedback, or be reminded later. createDialog does all the work: it inflates and binds
 * the layout, sizes the window, attaches one listener per choice plus a back-key listener, fades
 * the content in and shows the dialog. Each choice reports a grade flag through the find presenter
 * and a button code through the login presenter: "0" for rating, "1" for feedback, "2" for later.
 * Any exception while building is only logged, so a failure before show leaves the prompt unseen.
 */
package com.lorvelix.fit.business.mine.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.BaseDialog;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.mine.activity.Mine03FeedbackActivity;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.presenter.account.LoginPresenterInterface;
import com.lorvelix.fit.common.interfaces.presenter.find.FindPresenterInterface;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;

public class SetHightPraiseDialog extends BaseDialog
{
    /**
     * Replaced on each createDialog call; the click handlers dismiss whichever instance this field
     * holds when they run.
     */
    private Dialog dialog;
    @Bind(R.id.set_high_praise_l)
    LinearLayout set_high_praise_l;
    @Bind(R.id.high_praise_like_l)
    RelativeLayout high_praise_like_l;
    @Bind(R.id.high_praise_to_ridicule)
    TextView high_praise_to_ridicule;
    @Bind(R.id.high_praise_remind_you_later)
    TextView high_praise_remind_you_later;
    /**
     * Used for inflation, sizing and launching screens; the click handlers cast it to Activity, so
     * it must be an Activity.
     */
    private Context mContext;

    public SetHightPraiseDialog(Context mContext) {
        this.mContext = mContext;
    }

    public void createDialog(final FindPresenterInterface findPresenter, final LoginPresenterInterface loginPresenter) {
        try {
            dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Touches outside are ignored, so the user leaves through the buttons or the back key,
            // and each of these reports a choice.
            dialog.setCanceledOnTouchOutside(false);
            View view = LayoutInflater.from(mContext).inflate(R.layout.set_high_praise, null);
            ButterKnife.bind(this, view);
            dialog.setContentView(view);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Tablets get a fixed 280 dp width; phones get 79% of the stored screen width, e.g.
            // 1080 px gives (int) 853.2 = 853 px.
            if (CompDeviceInfoUtils.isTabletDevice(mContext)) {
                lp.width = CompDeviceInfoUtils.convertOfDip(mContext, 280f);
            } else {
                lp.width = (int) (FitApplication.screenWidth * 0.79);
            }
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);

            high_praise_like_l.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    findPresenter.gradeToastClick(mContext, Constant.STR_1);
                    // 应用市场评
                    Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // If no app can open the market link, startActivity throws, the error is
                    // logged and the prompt stays open; the "0" code below is reported either way.
                    try {
                        mContext.startActivity(intent);
                        AnimationUtil.pageJumpAnim((Activity)mContext, 0);
                        dialog.dismiss();
                    } catch (Exception ex) {
                        LogUtils.e(ex);
                    }
                    loginPresenter.appPraiseBtnClick("0");
                }
            });
            high_praise_to_ridicule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    findPresenter.gradeToastClick(mContext, Constant.STR_1);
                    // Opens the in-app feedback screen instead of the market, then closes the
                    // prompt.
                    Intent intent = new Intent(mContext, Mine03FeedbackActivity.class);
                    mContext.startActivity(intent);
                    AnimationUtil.pageJumpAnim((Activity)mContext, 0);
                    dialog.dismiss();
                    loginPresenter.appPraiseBtnClick("1");
                }
            });
            high_praise_remind_you_later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    findPresenter.gradeToastClick(mContext, Constant.STR_0);
                    dialog.dismiss();
                    loginPresenter.appPraiseBtnClick("2");
                }
            });
            // Back sends the same "0" grade flag as the later button but no button code. Returning
            // false lets the dialog's own back handling run too.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
            {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        findPresenter.gradeToastClick(mContext, Constant.STR_0);
                        dialog.dismiss();
                    }
                    return false;
                }
            });
            Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
            if (set_high_praise_l != null) {
                set_high_praise_l.startAnimation(animIn);
            }
            dialog.show();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
