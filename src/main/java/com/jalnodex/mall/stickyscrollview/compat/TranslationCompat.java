/*
 * Gets and sets a view's vertical translation at any platform level. Before Honeycomb the value
 * lives in the view's TransformAnimation; otherwise the View translation property is used
 * directly.
 */
package com.jalnodex.mall.stickyscrollview.compat;

import android.annotation.SuppressLint;
import android.view.View;

public final class TranslationCompat {

    private TranslationCompat() {
    }

    public static float getTranslationY(View v) {
        if (TransformAnimation.LEGACY)
            return TransformAnimation.getOrCreate(v).getTranslationY();

        return TranslationApi.getTranslationY(v);
    }

    public static void setTranslationY(View v, float translationY) {
        if (TransformAnimation.LEGACY)
            TransformAnimation.getOrCreate(v).setTranslationY(translationY);
        else
            TranslationApi.setTranslationY(v, translationY);
    }

    @SuppressLint("NewApi")
    private static final class TranslationApi {

        static float getTranslationY(View v) {
            return v.getTranslationY();
        }

        static void setTranslationY(View v, float translationY) {
            v.setTranslationY(translationY);
        }
    }
}
