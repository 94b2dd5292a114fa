package app.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Points where a build flavour may change the full settings sheet (SettingsMenuTask kind 1):
 * items put first, items added to the last page, and a filter over the whole list. Nothing in
 * this build sets them, so the sheet is built as it is: no extra items and a filter that keeps
 * every item.
 */
public final class MenuHooks {
    private MenuHooks() {
    }

    public static Function0 headItemsProvider;
    public static Function0 extraItemsProvider;
    public static Function1 itemsFilter = new Function1() {
        @Override
        public Object invoke(Object items) {
            return items;
        }
    };
}
