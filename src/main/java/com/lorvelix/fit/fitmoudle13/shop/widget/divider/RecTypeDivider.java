/*
 * A default-thickness divider that flags a foot view but no head view.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget.divider;

public class RecTypeDivider extends BaseDivider
{
    public RecTypeDivider(int color)
    {
        super(color);
        setHasFootView(true);
    }
}
