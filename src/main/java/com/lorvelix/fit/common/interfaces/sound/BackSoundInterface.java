/*
 * Declares no methods; it is used only as a type.
 */
package com.lorvelix.fit.common.interfaces.sound;

public interface BackSoundInterface {
}
