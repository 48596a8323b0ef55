/*
 * Serializable record pairing a video URL with a voice URL, plus an olapInfo string.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class VideoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String videoURL;

    public String voiceURL;

    public String olapInfo;
}
