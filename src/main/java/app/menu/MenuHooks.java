package app.menu;

import kotlin.jvm.functions.Function0;

/**
 * The point where a build flavour adds items to the last page of the full settings sheet
 * (SettingsMenuTask kind 1). Nothing in this build sets it, so that page gets no extra items. The
 * items put first and the filter over the whole list are MenuBuilder.pendingItemsSource and
 * MenuBuilder.itemsMapper, which the application variant sets.
 */
public final class MenuHooks {
    private MenuHooks() {
    }

    public static Function0 extraItemsProvider;
}
