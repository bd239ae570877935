/*
 * Holds the viewing-condition constants of the CAM16 colour appearance model and builds one
 * DEFAULT set at class load from ColorAdaptation's white point, background luminance and CAT16
 * matrix. The static block derives them in model order and passes them to the constructor, which
 * only stores them.
 */
package color.appearance;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float achromaticResponse;
    public final float backgroundRatio;
    public final float brightnessFactor;
    public final float chromaticInduction;
    public final float discounting;
    public final float fourthRootLuminance;
    public final float luminanceLevel;
    public final float[] rgbScaling;
    public final float surroundImpact;
    public final float zFactor;

    // Default conditions derived from the reference white point and the background luminance.
    static {
        float[] whitePoint = ColorAdaptation.whitePoint;
        float adaptingLuminance = (float) (ColorAdaptation.backgroundLuminance() * 63.66197723675813 / 100.0);
        float[][] matrix = ColorAdaptation.cat16Matrix;
        float whiteX = whitePoint[0];
        float whiteY = whitePoint[1];
        float whiteZ = whitePoint[2];
        float[] row0 = matrix[0];
        float rW = row0[0] * whiteX + row0[1] * whiteY + row0[2] * whiteZ;
        float[] row1 = matrix[1];
        float gW = row1[0] * whiteX + row1[1] * whiteY + row1[2] * whiteZ;
        float[] row2 = matrix[2];
        float bW = whiteX * row2[0] + whiteY * row2[1] + whiteZ * row2[2];
        // The surround factor is the constant 1.0, which meets the 0.9 threshold, so the result is
        // always 0.69.
        float surround = 1.0F >= 0.9 ? 0.69F : 0.655F;
        // D = F·(1 − exp((−La − 42)/92)/3.6) with F = 1. For La = 0 this gives about 1 − 0.633/3.6
        // ≈ 0.824, and the clamp keeps D between 0 and 1.
        float degree = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double degreeValue = degree;
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        // D = 1 scales each white channel to 100, and D = 0 leaves it unscaled.
        float[] rgbD = {
                100.0F / rW * degree + 1.0F - degree,
                100.0F / gW * degree + 1.0F - degree,
                100.0F / bW * degree + 1.0F - degree};
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4F = 1.0F - k4;
        // k^4 shrinks toward 0 as La grows, so the cube-root term dominates FL at high luminance.
        float fl = 0.1F * k4F * k4F * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
        float n = ColorAdaptation.backgroundLuminance() / whitePoint[1];
        double nValue = n;
        float z = (float) Math.sqrt(nValue) + 1.48F;
        // Nbb is used below both as the brightness factor and as the chromatic induction factor.
        float nbb = 0.725F / (float) Math.pow(nValue, 0.2);
        float[] rgbAFactors = {
                (float) Math.pow(rgbD[0] * fl * rW / 100.0, 0.42),
                (float) Math.pow(rgbD[1] * fl * gW / 100.0, 0.42),
                (float) Math.pow(rgbD[2] * fl * bW / 100.0, 0.42)};
        float redFactor = rgbAFactors[0];
        float greenFactor = rgbAFactors[1];
        float blueFactor = rgbAFactors[2];
        float[] rgbA = {
                redFactor * 400.0F / (redFactor + 27.13F),
                greenFactor * 400.0F / (greenFactor + 27.13F),
                400.0F * blueFactor / (blueFactor + 27.13F)};
        float weightedRedGreen = rgbA[0] * 2.0F + rgbA[1];
        float aw = (rgbA[2] * 0.05F + weightedRedGreen) * nbb;
        // rgbD is stored as the same array, not as a copy.
        DEFAULT = new ViewingConditions(n, aw, nbb, nbb, surround, 1.0F, rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    public ViewingConditions(float backgroundRatio, float achromaticResponse, float brightnessFactor, float chromaticInduction, float surroundImpact, float discounting, float[] rgbScaling, float luminanceLevel, float fourthRootLuminance, float zFactor) {
        this.backgroundRatio = backgroundRatio;
        this.achromaticResponse = achromaticResponse;
        this.brightnessFactor = brightnessFactor;
        this.chromaticInduction = chromaticInduction;
        this.surroundImpact = surroundImpact;
        this.discounting = discounting;
        this.rgbScaling = rgbScaling;
        this.luminanceLevel = luminanceLevel;
        this.fourthRootLuminance = fourthRootLuminance;
        this.zFactor = zFactor;
    }
}
