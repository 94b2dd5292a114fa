package app.menu;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.ui.actions.DefaultValueProvider;
import app.ui.actions.ValueSupplier;
import app.upnp.StringUtils;

import java.util.Map;

/**
 * One selectable theme. The display label is derived from the base label and the variant.
 */
public final class ThemeStyle {
    public final String name;
    public final int code;
    public final int variant;
    public final String label;
    public static final Lazy lazyGlass = LazyKt.lazy(new DefaultValueProvider(11));
    public static final Lazy lazyTransparent = LazyKt.lazy(new ValueSupplier(28));
    public static final Lazy lazyDefault = LazyKt.lazy(new DefaultValueProvider(12));
    /** Every palette (the list of kind 11), under the names the menus and activities read. */
    public static final Lazy all = lazyGlass;
    public static final Lazy allStyles = lazyGlass;
    /** The colour entries by id (the map of kind 12). */
    public static final Lazy colorEntries = lazyDefault;
    /** The style used when the stored palette names none: ("bgt", its style resource), lazyTransparent. */
    public static final Lazy defaultStyle = lazyTransparent;

    /** ThemeColors under the name the activity theming uses; Palette.ColorEntry is ThemeColors.ColorEntry, inherited. */
    public static final class Palette extends ThemeColors {
    }
    /** The label, the name as the preference key and the code as the style resource, as callers name them. */
    public final String title;
    public final String key;
    public final int styleRes;

    public ThemeStyle(String name, int code, int variant, String label) {
        this.name = name;
        this.code = code;
        this.variant = variant;
        // Variant 0 is the glass style, variant 1 the transparent one.
        if (variant == 0) {
            // Example: label "Dark" with variant 0 gives "Dark Glass". Any variant other than 0 or
            // 1 keeps the label unchanged. A null label throws here for variants 0 and 1 but is
            // stored as is otherwise.
            label = label.concat(" Glass");
        } else if (variant == 1) {
            label = label.concat(" Transparent");
        }
        this.label = label;
        this.title = this.label;
        this.key = name;
        this.styleRes = code;
    }

    public static class ThemeColors {
        /**
         * A new map is built on every call. Only the keys "#1" and "#2" are known.
         */
        public static Map colorMap() {
            return MapsKt.mapOf(new Pair("#1", Settings2.ColorT1), new Pair("#2", Settings2.ColorT2));
        }

        /**
         * Two lookups: the name selects a setting, then that setting's stored string selects a
         * ColorEntry. Returns null for an unknown name or for a stored string with no entry.
         */
        public static Integer findColor(String name) {
            Settings2 settingItem = (Settings2) colorMap().get(name);
            if (settingItem == null) {
                return null;
            }
            ColorEntry colorEntry = (ColorEntry) ((Map) lazyDefault.getValue()).get(settingItem.getString(true));
            if (colorEntry != null) {
                return StringUtils.valueOf(colorEntry.argb);
            }
            return null;
        }

        public static final class ColorEntry {
            public final int argb;
            public final String colorName;
            /** colorName, the key the colour maps are built by. */
            public final String id;
            public final int shade;
            public final int tint;

            /**
             * The parameter order differs from the field order. Callers must pass shade, tint,
             * argb, colorName.
             */
            public ColorEntry(int shade, int tint, int argb, String colorName) {
                this.colorName = colorName;
                this.id = colorName;
                this.shade = shade;
                this.tint = tint;
                this.argb = argb;
                this.primaryStyle = shade;
                this.secondaryStyle = tint;
                this.textColor = argb;
            }

            /** The text style (shade), the highlight style (tint) and the colour, as the preview names them. */
            public final int primaryStyle;
            public final int secondaryStyle;
            public final int textColor;
        }
    }
}
