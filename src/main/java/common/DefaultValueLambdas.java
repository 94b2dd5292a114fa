package common;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/** Default values and option lists of the app's own flags (app.menu.PrefKeys), by id. */
public final class DefaultValueLambdas implements Function0 {
    public final int id;

    public DefaultValueLambdas(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 14: // off, or no number set
            case 20:
                return "0";
            case 15: { // home screen columns
                Map<String, String> columns = new LinkedHashMap<>();
                for (int i = 1; i <= 8; i++) {
                    columns.put(String.valueOf(i), String.valueOf(i));
                }
                return columns;
            }
            case 16: // on
                return "1";
            case 17: // the animation flag's title (its options are PrefDefaults 2)
                return studio.daldefen.ottnavigator.BaseApplication.instance.getString(studio.daldefen.ottnavigator.R.string.title_anim_open);
            case 18: // the list type shown when none is chosen: "list", whose layouts are the channel list's default ones
                return "list";
            case 19: // list text size, in per cent
                return "100";
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
