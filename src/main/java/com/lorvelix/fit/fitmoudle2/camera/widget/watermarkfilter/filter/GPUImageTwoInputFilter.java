package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.filter;

/**
 * A filter that blends the picture with a second texture through a fragment shader. No GL runs
 * here (the JVM host has none): the shader is kept, and GPUImageFilterTools filters on the CPU.
 */
public class GPUImageTwoInputFilter {
    protected final String fragmentShader;

    public GPUImageTwoInputFilter(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }
}
