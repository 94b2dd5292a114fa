package app.menu;

import app.options.MenuOptions;

/** Takes a changed menu option and then shows the options again (DescriptionTask's default mode). */
public interface OptionsHandler {
    void update(MenuOptions.IntOption option);

    void refresh();
}
