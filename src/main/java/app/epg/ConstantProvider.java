package app.epg;

import android.app.Activity;

import app.activity.ChannelMenuView;
import app.activity.StringSupplier;
import app.cast.ProviderFunction;
import app.channel.actions.ConfigProvider;
import app.dialog.DeferredAction;
import app.extras.HintProvider;
import app.extras.LicenseChecker;
import app.extras.TemplateMacro;
import app.extras.TemplateValueFunction;
import app.icons.IconRes;
import app.menu.PrefKeys;
import app.ui.actions.ValueSupplier;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import parsing.DescriptionParser;

import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.R;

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
            case 20: {
                // The home cards in menu order. Each shows while its check passes
                // (TemplateValueFunction) and opens its screen through MainFragment; 170 gives the
                // default enabled state and icon, no long click and a place in the grid, 42 the same
                // in the line container.
                Function2<Activity, MainFragment, Unit> archive = (activity, fragment) -> (Unit) new DeferredAction(0, activity, null, null).invoke();
                Function2<Activity, MainFragment, Unit> movies = (activity, fragment) -> {
                    MainFragment.setupMovie(fragment, false, false, 3);
                    return Unit.INSTANCE;
                };
                Function2<Activity, MainFragment, Unit> series = (activity, fragment) -> {
                    MainFragment.setupMovie(fragment, true, false, 2);
                    return Unit.INSTANCE;
                };
                return CollectionsKt.listOf(new ChannelMenuView.MenuItem[]{
                        new ChannelMenuView.LiveItem("live", null, new ConfigProvider(24), null, new Dispatcher(17), null, new TemplateValueFunction(13), 170),
                        new ChannelMenuView.GuideItem("guide", null, new ConstantProvider(21), null, new Dispatcher(13), null, new TemplateValueFunction(22), 170),
                        new ChannelMenuView.RecordingsItem("archive", null, new StringSupplier(1), null, archive, null, new TemplateValueFunction(21), 170),
                        new ChannelMenuView.MoviesItem("movies", null, new ValueSupplier(10), null, movies, null, new TemplateValueFunction(17), 170),
                        new ChannelMenuView.SeriesItem("series", null, new ConfigProvider(28), null, series, null, new TemplateValueFunction(17), 170),
                        new ChannelMenuView.MenuItem("vod", null, new StringSupplier(3), null, new Dispatcher(14), null, new TemplateValueFunction(23), 170),
                        new ChannelMenuView.FavoritesItem("favorites", null, new ConstantProvider(22), null, new Dispatcher(18), null, new TemplateValueFunction(13), 170),
                        new ChannelMenuView.HistoryItem("history", null, new ConstantProvider(23), null, new Dispatcher(8), null, new TemplateValueFunction(13), 170),
                        new ChannelMenuView.SearchItem("search", null, new ConstantProvider(24), null, new Dispatcher(5), null, new TemplateValueFunction(16), 170),
                        new ChannelMenuView.ProfilesItem("profiles", null, new ConstantProvider(26), null, new Dispatcher(9), null, new TemplateValueFunction(14), 42),
                        // 34: its own icon, glyph 840, which the options menu's Multi-view row shows too.
                        new ChannelMenuView.MenuItem("studio", null, new ConfigProvider(22), new ConfigProvider(21), new Dispatcher(11), null, new TemplateValueFunction(20), 34),
                        // Always offered (106: the default check too), in the line container.
                        new ChannelMenuView.PlaylistsItem("playlists", null, new ConstantProvider(27), null, new Dispatcher(7), null, null, 106),
                        new ChannelMenuView.SettingsItem(),
                        // The channels, groups and films pinned to the home screen (ChannelMenuView.ItemRepository.togglePin),
                        // each shown while its slot names something.
                        new ChannelMenuView.ChannelShortcutItem(PrefKeys.homeChannels, "ch1"),
                        new ChannelMenuView.ChannelShortcutItem(PrefKeys.homeChannelsSecond, "ch2"),
                        new ChannelMenuView.ChannelShortcutItem(PrefKeys.homeChannelsThird, "ch3"),
                        new ChannelMenuView.GroupShortcutItem(PrefKeys.listType, "grp1"),
                        new ChannelMenuView.GroupShortcutItem(PrefKeys.listTypeSecond, "grp2"),
                        new ChannelMenuView.GroupShortcutItem(PrefKeys.listTypeThird, "grp3"),
                        new ChannelMenuView.VodShortcutItem(PrefKeys.homeVodFirst, "vod1"),
                        new ChannelMenuView.VodShortcutItem(PrefKeys.homeVodSecond, "vod2"),
                        new ChannelMenuView.VodShortcutItem(PrefKeys.homeVodThird, "vod3")});
            }
            // The home cards' texts that no other class holds.
            case 21:
                return BaseApplication.instance.getString(R.string.tv_guide);
            case 22:
                return BaseApplication.instance.getString(R.string.favorites);
            case 23:
                return BaseApplication.instance.getString(R.string.recent_channels);
            case 24:
                return BaseApplication.instance.getString(R.string.search);
            case 26:
                return BaseApplication.instance.getString(R.string.profile);
            case 27:
                return BaseApplication.instance.getString(R.string.playlists);
            case 25:
                // No icon, and no text: a shortcut card takes its target's name when its check finds it, and the home
                // layout's positions dialog leaves it out.
                return null;
            case 28:
                // The settings card's text (ChannelMenuView.SettingsItem's subtitle supplier).
                return BaseApplication.instance.getString(R.string.settings);
            default:
                // Kinds 0, 1, 3 and 6 are callbacks with nothing left to do.
                return Unit.INSTANCE;
        }
    }
}
