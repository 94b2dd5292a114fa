/*
 * Supplies small values on demand, and the mode picks which one. Most modes return a localized
 * string from BaseApplication resources. Others return a Boolean (bit 0x80 of FlagsState.flags, or
 * the Desc2Click setting), an int (a dp size turned into pixels, or the preview delay), the
 * selected ids, or a sorted list of providers. Modes 6, 8, 13 and 17 return Unit, and all of them
 * except mode 8 change state: they reset fetched items or flip a setting. Any mode outside 0 to 28
 * returns a title with a label appended in parentheses.
 */
package app.activity;

import actions.ProviderList;

import app.cast.Provider;

import app.channel.actions.UiUtils;

import app.epg.AppStartup;
import app.epg.Dispatcher;

import app.menu.Settings2;

import app.playlist3.TreeUtils;

import app.storage.DbCache;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

import app.ui.actions.FlagsState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class StringSupplier implements Function0 {
    public final int mode;

    public StringSupplier(int n2) {
        this.mode = n2;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return BaseApplication.instance.getString(2131952600);
            case 1: {
                // A label cached under "archive" in sharedCache takes priority. The resource
                // string is used only when that entry is null.
                String label = BaseApplication.sharedCache.get("archive");
                if (label == null) {
                    label = BaseApplication.instance.getString(R.string.archive);
                }
                return label;
            }
            case 2:
                return BaseApplication.instance.getString(2131952240);
            case 3:
                return TreeUtils.vodLabel();
            case 4:
                // Modes 4, 5 and 7 test the same bit. For example, flags 0x81 gives true and 0x01
                // gives false.
                return (FlagsState.flags & 0x80) == 128;
            case 5:
                return (FlagsState.flags & 0x80) == 128;
            case 6: {
                // This clears the fetched item list to an empty list and overwrites the global
                // DbCache entry "119".
                Dispatcher.fetchTask.items = EmptyList.INSTANCE;
                DbCache.putGlobal("119", "");
                return Unit.INSTANCE;
            }
            case 7:
                return (FlagsState.flags & 0x80) == 128;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return AppStartup.getSelectedIds();
            case 10:
                // The map values are copied to a list before sorting, so the registry's own map is
                // left untouched. Providers are ordered by ProviderList.NameComparator.
                return CollectionsKt.sortedWith(CollectionsKt.toList(Provider.registry.getProviderMap().values()), new ProviderList.NameComparator<>());
            case 11:
                return UiUtils.dpToPx(170);
            case 12:
                return UiUtils.dpToPx(200);
            case 13: {
                Settings2 setting = Settings2.VodLSearch;
                // This reads the current VodLSearch value and writes back its negation through the
                // shared prefsWriter.
                Settings2.PrefsWriter.set(Settings2.prefsWriter, setting, !setting.getBoolean(true));
                return Unit.INSTANCE;
            }
            case 14:
                // The stored number is cut down to an int.
                return (int) Settings2.VideoPreviewDelay.getNumber(true);
            case 15:
                return Settings2.Desc2Click.getBoolean(true);
            case 16:
                // The result is twice the pixel size of 24 dp, which equals 48 dp in pixels.
                return UiUtils.dpToPx(24) * 2;
            case 17: {
                // Toggles subtitles between on ("1") and off ("-1").
                Settings2 setting = Settings2.Subtitle;
                // Any negative value counts as off and is switched to "1". Zero or a positive
                // value is switched to "-1".
                Settings2.PrefsWriter.set(Settings2.prefsWriter, setting, (int) setting.getNumber(true) < 0 ? "1" : "-1");
                return Unit.INSTANCE;
            }
            case 18:
                return BaseApplication.instance.getString(2131952400);
            case 19:
                return BaseApplication.instance.getString(2131952383);
            case 20:
                return BaseApplication.instance.getString(2131952397);
            case 21:
                return BaseApplication.instance.getString(2131952240);
            case 22:
                return BaseApplication.instance.getString(2131952237);
            case 23:
                return BaseApplication.instance.getString(2131952493);
            case 24:
                return BaseApplication.instance.getString(2131952081);
            case 25:
                return BaseApplication.instance.getString(2131952404);
            case 26:
                return BaseApplication.instance.getString(2131952399);
            case 27:
                return BaseApplication.instance.getString(2131952405);
            case 28:
                return BaseApplication.instance.getString(2131952406);
            default: {
                // Two strings are joined as "title (label)", taken from menu_about_3 and debug.
                String title = BaseApplication.instance.getString(R.string.menu_about_3);
                return title + " (" + BaseApplication.instance.getString(R.string.debug) + ")";
            }
        }
    }
}
