package com.fenvolio.calculatorage;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class TypefaceUtil {

    /**
     * Puts the font in the given asset in place of the default typeface named by
     * defaultFontNameToOverride (a field of Typeface, such as "SERIF").
     */
    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);
        try {
            // A name that Typeface does not declare throws NoSuchFieldException, rethrown as
            // IllegalStateException.
            Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
            defaultFontTypefaceField.setAccessible(true);
            // The field is static, so the null receiver is used, and every later use of that
            // default gets the custom font.
            defaultFontTypefaceField.set(null, customFontTypeface);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
