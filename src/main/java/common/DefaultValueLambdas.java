package common;

import app.ui.actions.DefaultValueProvider;

/**
 * The app's own flags' defaults and option lists (app.menu.PrefKeys), by id: the same kinds as
 * DefaultValueProvider (14 and 16 off and on, 15 the home columns' choices, 17 the animation
 * row's title, 18 the list type, 19 the list size, 20 the home stream module), which holds them.
 */
public final class DefaultValueLambdas extends DefaultValueProvider {
    public DefaultValueLambdas(int id) {
        super(id);
    }
}
