/*
 * A divider variant whose two-argument constructor takes a custom thickness and flags both head
 * and foot views.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget.divider;

public class ClassifyDivider extends BaseDivider
{
    public ClassifyDivider(int color)
    {
        super(color);
    }

    public ClassifyDivider(int color , int height)
    {
        super(color , height);
        setHasHeadView(true);
        setHasFootView(true);
    }
}
