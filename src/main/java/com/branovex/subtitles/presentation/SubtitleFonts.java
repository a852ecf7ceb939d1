/*
 * Resolves subtitle typefaces either by a numeric font type from 0 to 7 or by a family name, with
 * all state held in static maps and arrays shared by every caller. Types 0 to 3 are platform
 * typefaces. Types 4 to 7 are loaded from app assets on first request and cached in the same
 * array. Family names are normalised and mapped to a type, otherwise looked up among registered
 * custom fonts. Styled variants can be registered per base typeface and are preferred over
 * synthesized ones.
 */
package com.branovex.subtitles.presentation;

import android.content.Context;
import android.graphics.Typeface;

import com.branovex.logutils.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class SubtitleFonts {

    private static final String TAG = "SubtitleFonts";

    @Retention(RetentionPolicy.SOURCE)
    public @interface SubtitleFont {
    }

    /**
     * Paths relative to the app's assets folder, passed to Typeface.createFromAsset.
     */
    private static String DEFAULT_ASSET_FONT_SERIF_MONOSPACE = "fonts/texgyrecursor/texgyrecursor-regular.otf";
    private static String DEFAULT_ASSET_FONT_CASUAL = "fonts/MarckScript/MarckScript-Regular.ttf";
    private static String DEFAULT_ASSET_FONT_CURSIV = "fonts/LobsterTwo/LobsterTwo-Regular.ttf";
    private static String DEFAULT_ASSET_FONT_SMALL_CAPITALS = "fonts/Uberlin/Uberlin.ttf";

    /**
     * The index is the font type. Null slots are filled and cached by get on first use.
     */
    private static final Typeface[] FONTS = new Typeface[]{
            Typeface.DEFAULT, // 0
            Typeface.SANS_SERIF, // 1
            Typeface.MONOSPACE, // 2
            Typeface.SERIF, // 3
            null, // SERIF_MONOSPACE 4
            null, // CASUAL 5
            null, // CURSIV 6
            null // SMALL_CAPITALS 7
    };
    /**
     * Keyed by base typeface instance, then by style constant.
     */
    private static Map<Typeface, Map<Integer, Typeface>> VARIANTS = new HashMap<>();

    private static final Map<String, Integer> GENERIC_FONT_FAMILIES = new HashMap<>();
    /**
     * Keyed by the exact family string given to addCustomFont, not the normalised form.
     */
    private static final Map<String, Typeface> CUSTOM_NORMAL_FONTS = new HashMap<>();

    // Maps normalised generic font family names to font types
    static {
        GENERIC_FONT_FAMILIES.put("default", 0);
        GENERIC_FONT_FAMILIES.put("monospace", 2);
        GENERIC_FONT_FAMILIES.put("sansserif", 1);
        GENERIC_FONT_FAMILIES.put("serif", 3);
        GENERIC_FONT_FAMILIES.put("monospacesansserif", 2);
        GENERIC_FONT_FAMILIES.put("monospacedsansserif", 2);
        GENERIC_FONT_FAMILIES.put("monospaceserif", 4);
        GENERIC_FONT_FAMILIES.put("monospacedserif", 4);
        GENERIC_FONT_FAMILIES.put("proportionalsansserif", 1);
        GENERIC_FONT_FAMILIES.put("proportionalserif", 3);
        GENERIC_FONT_FAMILIES.put("cursive", 6);
        GENERIC_FONT_FAMILIES.put("casual", 5);
        GENERIC_FONT_FAMILIES.put("smallcapitals", 7);
    }

    private SubtitleFonts() {
    }

    /**
     * Returns null on failure so that get can fall back to the default typeface.
     */
    private static Typeface maybeLoadFont(Context context, String path) {
        try {
            return Typeface.createFromAsset(context.getAssets(), path);

        } catch (Exception e) {
            Log.e(TAG, "Unable to load subtitle font from " + path + ": " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Returns the typeface for the given font type, loading asset fonts on first use
     * and falling back to {@link Typeface#DEFAULT}.
     */
    public static Typeface get(@SubtitleFont final int fontType, Context context) {
        if (fontType < 0 || fontType >= FONTS.length) {
            throw new IllegalArgumentException("Unknown font type: " + fontType + ". The font type needs to be 0 <= fontType <= " + (FONTS.length - 1));
        }
        Typeface typeface = FONTS[fontType];
        // A slot is null when it was never loaded or was cleared through set(type, null). Either
        // way the default for that type is rebuilt.
        if (typeface == null) {
            switch (fontType) {
                case 0:
                    typeface = Typeface.DEFAULT;
                    break;
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 3:
                    typeface = Typeface.SERIF;
                    break;
                case 2:
                    typeface = Typeface.MONOSPACE;
                    break;
                case 4:
                    typeface = maybeLoadFont(context, DEFAULT_ASSET_FONT_SERIF_MONOSPACE);
                    break;
                case 5:
                    typeface = maybeLoadFont(context, DEFAULT_ASSET_FONT_CASUAL);
                    break;
                case 6:
                    typeface = maybeLoadFont(context, DEFAULT_ASSET_FONT_CURSIV);
                    break;
                case 7:
                    typeface = maybeLoadFont(context, DEFAULT_ASSET_FONT_SMALL_CAPITALS);
                    break;
            }
            // A failed asset load caches DEFAULT, so the failure is logged once and not retried.
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
            FONTS[fontType] = typeface;
        }
        return typeface;
    }

    public static Typeface get(String fontFamily, Context context) {
        // Lowercase with all whitespace removed, e.g. "Monospaced Serif" becomes
        // "monospacedserif", which maps to type 4.
        String normalisedFontFamily = fontFamily.toLowerCase(Locale.getDefault()).replaceAll("\\s+", "");
        Integer mappedFontType = GENERIC_FONT_FAMILIES.get(normalisedFontFamily);
        if (mappedFontType != null) {
            return get(mappedFontType, context);
        }
        // Uses the original, unnormalised name, so a custom font only matches when spelled exactly
        // as registered.
        Typeface customFont = CUSTOM_NORMAL_FONTS.get(fontFamily);
        if (customFont != null) {
            return customFont;
        }
        Log.w(TAG, "Unable to resolve font for family: " + fontFamily);
        return SubtitleFonts.get(0, context);
    }

    /**
     * A base already in the requested style is returned as is. Otherwise a registered variant is
     * used, and only then is one synthesized. A null base skips the first two checks.
     */
    public static Typeface getVariant(Typeface base, int variant) {
        if (base != null) {
            // First check if the typeface is the variant
            if (base.getStyle() == variant) {
                return base;
            }
            Map<Integer, Typeface> typefaceVariants = VARIANTS.get(base);
            if (typefaceVariants != null) {
                Typeface typefaceVariant = typefaceVariants.get(variant);
                if (typefaceVariant != null) {
                    return typefaceVariant;
                }
            }
        }
        return Typeface.create(base, variant);
    }

    public static void setVariant(Context context, @SubtitleFont int fontType, Typeface variant, int style) {
        // Resolving the type may load an asset font first. The variant is stored against that
        // cached instance, so it stops matching if set later replaces the slot.
        setVariant(get(fontType, context), variant, style);
    }

    public static void setVariant(Typeface basePlainStyle, Typeface variant, int style) {
        // Creates the inner map on first use. A second variant for the same style replaces the
        // first.
        Map<Integer, Typeface> variants = VARIANTS.get(basePlainStyle);
        if (variants == null) {
            variants = new HashMap<>();
            VARIANTS.put(basePlainStyle, variants);
        }
        variants.put(style, variant);
    }

    public static void set(@SubtitleFont final int fontType, Typeface typeface) {
        // Same bounds as get. Passing null makes the next get rebuild the type's default.
        if (fontType < 0 || fontType >= FONTS.length) {
            throw new IllegalArgumentException("Unknown font type: " + fontType + ". The font type needs to be 0 <= fontType <= " + (FONTS.length - 1));
        }
        FONTS[fontType] = typeface;
    }

    /**
     * Registering a family name again replaces the earlier typeface.
     */
    public static void addCustomFont(String fontFamily, Typeface customTypeface) {
        CUSTOM_NORMAL_FONTS.put(fontFamily, customTypeface);
    }

}
