// Stand-in for the PLDroid live player (not served): player options by name.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/**
 * Integer options of the live player ("timeout" and "cache-buffer-duration" in ms,
 * "live-streaming" 1 for a live source...).
 */
public class AVOptions {

    private final Map<String, Integer> integers = new HashMap<>();

    public void setInteger(String name, int value) {
        integers.put(name, value);
    }
}
