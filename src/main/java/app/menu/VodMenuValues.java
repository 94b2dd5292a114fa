/*
 * Supplies values for menu settings, one value or action per id fixed at construction: labels from
 * string resources, numbers, icons, option maps and visibility checks. Ids 5 and 11 open a
 * SyncDialogs confirmation instead of returning data. The argument is cast to MenuContext before
 * the switch, so any other type fails even for ids that never read it.
 */
package app.menu;

import app.cast.PlaylistStore;
import app.icons.IconRes;
import app.tasks.SyncDialogs;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class VodMenuValues implements Function1 {
    public final int id;

    public VodMenuValues(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        // result stays false unless the id-0 check passes.
        boolean result = false;
        MenuContext ctx = (MenuContext) obj;
        switch (id) {
            case 0: {
                // Id 0 yields true only when the context is not enabled.
                if (!ctx.enabled) {
                    boolean devModel = AppFlags.devModel;
                    result = true;
                }
                return result;
            }
            case 1: {
                return BaseApplication.appContext.getString(R.string.open_in_external_player);
            }
            case 2: {
                boolean devModel = AppFlags.devModel;
                // Id 2 always returns false.
                return Boolean.FALSE;
            }
            case 3: {
                // This int and the other plain numbers returned here are boxed to Integer by the
                // Object return type.
                return 216;
            }
            case 4: {
                return BaseApplication.appContext.getString(R.string.cast_help);
            }
            case 5: {
                // Ids 5 and 11 both open a SyncDialogs confirmation with the context's activity
                // and callback and return Unit. They differ only in the two flags and the last
                // number.
                new SyncDialogs(ctx.activity, false, true, null, ctx.callback, 10).showConfirmDialog();
                return Unit.INSTANCE;
            }
            case 6: {
                // Reads AppFlags.bco at call time, so later changes to it show up.
                return AppFlags.bco;
            }
            case 7: {
                // The same label as id 13, with an ellipsis appended.
                return BaseApplication.appContext.getString(R.string.channels_sync) + "…";
            }
            case 8: {
                return 553;
            }
            case 9: {
                return new IconRes(75);
            }
            case 10: {
                return BaseApplication.appContext.getString(R.string.cast_help);
            }
            case 11: {
                new SyncDialogs(ctx.activity, true, false, null, ctx.callback, 12).showConfirmDialog();
                return Unit.INSTANCE;
            }
            case 12: {
                return new IconRes(75);
            }
            case 13: {
                return BaseApplication.appContext.getString(R.string.channels_sync);
            }
            case 14: {
                return 536;
            }
            case 15: {
                return BaseApplication.appContext.getString(R.string.cdn);
            }
            case 16: {
                return BaseApplication.appContext.getString(R.string.channels_sync);
            }
            case 17: {
                return BaseApplication.appContext.getString(R.string.about);
            }
            case 18: {
                return BaseApplication.appContext.getString(R.string.responsive_shift_hint);
            }
            case 19: {
                return 1985;
            }
            case 20: {
                return BaseApplication.appContext.getString(R.string.user_preferences);
            }
            case 21: {
                return 1229;
            }
            case 22: {
                return BaseApplication.appContext.getString(R.string.mov_data_sync);
            }
            case 23: {
                return 239;
            }
            case 24: {
                return BaseApplication.appContext.getString(R.string.mov_gen_media_list);
            }
            case 25: {
                // An option map keyed by the stored string value: "-1" for default, "0" for show
                // and "1" for hide. Kotlin's mapOf keeps this insertion order.
                return MapsKt.mapOf(
                        new Pair<>("-1", BaseApplication.appContext.getString(R.string.default_)),
                        new Pair<>("0", BaseApplication.appContext.getString(R.string.show)),
                        new Pair<>("1", BaseApplication.appContext.getString(R.string.hide))
                );
            }
            case 26: {
                // The same as id 25 but without the hide choice.
                return MapsKt.mapOf(
                        new Pair<>("-1", BaseApplication.appContext.getString(R.string.default_)),
                        new Pair<>("0", BaseApplication.appContext.getString(R.string.show))
                );
            }
            case 27: {
                return 247;
            }
            case 28: {
                // True only when the context is neither enabled nor in dealer mode, and the
                // playlist store reports multiple entries.
                return !ctx.enabled && !ctx.dealerMode && PlaylistStore.INSTANCE.hasMultipleEntries();
            }
        }

        // Any id without a case, such as 29 or -1, falls through to 424.
        return 424;
    }
}
