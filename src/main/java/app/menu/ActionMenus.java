package app.menu;

import java.util.Map;

import studio.daldefen.ottnavigator.AppConfig;

/**
 * The player-action choices under the name the key-binding menus use; the list itself is built by
 * {@link MenuBuilder#getPlayerActions}.
 */
public final class ActionMenus {

    private ActionMenus() {
    }

    /** Unbind first, then every other player action by label, for a button setting's options. */
    public static Map getPlayerActions(MenuContext menuContext) {
        return MenuBuilder.getPlayerActions(menuContext);
    }

    /** The app configuration the menus consult. */
    public static final class Config {
        public static final boolean enabled = AppConfig.enabled;

        private Config() {
        }
    }
}
