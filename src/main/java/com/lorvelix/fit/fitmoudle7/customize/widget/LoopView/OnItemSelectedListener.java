/*
 * Callback that LoopView calls with the index the wheel stops on.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget.LoopView;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
