package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. No first-commit class holds these numbers unused, so each case
 * keeps the plainest working form for its slot (guess): a title from the setting's name or resource, no
 * decoration, visible.
 */
public final class CategoryLambdas implements Function1 {
    public final int id;

    public CategoryLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 17: // title of Settings2.NoCategories (MainPreferenceScreen.java:72)
                return "No categories";
            case 18: // title of Settings2.Favorite (MainPreferenceScreen.java:74)
                return MenuOptions.text(R.string.favorites);
            case 19: // decoration of Settings2.CatAll (MainPreferenceScreen.java:88)
                return null;
            case 20: // title of entry (MainPreferenceScreen.java:20)
                return MenuOptions.text(R.string.categories);
            case 21: // decoration of Settings2.Favorite (MainPreferenceScreen.java:74)
                return null;
            case 22: // title of Settings2.Recent (MainPreferenceScreen.java:76)
                return MenuOptions.text(R.string.recently_watched);
            case 23: // decoration of Settings2.Recent (MainPreferenceScreen.java:76)
                return null;
            case 24: // title of Settings2.Suggest (MainPreferenceScreen.java:78)
                return MenuOptions.text(R.string.suggestions);
            case 25: // options of Settings2.Suggest (MainPreferenceScreen.java:78)
                return MenuOptions.options("-1", MenuOptions.text(R.string.PositionSettings_Visible_Hidden), "0", "1", "1", "2", "2", "3");
            case 26: // options of Settings2.CatNew (MainPreferenceScreen.java:80)
                return MenuOptions.options("-1", MenuOptions.text(R.string.PositionSettings_Visible_Hidden), "0", "1", "1", "2", "2", "3");
            case 27: // decoration of Settings2.ProviderCategories (MainPreferenceScreen.java:82)
                return null;
            case 28: // visibility of Settings2.ProviderCategories (MainPreferenceScreen.java:83)
                return Boolean.TRUE;
            case 29: // decoration of Settings2.CatAdult (MainPreferenceScreen.java:84)
                return null;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
