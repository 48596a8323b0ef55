/*
 * Holds one shopping-cart line as strings and reads its status codes. A choiceState of "1" means
 * the line is selected. A proState of "1" counts as on sale, and "1" or "2" as choosable. A stock
 * check compares the parsed quantity with the parsed inventory. Equality and hashing use the same
 * seven fields, so isEditChecked, the prices and the other fields never affect matching.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.utils.StringUtils;

import java.io.Serializable;

public class EntshopcartInfoData extends BaseData implements Serializable
{
    public String actType;
    public String buyNum;
    public String channelAttrId;
    public String choiceState;
    public String colorCode;
    public String comment;
    public String fitPrice;
    public String inventoryNum;
    public String olapInfo;
    public String price;
    public String proCode;
    public String proName;
    public String proState;
    public String proUrl;
    public String protypeCode;
    public String saleMax;
    public String saleScale;
    public String shopCartId;
    public String sizeCode;
    /**
     * This edit-mode flag is kept apart from choiceState and is left out of equals and hashCode.
     */
    public boolean isEditChecked = false;

    public boolean isChecked()
    {
        // Any value but exactly "1", null included, reads as unchecked.
        return "1".equals(this.choiceState);
    }

    public void setChecked(boolean checked)
    {
        // Only "1" or "0" is written, so isChecked afterwards returns the flag just passed in.
        if (checked)
        {
            this.choiceState = "1";
        } else
        {
            this.choiceState = "0";
        }
    }

    public boolean isSaling()
    {
        return "1".equals(this.proState);
    }

    public boolean isCanChoose()
    {
        // For example, proState "2" gives isCanChoose true but isSaling false.
        return "1".equals(this.proState) || "2".equals(this.proState);
    }

    // 购买数量超过库存数量
    public boolean isInsufficient()
    {
        // The comparison is strictly greater, so buyNum "3" with inventoryNum "3" gives false and
        // buyNum "4" gives true.
        return StringUtils.string2Int(this.buyNum) > StringUtils.string2Int(this.inventoryNum);
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) return true; // 地址相等

        if (obj != null && getClass() == obj.getClass())
        {  // 类型判断
            EntshopcartInfoData entinforDet = (EntshopcartInfoData) obj; // 向下转型

            // Each field check treats two nulls as equal and a null against a non-null as
            // different. Because buyNum and choiceState take part, changing the quantity or the
            // selection changes which lines are equal.
            if (proCode != null ? !proCode.equals(entinforDet.proCode) : entinforDet.proCode != null)
            {
                return false;
            }
            if (protypeCode != null ? !protypeCode.equals(entinforDet.protypeCode) : entinforDet.protypeCode != null)
            {
                return false;
            }
            if (colorCode != null ? !colorCode.equals(entinforDet.colorCode) : entinforDet.colorCode != null)
            {
                return false;
            }
            if (sizeCode != null ? !sizeCode.equals(entinforDet.sizeCode) : entinforDet.sizeCode != null)
            {
                return false;
            }
            if (buyNum != null ? !buyNum.equals(entinforDet.buyNum) : entinforDet.buyNum != null)
            {
                return false;
            }
            if (choiceState != null ? !choiceState.equals(entinforDet.choiceState) : entinforDet.choiceState != null)
            {
                return false;
            }
            return shopCartId != null ? shopCartId.equals(entinforDet.shopCartId) : entinforDet.shopCartId == null;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Mixes the same seven fields as equals, in the same order, with a multiplier of 31 and 0
        // for null, so equal lines get equal hashes.
        int result = proCode != null ? proCode.hashCode() : 0;
        result = 31 * result + (protypeCode != null ? protypeCode.hashCode() : 0);
        result = 31 * result + (colorCode != null ? colorCode.hashCode() : 0);
        result = 31 * result + (sizeCode != null ? sizeCode.hashCode() : 0);
        result = 31 * result + (buyNum != null ? buyNum.hashCode() : 0);
        result = 31 * result + (choiceState != null ? choiceState.hashCode() : 0);
        result = 31 * result + (shopCartId != null ? shopCartId.hashCode() : 0);
        return result;
    }
}
