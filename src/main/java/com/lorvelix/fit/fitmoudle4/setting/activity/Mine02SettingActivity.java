/*
 * A settings page whose row clicks reach fitOnClick, which opens sub-pages, clears caches, checks
 * for a new version, or signs out after confirmation. onResume recomputes the account red dot and
 * the cache size each time the page shows, and clearing the cache calls it again to refresh them.
 * Signing out clears the user and caches, opens log-in and posts "sign.out.account" on EventBus.
 * This page is registered in initLayout and unregistered in onDestroy, and it also finishes on
 * that event.
 */
package com.lorvelix.fit.fitmoudle4.setting.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.VersionReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.reformer.WelcomeReformer;
import com.lorvelix.fit.common.utils.CustomerServiceHelper;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.UpdateDialog;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle4.R;
import com.lorvelix.fit.fitmoudle4.setting.common.SettingSharePreferenceUtils;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.CommonUtils;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.Locale;

import rx.Subscriber;

/**
 * 设置：账号与安全、提醒、隐私、清除缓存、检查更新、退出登录。
 */
public class Mine02SettingActivity extends BaseActivity {

    /**
     * Shows the size of the app's cache directory, refreshed in onResume.
     */
    private TextView cacheSize;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine02_setting);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // dialog is the inherited field used for the sign-out confirmation and for the progress
        // dialog of checkVersion.
        dialog = new DialogManager();

        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(R.string.model4_setting);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        cacheSize = findViewById(R.id.setting_cache_size);
        ((TextView) findViewById(R.id.setting_version)).setText(CompDeviceInfoUtils.getVersionCode());
        // Each row gets a FitAction built on this activity, and fitOnClick branches on these same
        // ids, so a new row needs its id in both places.
        for (int id : new int[]{R.id.setting_account, R.id.setting_notice, R.id.setting_privacy, R.id.setting_clear_cache, R.id.setting_check_update, R.id.setting_exit_login}) {
            findViewById(id).setOnClickListener(new FitAction(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mine03AccountActivity clears this flag when it opens, so the dot is gone on coming back
        // here.
        findViewById(R.id.setting_account_point).setVisibility(SettingSharePreferenceUtils.getAccountBindPoint() ? View.VISIBLE : View.GONE);
        // Converts bytes to megabytes with one decimal: 5,767,168 bytes shows as 5.5M. The default
        // locale decides the decimal mark.
        cacheSize.setText(String.format(Locale.getDefault(), "%.1fM", size(getCacheDir()) / 1024f / 1024f));
    }

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_account) {
            startActivity(new Intent(this, Mine03AccountActivity.class));
            AnimationUtil.pageJumpAnim(this, 0);
        } else if (id == R.id.setting_notice) {
            FitJumpImpl.getInstance().finishJumpSetNotice(this);
        } else if (id == R.id.setting_privacy) {
            startActivity(new Intent(this, PrivacySettingsActivity.class));
            AnimationUtil.pageJumpAnim(this, 0);
        } else if (id == R.id.setting_clear_cache) {
            // Clears three stores: the common cache, the in-memory dataCache, and every entry
            // under the cache directory, while the directory itself stays.
            CommonUtils.deleteAllCache();
            BaseApplication.dataCache.clear();
            for (File file : getCacheDir().listFiles()) FileUtils.deleteDir(file);
            ToastUtils.makeToast(this, getString(R.string.model4_cache_cleared));
            // Called directly to rerun the refresh, so the size shown drops at once.
            onResume();
        } else if (id == R.id.setting_check_update) {
            checkVersion();
        } else if (id == R.id.setting_exit_login) {
            dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                @Override
                public void onDialogClick(DialogInterface dialogInterface, int which) {
                    // Only the positive button signs out; any other button just closes the dialog.
                    if (which == DialogInterface.BUTTON_POSITIVE) exitLogin();
                }
            }, this, "", getString(R.string.model4_exit_login_hint));
        }
    }

    /**
     * 退出登录：the server is told, the local account and its caches are cleared, the log-in screen
     * opens (its quick log-in, as the status is "exist.login").
     */
    private void exitLogin() {
        // The server is told before the local user and caches below are reset.
        MiddleManager.getInstance().getMinePresenterImpl(null).exitLogin(this);
        FitJumpImpl.getInstance().exitRemoveTag(this);
        // Subscribers to this string, this page's onEventMainThread among them, finish when it
        // arrives.
        EventBus.getDefault().post("sign.out.account");
        new WelcomeReformer().deleteAllCacheData(this);
        CustomerServiceHelper.get().logout();
        BaseApplication.requestModelCache.clear();
        BaseApplication.dataCache.clear();
        CommonUtils.deleteAllCache();
        SharePreferenceUtils.putLoginStatus(this, "exist.login");
        // The fresh UserModel, together with deleting its stored copy, leaves no user in memory or
        // on disk for the next launch.
        BaseApplication.userModel = new UserModel();
        PreferencesTools.delValueToTable("tbl_usermodel", "usermodel");
        FitJumpImpl.getInstance().jumpToLoginActivity(this);
        // Closes settings after the log-in page has been started.
        finish();
    }

    /**
     * 检查更新：a release link in the answer is newer than this version and opens the update
     * dialog; none means this one is the newest.
     */
    private void checkVersion() {
        // Closed in both onError and onNext.
        dialog.createProgressDialog(this);
        new ApiImpl().checkVersion(this).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dialog.closeDialog();
                ToastUtils.makeToast(Mine02SettingActivity.this, e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                dialog.closeDialog();
                VersionReformer reformer = new VersionReformer();
                reformer.dataToVersionReformer(responseModel);
                // An empty linkUrl in the parsed answer means there is no newer release.
                if (StringUtils.isNull(reformer._versionModel.linkUrl)) {
                    ToastUtils.makeToast(Mine02SettingActivity.this, getString(R.string.model4_newest_version));
                } else {
                    UpdateDialog.UpdateDialog(Mine02SettingActivity.this, reformer._versionModel);
                }
            }
        });
    }

    /**
     * Sums file lengths recursively: a file gives its own length, and a directory the total of its
     * children. listFiles returns null for a directory it cannot read, which counts as 0, as an
     * empty one does.
     */
    private static long size(File file) {
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) for (File child : files) size += size(child);
        return size;
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Finishes on the sign-out string and ignores any other string event.
        if ("sign.out.account".equals(event)) finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow closes the page with pageJumpAnim 1, while opening pages from
        // here uses 0.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the page once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
