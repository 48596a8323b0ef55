/*
 * Debug screen that shows the version and user id and lets the request host be switched among the
 * startup address, two configured addresses and a typed one. It also toggles the global API cache
 * flag, clearing the cache when the flag is turned off, shows the quick-finish build flag
 * read-only, and writes a channel name preference. Choosing a host assigns the static
 * VersionUpdateCheck.HOST_ADDRESS.
 */
package com.lorvelix.fit.business.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.lorvelix.fit.common.AppSharePreferenceUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.databinding.TestFunctionLayoutBinding;
import com.lorvelix.fit.fitmoudle.BaseActivity;

/**
 * 测试功能（我的页在 BUGTAGS_ON 时显示入口）：切换接口地址、开关并清除接口缓存、切换渠道名
 */
public class TestFunctionActivity extends BaseActivity {

    private TestFunctionLayoutBinding binding;
    private RadioButton[] apiButtons;
    /**
     * Static, so it survives leaving and reopening this screen: it is captured the first time and
     * keeps the starting host listed on the first button after HOST_ADDRESS has been switched.
     */
    private static String mainAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TestFunctionLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.versionNumber.setText("版本：" + CompDeviceInfoUtils.getVersionCode() + "  用户ID：" + BaseApplication.userModel.userId);
        binding.testMine.setText("当前接口地址：" + VersionUpdateCheck.HOST_ADDRESS);

        // 可选的接口地址：主地址、备用地址、回退地址，和输入框里的地址
        apiButtons = new RadioButton[]{binding.radioApiButton01, binding.radioApiButton02, binding.radioApiButton03, binding.radioApiButton04};
        if (mainAddress == null)
            mainAddress = VersionUpdateCheck.HOST_ADDRESS;
        // The fourth entry is a placeholder; the typed address is read from editText at click time
        // in selectApi.
        String[] addresses = {mainAddress, VersionUpdateCheck.HOST_ADDRESS01, VersionUpdateCheck.BACK_ADDRESS, ""};
        for (int i = 0; i < apiButtons.length; i++) {
            apiButtons[i].setText(i < 3 ? addresses[i] : "输入的地址");
            apiButtons[i].setTag(addresses[i]);
            apiButtons[i].setChecked(i == 0);
            apiButtons[i].setOnClickListener(this::selectApi);
        }
        binding.apiAddress05.setVisibility(View.GONE);
        binding.apiAddress06.setVisibility(View.GONE);
        binding.apiAddress07.setVisibility(View.GONE);

        binding.cacheSwitchItem.setChecked(SharePreferenceUtils.getGlobalUseCacheFlg());
        binding.cacheSwitchHint.setText("使用接口缓存（关闭时清除已缓存的数据）");
        binding.cacheSwitchItem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharePreferenceUtils.putGlobalUseCacheFlg(isChecked);
            // Turning the cache on only sets the flag; turning it off also clears the cached data.
            if (!isChecked)
                SharePreferenceUtils.clearAlbumAllApiCacheStatus("");
        });

        binding.quickFinishSwitchText.setText("训练直接完成（构建时的设置）");
        binding.quickFinishSwitchItem.setChecked(VersionUpdateCheck.QUICK_FINISH_TRAIN);
        // Disabled, so the switch only reports the build flag.
        binding.quickFinishSwitchItem.setEnabled(false);

        binding.changeChannelName.setText("渠道：" + CompDeviceInfoUtils.getFitSource());
        binding.changeToOppoChannel.setOnClickListener(v -> {
            // Stores "oppo" as the channel name preference.
            AppSharePreferenceUtils.putChannelName(this, "oppo");
            ToastUtils.makeToast("渠道名已改为 oppo");
        });
        binding.videoUrlTestFunction.setVisibility(View.GONE);
    }

    /**
     * 选中一个地址：之后的请求都发往它（输入框为空时不切换）
     */
    private void selectApi(View view) {
        // The fourth button takes the trimmed text of editText; the other buttons take the address
        // stored in their tag.
        String address = view == binding.radioApiButton04 ? binding.editText.getText().toString().trim() : String.valueOf(view.getTag());
        if (StringUtils.isNull(address)) {
            ToastUtils.makeToast("请输入接口地址");
            ((RadioButton) view).setChecked(false);
            return;
        }
        // The buttons are checked by hand here, leaving only the tapped one on.
        for (RadioButton button : apiButtons)
            button.setChecked(button == view);
        VersionUpdateCheck.HOST_ADDRESS = address;
        binding.testMine.setText("当前接口地址：" + VersionUpdateCheck.HOST_ADDRESS);
    }
}
