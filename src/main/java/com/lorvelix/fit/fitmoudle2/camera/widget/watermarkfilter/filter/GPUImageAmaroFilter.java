/*
 * Defines a GLSL fragment shader with two stages. First, each colour channel of the image is
 * blended with a second texture through a two-dimensional lookup in a third texture. Then each
 * channel is mapped through a fourth curve texture, sampled at heights of one sixth, one half and
 * five sixths for red, green and blue. The output alpha is forced to 1.0. The class only passes
 * this shader to its two-input base.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.filter;

public class GPUImageAmaroFilter extends GPUImageTwoInputFilter {
    private static final String NORMAL_BLEND_FRAGMENT_SHADER = "precision lowp float; " +
            "varying highp vec2 textureCoordinate; " +
            "uniform sampler2D inputImageTexture; " +
            "uniform sampler2D inputImageTexture2; " +
            "uniform sampler2D inputImageTexture3; " +
            "uniform sampler2D inputImageTexture4; " +

            "void main() " +
            "{ " +
            "vec4 texel = texture2D(inputImageTexture, textureCoordinate); " +
            "vec3 bbTexel = texture2D(inputImageTexture2, textureCoordinate).rgb; " +

            "texel.r = texture2D(inputImageTexture3, vec2(bbTexel.r, texel.r)).r; " +
            "texel.g = texture2D(inputImageTexture3, vec2(bbTexel.g, texel.g)).g; " +
            "texel.b = texture2D(inputImageTexture3, vec2(bbTexel.b, texel.b)).b; " +

            "vec4 mapped; " +
            "mapped.r = texture2D(inputImageTexture4, vec2(texel.r, .16666)).r; " +
            "mapped.g = texture2D(inputImageTexture4, vec2(texel.g, .5)).g; " +
            "mapped.b = texture2D(inputImageTexture4, vec2(texel.b, .83333)).b; " +
            "mapped.a = 1.0; " +

            "gl_FragColor = mapped; " +
            "}";


    /**
     * Package-private, so instances can only be built from within this package.
     */
    GPUImageAmaroFilter() {
        super(NORMAL_BLEND_FRAGMENT_SHADER);
    }
}
