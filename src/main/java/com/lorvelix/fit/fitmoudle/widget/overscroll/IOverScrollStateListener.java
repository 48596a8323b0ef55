/*
 * Callback that receives the decor with its previous and new state codes.
 */
package com.lorvelix.fit.fitmoudle.widget.overscroll;

public interface IOverScrollStateListener {

    void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState);

}
