/*
 * Relays a click in the pay pop window to DialogManager.onShowPayPopWindowClick with the layout,
 * int array and two ints fixed at construction, plus the clicked view; DialogManager decides what
 * those values mean.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.view.View;
import android.widget.LinearLayout;

public final class PayPopWindowClickListener
implements View.OnClickListener {
    public final DialogManager dialogManager;
    public final LinearLayout layout;
    public final int[] values;
    public final int first;
    public final int second;

    public PayPopWindowClickListener(DialogManager dialogManager, LinearLayout linearLayout, int[] nArray, int n, int n2) {
        this.dialogManager = dialogManager;
        this.layout = linearLayout;
        this.values = nArray;
        this.first = n;
        this.second = n2;
    }

    @Override
    public final void onClick(View view) {
        this.dialogManager.onShowPayPopWindowClick(this.layout, this.values, this.first, this.second, view);
    }
}
