// Stand-in for the HarmonyOS interwork API (not served): names an ability on a device.
package com.huawei.harmonyos.interwork.base.bundle;

public class ElementName {

    private String deviceId = "";
    private String bundleName = "";
    private String abilityName = "";

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getAbilityName() {
        return abilityName;
    }

    public void setAbilityName(String abilityName) {
        this.abilityName = abilityName;
    }
}
