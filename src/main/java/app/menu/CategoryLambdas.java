package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in VodMenuValues, which holds the
 * entry's own code.
 */
public final class CategoryLambdas implements Function1 {
    public final int id;

    public CategoryLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 17: // title of Settings2.NoCategories (MainPreferenceScreen.java:72)
                return new VodMenuValues(17).invoke(obj);
            case 18: // title of Settings2.Favorite (MainPreferenceScreen.java:74)
                return new VodMenuValues(18).invoke(obj);
            case 19: // decoration of Settings2.CatAll (MainPreferenceScreen.java:88)
                return new VodMenuValues(19).invoke(obj);
            case 20: // title of entry (MainPreferenceScreen.java:20)
                return new VodMenuValues(20).invoke(obj);
            case 21: // decoration of Settings2.Favorite (MainPreferenceScreen.java:74)
                return new VodMenuValues(21).invoke(obj);
            case 22: // title of Settings2.Recent (MainPreferenceScreen.java:76)
                return new VodMenuValues(22).invoke(obj);
            case 23: // decoration of Settings2.Recent (MainPreferenceScreen.java:76)
                return new VodMenuValues(23).invoke(obj);
            case 24: // title of Settings2.Suggest (MainPreferenceScreen.java:78)
                return new VodMenuValues(24).invoke(obj);
            case 25: // options of Settings2.Suggest (MainPreferenceScreen.java:78)
                return new VodMenuValues(25).invoke(obj);
            case 26: // options of Settings2.CatNew (MainPreferenceScreen.java:80)
                return new VodMenuValues(26).invoke(obj);
            case 27: // decoration of Settings2.ProviderCategories (MainPreferenceScreen.java:82)
                return new VodMenuValues(27).invoke(obj);
            case 28: // visibility of Settings2.ProviderCategories (MainPreferenceScreen.java:83)
                return new VodMenuValues(28).invoke(obj);
            case 29: // decoration of Settings2.CatAdult (MainPreferenceScreen.java:84)
                return new VodMenuValues(29).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
