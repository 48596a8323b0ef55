/*
 * Keeps the MallRecommendReformer handed in through setReformer and finds products in its
 * lstProducts by classification code. All requests come from ShopApiPresenter.
 */
package com.lorvelix.fit.fitmoudle13.shop.presenter;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MallRecommendReformer;

public class ShopMainPresenter extends ShopApiPresenter {

    private MallRecommendReformer reformer;

    public ShopMainPresenter(FitInterfaceUtils.UIInitListener uiInitListener) {
        super(uiInitListener);
    }

    public void setReformer(MallRecommendReformer reformer) {
        this.reformer = reformer;
    }

    /**
     * 获取item位置
     *
     * @param classCode 分类编码
     * @return -1表示没找到
     */
    public int indexOfProClassCode(String classCode) {
        // Returns the first matching index. It returns -1 when no reformer is set, lstProducts is
        // null, StringUtils treats classCode as null, or nothing matches. Example: codes
        // ["A","B","B"] with "B" give 1.
        if (verifyLstProducts() && !StringUtils.isNull(classCode)) {
            for (int i = 0; i < reformer.lstProducts.size(); i++) {
                if (classCode.equals(reformer.lstProducts.get(i).proClassCode)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private boolean verifyLstProducts() {
        return verifyReformer() && reformer.lstProducts != null;
    }

    private boolean verifyReformer() {
        return reformer != null;
    }
}
