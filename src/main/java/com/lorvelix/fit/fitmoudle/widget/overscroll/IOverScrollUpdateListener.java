/*
 * Callback that receives the decor, the current state code and a float offset.
 */
package com.lorvelix.fit.fitmoudle.widget.overscroll;

public interface IOverScrollUpdateListener {

    void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset);

}
