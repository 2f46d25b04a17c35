/*
 * Keeps one Typeface per asset path in a static map, so every later request for a path returns the
 * identical object created on its first request.
 */
package com.callevex.describendrawgame;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads each asset font once and hands the same Typeface out again after that.
 */
public class FontCache {

    private static final HashMap<String, Typeface> fontCache = new HashMap<>();

    public static Typeface get(String assetPath, Context context) {
        Typeface typeface = fontCache.get(assetPath);
        // A miss loads the font from the context's assets and stores it, so ViewsTest can compare
        // fonts with assertSame.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            fontCache.put(assetPath, typeface);
        }
        return typeface;
    }
}
