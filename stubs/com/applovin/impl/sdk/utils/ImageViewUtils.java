// Stand-in for an AppLovin SDK class (not served): called members only; f is kept in last.
package com.applovin.impl.sdk.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.applovin.impl.sdk.l_2;

public final class ImageViewUtils {
    /** The last call of f: member name, then its arguments. */
    public static Object[] last;

    public static void b(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public static void f(l_2 sdk, Bitmap bitmap, ImageView imageView) {
        last = new Object[] {"f", sdk, bitmap, imageView};
    }
}
