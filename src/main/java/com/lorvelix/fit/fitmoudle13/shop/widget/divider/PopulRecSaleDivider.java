/*
 * A default-thickness divider that flags both a head view and a foot view.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget.divider;

public class PopulRecSaleDivider extends BaseDivider
{
    public PopulRecSaleDivider(int color)
    {
        super(color);
        setHasHeadView(true);
        setHasFootView(true);
    }
}
