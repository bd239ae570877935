package color.appearance;

import android.graphics.Typeface;

/**
 * Reference values of the colour appearance model, and the callback pair that a deferred font
 * load reports to: the typeface once loaded, or an int reason when it failed.
 */
public abstract class ColorAdaptation {
    /** D65 white point, XYZ with Y = 100. */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    /** CAT16: XYZ to cone-like RGB. */
    public static final float[][] cat16Matrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    /** Y of a mid-grey background (L* = 50). */
    public static float backgroundLuminance() {
        // Inverts L* = 116·cbrt(Y/100) − 16. For L* 50: 66/116 ≈ 0.569, cubed ≈ 0.184, so Y ≈
        // 18.42.
        double cube = (50.0 + 16.0) / 116.0;
        return (float) (100.0 * cube * cube * cube);
    }

    public abstract void applyTypeface(Typeface typeface);

    public abstract void applyStyle(int style);
}
