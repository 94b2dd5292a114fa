/*
 * Opens the menu's category editor for the given category list when run, logging any exception
 * instead of letting it escape to whatever thread runs this task.
 */
package app.channel.actions;

import app.core.AppGlobals;

import java.util.List;

public final class CategoryEditorTask implements Runnable {
    private final StreamSettingsMenu menu;
    private final List categories;

    public CategoryEditorTask(StreamSettingsMenu menu, List categories) {
        this.menu = menu;
        this.categories = categories;
    }

    @Override
    public final void run() {
        try {
            menu.showCategoryEditor(categories);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
