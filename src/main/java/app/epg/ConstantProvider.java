package app.epg;

import app.activity.ChannelMenuView;
import app.cast.ProviderFunction;
import app.extras.HintProvider;
import app.extras.LicenseChecker;
import app.extras.TemplateMacro;
import app.icons.IconRes;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import parsing.DescriptionParser;

import studio.daldefen.ottnavigator.AppState;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the value or runs the step selected by kind. Each call builds a new object, so callers
 * that keep the result in a Lazy share nothing with other callers.
 */
public final class ConstantProvider implements Function0 {
    public final int kind;

    public ConstantProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 7:
                // Builds that come set up for one provider show no promotion hints.
                return Boolean.valueOf(AppState.enabled);
            case 8:
                // Every promotion hint; the filter decides which of them fit the screen.
                return CollectionsKt.listOf(new HintProvider.Hint[]{
                        new HintProvider.Hint(new app.epg.RowFormatter(8)),
                        new HintProvider.Hint(new app.epg.RowFormatter(9)),
                        new HintProvider.Hint(new app.epg.RowFormatter(10), new app.epg.RowFormatter(11)),
                        new HintProvider.Hint(new app.epg.RowFormatter(13), new app.epg.RowFormatter(12)),
                        new HintProvider.Hint(new ProviderFunction(16), new ProviderFunction(14)),
                        new HintProvider.Hint(new ProviderFunction(17), new ProviderFunction(15)),
                        new HintProvider.Hint(new ProviderFunction(18)),
                        new HintProvider.Hint(new ProviderFunction(19)),
                        new HintProvider.Hint(new ProviderFunction(20))});
            case 10: {
                // The ids that a known key prefix gives, each mapped back to its prefix.
                Map<Integer, String> ids = new LinkedHashMap<>();
                for (Map.Entry entry : ((Map<?, ?>) LicenseChecker.knownKeys.getValue()).entrySet()) {
                    ids.put((Integer) entry.getValue(), (String) entry.getKey());
                }
                return ids;
            }
            case 11:
                return TemplateMacro.values();
            case 12:
                // Quality suffixes from worst to best; a name without one ranks just above SD.
                return CollectionsKt.listOf(new String[]{" sd", "", " hd", " hd+", " fhd", " full hd", " uhd", " 4k"});
            case 13:
                // Searched from the end, so " full hd" is tried before " hd".
                return CollectionsKt.listOf(new String[]{" sd", " hd", " hd+", " fhd", " full hd", " uhd", " 4k"});
            case 14:
                // Launcher shortcuts follow the new channel list; the work runs off the main thread.
                Dispatcher.executor.execute(new ShortcutUpdater());
                return Unit.INSTANCE;
            case 16:
                return new DescriptionParser();
            case 17:
                // Channel id to the normalised display names that point at it.
                return new HashMap();
            case 18:
                return CollectionsKt.listOf(new String[]{" / ", " | ", " & ", ", ", "; ", " and "});
            case 19:
                // Access parameters of a playlist URL that its nested links need as well.
                return CollectionsKt.listOf(new String[]{"token", "key", "login", "password", "username", "pass", "mac"});
            case 20:
                return CollectionsKt.listOf(new ChannelMenuView.SettingsItem());
            case 25:
                // No icon.
                return null;
            case 28:
                // The settings card's text (ChannelMenuView.SettingsItem's subtitle supplier).
                return studio.daldefen.ottnavigator.BaseApplication.instance.getString(studio.daldefen.ottnavigator.R.string.settings);
            default:
                // Kinds 0, 1, 3 and 6 are callbacks with nothing left to do.
                return Unit.INSTANCE;
        }
    }
}
