package com.lorvelix.fit.fitmoudle10.organize.interfaces;

/**
 * Hears a FlipAnimation: type is the id of the view whose click started the flip.
 */
public interface RotatableInterface {
    void start(int type);

    void end(int type);
}
