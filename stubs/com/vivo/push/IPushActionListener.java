// Stand-in for the vivo push SDK (not served): result of a push client call.
package com.vivo.push;

public interface IPushActionListener {

    /**
     * state 0 or 1 means success, anything else failure.
     */
    void onStateChanged(int state);
}
