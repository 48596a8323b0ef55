/*
 * No-op implementations of both over-scroll listener interfaces, for places that need a listener
 * object but no reaction, or to subclass while overriding only what matters.
 */
package com.lorvelix.fit.fitmoudle.widget.overscroll;

public interface ListenerStubs {

    class OverScrollUpdateListenerStub implements IOverScrollUpdateListener {

        @Override
        public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {
            // intentional no-op override
        }
    }

    class OverScrollStateListenerStub implements IOverScrollStateListener {

        @Override
        public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {
            // intentional no-op override
        }
    }

}
