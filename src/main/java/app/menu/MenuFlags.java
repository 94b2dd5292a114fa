package app.menu;

import app.storage.Flag;

/**
 * The interface page's flag-bound items, by their place on the page. Guesses from where they stand:
 * the nested item shows only while a custom background URL is set (uiBg -99), so it is that
 * background's refresh flag; the top item is the UI animation switch.
 */
public final class MenuFlags {
    public static final Flag NESTED_ITEM = PrefKeys.uiBackgroundRefresh;
    public static final Flag TOP_ITEM = PrefKeys.uiAnimation;
}
