// Stand-in for the HarmonyOS interwork API (not served): a request aimed at a remote ability.
package com.huawei.harmonyos.interwork.base.content;

import com.huawei.harmonyos.interwork.base.bundle.ElementName;

public class Intent {

    private ElementName element;

    public ElementName getElement() {
        return element;
    }

    public void setElement(ElementName element) {
        this.element = element;
    }
}
