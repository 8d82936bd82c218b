/*
 * Computes one shared set of viewing-condition parameters at class load and exposes them as the
 * public final fields of DEFAULT. The static block reads the reference white, background luminance
 * and conversion matrix from ColorTables, then maps the white through the matrix. From that it
 * derives a clamped adaptation degree and per-channel factors, then the luminance factor,
 * background ratio and induction factors, and finally the compressed response of the adapted
 * white. The constructor only stores its ten arguments by position.
 */
package app.color;

/** Viewing-condition parameters of a color appearance model. */
public final class ColorAppearanceModel
{
    public static final ColorAppearanceModel DEFAULT;

    static
    {
        float[] colorRef = ColorTables.referenceWhite; // reference color
        // 63.66197723675813 is 200 / pi
        final float adaptLuminancePrim = (float) (ColorTables.backgroundLuminance() * 63.66197723675813 / 100.0);
        final float[][] ctaMatrix = ColorTables.conversionMatrix;
        // Each channel is one row of the 3x3 matrix dotted with the reference white, so rows 0, 1
        // and 2 give R, G and B.
        final float ctaToWhiteR = ctaMatrix[0][0] * colorRef[0] + ctaMatrix[0][1] * colorRef[1] + ctaMatrix[0][2] * colorRef[2];
        final float ctaToWhiteG = ctaMatrix[1][0] * colorRef[0] + ctaMatrix[1][1] * colorRef[1] + ctaMatrix[1][2] * colorRef[2];
        final float ctaToWhiteB = ctaMatrix[2][0] * colorRef[0] + ctaMatrix[2][1] * colorRef[1] + ctaMatrix[2][2] * colorRef[2];
        final float yToSurround = 1.0f;
        // With yToSurround fixed at 1.0 the test is true, so f is 0.69.
        final float f = yToSurround >= 0.9 ? 0.69f : 0.655f;
        // degree of adaptation, clamped to [0, 1]
        float d = (1.0f - (float) Math.exp((-adaptLuminancePrim - 42.0f) / 92.0f) * 0.2777778f) * 1.0f;
        // For example, an adaptLuminancePrim of 50 gives exp(-92/92) ≈ 0.368; times 0.2777778 that
        // is ≈ 0.102, so d ≈ 0.898 and no clamping happens.
        if (d > 1.0)
            d = 1.0f;
        else if (d < 0.0)
            d = 0.0f;
        // Blends full scaling to 100 (when d = 1) with no scaling (when d = 0); a zero white
        // channel makes the factor non-finite.
        final float rgbFactorR = d * (100.0f / ctaToWhiteR) + 1.0f - d;
        final float rgbFactorG = d * (100.0f / ctaToWhiteG) + 1.0f - d;
        final float rgbFactorB = d * (100.0f / ctaToWhiteB) + 1.0f - d;
        final float[] rgbFactors = {rgbFactorR, rgbFactorG, rgbFactorB};

        final float kParam = 1.0f / (5.0f * adaptLuminancePrim + 1.0f);
        final float kParamPow4 = kParam * kParam * kParam * kParam;
        final float kParamPow4_negtive = 1.0f - kParamPow4;

        final float luminanceFactor = kParamPow4 * adaptLuminancePrim
                + 0.1f * kParamPow4_negtive * kParamPow4_negtive
                        * (float) Math.cbrt(5.0 * adaptLuminancePrim);

        final float backgroundRatio = ColorTables.backgroundLuminance() / colorRef[1];
        // A backgroundRatio of 0.2 gives about 0.447 + 1.48 ≈ 1.927; a negative ratio would give
        // NaN.
        final float baseLightness =
                (float) Math.sqrt(backgroundRatio) + 1.48f;
        // A ratio of 0.2 gives 0.2^0.2 ≈ 0.725, so the factor is about 1.0; a zero ratio divides
        // by zero and gives infinity.
        final float brightnessInduction =
                0.725f / (float) (Math.pow(backgroundRatio, 0.2));
        final float chromaticInduction = brightnessInduction;

        final float rgbRef[] =
                new float[] { (float) (Math.pow(
                        luminanceFactor * rgbFactors[0] * ctaToWhiteR / 100.0,
                        0.42)),
                        (float) (Math.pow(luminanceFactor * rgbFactors[1]
                                * ctaToWhiteG / 100.0, 0.42)),
                        (float) (Math.pow(luminanceFactor * rgbFactors[2]
                                * ctaToWhiteB / 100., 0.42)) };

        // Compresses each value into [0, 400): a value of 27.13 maps to 200, and larger values
        // approach 400.
        final float aRgbRef[] =
                new float[] { rgbRef[0] * 400.0f / (rgbRef[0] + 27.13f),
                        rgbRef[1] * 400.0f / (rgbRef[1] + 27.13f),
                        rgbRef[2] * 400.0f / (rgbRef[2] + 27.13f) };

        // Weights the compressed channels 2 : 1 : 0.05 before scaling by brightnessInduction.
        final float achromaticResponse =
                brightnessInduction
                        * (2.0f * aRgbRef[0] + aRgbRef[1] + 0.05f * aRgbRef[2]);

        // Arguments bind by position: f lands in surroundImpact and yToSurround in discountFactor,
        // and luminanceFactorRoot is computed inline as the fourth root.
        DEFAULT =
                new ColorAppearanceModel(backgroundRatio, achromaticResponse,
                        brightnessInduction, chromaticInduction, f, yToSurround,
                        rgbFactors, luminanceFactor,
                        (float) (Math.pow(luminanceFactor, 0.25)), baseLightness);
    }

    /** Impact of surrounding conditions. */
    public final float surroundImpact;
    /** Brightness induction factor. */
    public final float brightnessInduction;
    /** Chromatic induction factor. */
    public final float chromaticInduction;
    /** Base exponent for lightness, 1.48 plus the root of the background ratio. */
    public final float baseLightness;
    /** Achromatic response of the reference white. */
    public final float achromaticResponse;
    /** Per-channel chromatic adaptation factors. */
    public final float[] rgbFactors;
    public final float discountFactor;
    /** Luminance-level adaptation factor. */
    public final float luminanceFactor;
    /** Fourth root of the luminance factor. */
    public final float luminanceFactorRoot;
    /** Ratio of background luminance to the reference white's Y value. */
    public final float backgroundRatio;

    public ColorAppearanceModel(float backgroundRatio,
            float achromaticResponse, float brightnessInduction,
            float chromaticInduction, float surroundImpact,
            float discountFactor, float[] rgbFactors, float luminanceFactor,
            float luminanceFactorRoot, float baseLightness)
    {
        this.backgroundRatio = backgroundRatio;
        this.achromaticResponse = achromaticResponse;
        this.brightnessInduction = brightnessInduction;
        this.chromaticInduction = chromaticInduction;
        this.surroundImpact = surroundImpact;
        this.discountFactor = discountFactor;
        // The array is kept by reference, so a later change to the caller's array also changes
        // this field.
        this.rgbFactors = rgbFactors;
        this.luminanceFactor = luminanceFactor;
        this.luminanceFactorRoot = luminanceFactorRoot;
        this.baseLightness = baseLightness;
    }
}
