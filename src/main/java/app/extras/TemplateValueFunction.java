/*
 * Bundles many unrelated small functions in one class; the integer id passed at construction
 * chooses which one runs. invoke(Object) casts its argument to the type that id expects, so a
 * different type throws ClassCastException. Ids 0 to 3 format a TemplateMacro.ExpansionState shift
 * as date parts. Ids 13 to 23 answer yes or no for channel card views from global flags, sections
 * and settings, and several of them share the child-mode value cached in ChildModeGuard. The
 * remaining ids convert channels, records, views, indices or URLs.
 */
package app.extras;

import android.net.Uri;
import android.view.View;

import app.actions.MoviesFragment;
import app.activity.ChannelMenuView;
import app.channel.actions.FeatureFlags;
import app.channel.actions.NetworkHelper;
import app.cast.PlaylistStore;
import app.util.UrlBuilder;
import app.epg.ChildModeGuard;
import app.epg.Dispatcher;
import app.epg.EpgEvents;
import app.epg.ProfileManager;
import app.epg.model.Channel;
import app.http.WebFetcher;
import app.menu.AppFlags;
import app.menu.MenuBuilder;
import app.menu.MenuContext;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.ui.actions.FlagsState;
import app.upnp.StringUtils;
import epg2.EpgRecord;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TemplateValueFunction implements Function1, kotlin.jvm.functions.Function0 {
    public final int _id;

    public TemplateValueFunction(int id) {
        _id = id;
    }

    /** The home row's system-app items pass their app; kind 15 (always visible) does not read it. */
    public TemplateValueFunction(int id, Object captured) {
        this(id);
        this.captured = captured;
    }

    /** The same answer with no card (the home row's system-app items; kind 15: always true). */
    @Override
    public final Object invoke() {
        return invoke((Object) null);
    }

    public Object captured;

    @Override
    public final Object invoke(Object obj) {
        switch (this._id) {
            case 0:
                // startShift is multiplied by 1000L as a long, so large values don't overflow int.
                // SimpleDateFormat then reads the result as epoch milliseconds, using the default
                // locale and time zone. In a UTC zone, 86400 gives year 1970, month 01, day 02 and
                // hour 00 across cases 0 to 3.
                return new SimpleDateFormat("yyyy", Locale.getDefault()).format(Long.valueOf(((TemplateMacro.ExpansionState) obj).startShift * 1000L));
            case 1:
                return new SimpleDateFormat("MM", Locale.getDefault()).format(Long.valueOf(((TemplateMacro.ExpansionState) obj).startShift * 1000L));
            case 2:
                return new SimpleDateFormat("dd", Locale.getDefault()).format(Long.valueOf(((TemplateMacro.ExpansionState) obj).startShift * 1000L));
            case 3:
                return new SimpleDateFormat("HH", Locale.getDefault()).format(Long.valueOf(((TemplateMacro.ExpansionState) obj).startShift * 1000L));
            case 4:
                // True when the channel's display name contains a space character.
                return StringsKt.contains(((Channel) obj).displayName, ' ', false);
            case 5: {
                EpgEvents.EpgListener epgListener = (EpgEvents.EpgListener) obj;
                // Triggers the listener and returns Unit, which Kotlin callers of a Function1
                // expect from an action.
                epgListener.onUpdate();
                return Unit.INSTANCE;
            }
            case 6:
                return StringUtils.parse((String) obj);
            case 7:
                return String.valueOf(((PlaylistStore.Entry) obj).id);
            case 8: {
                EpgRecord epgRecord = (EpgRecord) obj;
                // True when stopTime is at least 60000 after startTime: with start 0, stop 60000
                // gives true and stop 59999 gives false.
                return Boolean.valueOf(epgRecord.stopTime - ((long) 60000) >= epgRecord.startTime);
            }
            case 9:
                // Visibility 0 is View.VISIBLE, so both invisible and gone views give false.
                return Boolean.valueOf(((View) obj).getVisibility() == 0);
            case 10: {
                MenuContext menuContext = (MenuContext) obj;
                // Cases 10 and 11 ignore the menu context and read strings from the application
                // instance; a null instance makes getString throw NullPointerException.
                return (BaseApplication.instance != null ? BaseApplication.instance : null).getString(2131952410);
            }
            case 11: {
                MenuContext menuContext = (MenuContext) obj;
                return ((BaseApplication.instance != null ? BaseApplication.instance : null).getString(2131951931) + (BaseApplication.instance != null ? BaseApplication.instance : null).getString(2131952564));
            }
            case 12: {
                MenuContext menuContext = (MenuContext) obj;
                boolean result = false;
                // True only when the menu default is hidden and no session is active.
                if (MenuBuilder.Defaults.isHidden && AppState.session.getActive() == null) {
                    result = true;
                }
                return Boolean.valueOf(result);
            }
            case 13: {
                ChannelMenuView.ChannelCardView cardView = (ChannelMenuView.ChannelCardView) obj;
                // With the live section and module on, an empty active list still shows the card.
                // Otherwise at least one entry must be enabled, and all entries disabled gives
                // false.
                if (MainFragment.Sections.Live.enabled && Settings2.ModuleLive.getBoolean(true)) {
                    if (!PlaylistStore.hasActiveEntries()) {
                        return true;
                    }
                    // Visible as soon as one entry is not disabled
                    List<PlaylistStore.Entry> activeEntries = PlaylistStore.activeEntries;
                    for (PlaylistStore.Entry entry : activeEntries) {
                        if (!entry.isDisabled()) {
                            return true;
                        }
                    }
                }
                return false;
            }
            case 14: {
                boolean result = false;
                ChannelMenuView.ChannelCardView cardView = (ChannelMenuView.ChannelCardView) obj;
                // Shown only when more than one profile exists.
                if ((ProfileManager.profiles.size() > 1) != false) {
                    result = true;
                }
                return Boolean.valueOf(result);
            }
            case 15: {
                ChannelMenuView.ChannelCardView cardView = (ChannelMenuView.ChannelCardView) obj;
                return Boolean.TRUE;
            }
            case 16: {
                ChannelMenuView.ChannelCardView cardView = (ChannelMenuView.ChannelCardView) obj;
                // Extras, the search section and at least one active entry are all required before
                // child mode is consulted.
                if (!MenuBuilder.Defaults.isAllowExtra || !MainFragment.Sections.Search.enabled || !PlaylistStore.hasActiveEntries()) {
                    return false;
                }
                // Child mode is read from the setting only on a cache miss, then stored and
                // shared. Later calls in cases 16, 17, 20, 21 and 23 reuse the cached value
                // without rereading the setting.
                Boolean cached = ChildModeGuard.childModeCache;
                boolean childMode;
                if (cached != null) {
                    childMode = cached;
                } else {
                    childMode = Settings2.ChildMode.getBoolean(true);
                    ChildModeGuard.childModeCache = childMode;
                    ChildModeGuard.share(ChildModeGuard.childModeCache);
                }
                // A negative difficulty hides the card; the long is narrowed to int first, so -1
                // hides and 0 shows.
                if (childMode || (int) Settings2.Difficulty.getLong(true) < 0) {
                    return false;
                }
                return true;
            }
            case 17: {
                ChannelMenuView.ChannelCardView cardView = (ChannelMenuView.ChannelCardView) obj;
                // Bit 128 of the flags must be set: flags 130 passes, flags 2 fails.
                if (!(MainFragment.Sections.VOD.enabled && (FlagsState.flags & 128) == 128 && Settings2.ModuleVOD.getBoolean(true) && Settings2.ModuleMoviesSeries.getBoolean(true))) {
                    return false;
                }
                Boolean cached = ChildModeGuard.childModeCache;
                boolean childMode;
                if (cached != null) {
                    childMode = cached;
                } else {
                    childMode = Settings2.ChildMode.getBoolean(true);
                    ChildModeGuard.childModeCache = childMode;
                    ChildModeGuard.share(ChildModeGuard.childModeCache);
                }
                // Besides child mode being off, movies, the feature flag and an available history
                // task are all required.
                if (!childMode && AppFlags.moviesEnabled && FeatureFlags.isEnabled() && Dispatcher.historyTask.isAvailable()) {
                    return true;
                }
                return false;
            }
            case 18: {
                ChannelMenuView.ChannelCardView cardView = (ChannelMenuView.ChannelCardView) obj;
                return Boolean.valueOf(MainFragment.Sections.Settings.enabled);
            }
            case 19: {
                ChannelMenuView.ChannelCardView cardView = (ChannelMenuView.ChannelCardView) obj;
                // Requires the application to allow ads and the home stream preference to be on; a
                // null application instance throws here.
                return Boolean.valueOf((BaseApplication.instance != null ? BaseApplication.instance : null).shouldShowAd() && PrefKeys.homeStreamJs.isEnabled());
            }
            case 20: {
                ChannelMenuView.ChannelCardView cardView = (ChannelMenuView.ChannelCardView) obj;
                if (!MenuBuilder.Defaults.isSkipDefault) {
                    return false;
                }
                Boolean cached = ChildModeGuard.childModeCache;
                boolean childMode;
                if (cached != null) {
                    childMode = cached;
                } else {
                    childMode = Settings2.ChildMode.getBoolean(true);
                    ChildModeGuard.childModeCache = childMode;
                    ChildModeGuard.share(ChildModeGuard.childModeCache);
                }
                // Child mode is tested first, so the later checks are skipped when it is on. Flag
                // bits 8 and 2 must both be set, so flags 10 passes while 8 alone fails.
                return Boolean.valueOf(!childMode && (BaseApplication.instance != null ? BaseApplication.instance : null).shouldShowAd() && (FlagsState.flags & 8) == 8 && (FlagsState.flags & 2) == 2 && Settings2.ModuleStudio.getBoolean(true) && (int) Settings2.Difficulty.getLong(true) >= 0 && PlaylistStore.hasMultipleSources());
            }
            case 21: {
                ChannelMenuView.ChannelCardView cardView = (ChannelMenuView.ChannelCardView) obj;
                if (!(MainFragment.Sections.Archive.enabled && (FlagsState.flags & 2) == 2 && Settings2.ModuleArchive.getBoolean(true))) {
                    return false;
                }
                Boolean cached = ChildModeGuard.childModeCache;
                boolean childMode;
                if (cached != null) {
                    childMode = cached;
                } else {
                    childMode = Settings2.ChildMode.getBoolean(true);
                    ChildModeGuard.childModeCache = childMode;
                    ChildModeGuard.share(ChildModeGuard.childModeCache);
                }
                // Archive also needs child mode off and at least one enabled playlist entry.
                return Boolean.valueOf(!childMode && PlaylistStore.hasEnabledEntry());
            }
            case 22: {
                ChannelMenuView.ChannelCardView cardView = (ChannelMenuView.ChannelCardView) obj;
                // No child-mode check here: only the section, bit 2 and the guide setting count.
                return Boolean.valueOf(MainFragment.Sections.TvGuide.enabled && (FlagsState.flags & 2) == 2 && Settings2.TvGuide.getBoolean(true));
            }
            case 23: {
                ChannelMenuView.ChannelCardView cardView = (ChannelMenuView.ChannelCardView) obj;
                if (!(MainFragment.Sections.VOD.enabled && (FlagsState.flags & 128) == 128 && Settings2.ModuleVOD.getBoolean(true))) {
                    return false;
                }
                Boolean cached = ChildModeGuard.childModeCache;
                boolean childMode;
                if (cached != null) {
                    childMode = cached;
                } else {
                    childMode = Settings2.ChildMode.getBoolean(true);
                    ChildModeGuard.childModeCache = childMode;
                    ChildModeGuard.share(ChildModeGuard.childModeCache);
                }
                // VOD cards hide in child mode even when the section, bit 128 and the module are
                // all on.
                return Boolean.valueOf(!childMode);
            }
            case 24: {
                String fileName;
                int intValue = ((Integer) obj).intValue();
                // Indices 3, 6, 7, 10, 12, 20 and 21 always use the bare number; the others pick a
                // name by range. Examples: 5 gives wallpaper5.png, 25 and 40 give wallpaper25.jpg
                // and wallpaper40.jpg, 80 gives 80.jpg, -1 gives -1.jpg and 3 gives 3.jpg.
                if (intValue != 3 && intValue != 6 && intValue != 7 && intValue != 10 && intValue != 12 && intValue != 20 && intValue != 21) {
                    if (intValue == 25 || 33 <= intValue && intValue < 78) {
                        fileName = "wallpaper" + intValue + ".jpg";
                    } else if (intValue >= 0 && intValue < 33) {
                        fileName = "wallpaper" + intValue + ".png";
                    } else {
                        fileName = intValue + ".jpg";
                    }
                } else {
                    fileName = intValue + ".jpg";
                }
                // Path segments are appended in order onto the builder from UrlBuilder.Factory,
                // ending with the chosen file name.
                Uri.Builder builder = UrlBuilder.Factory.create("", "", 2, false).builder;
                builder.appendPath("app");
                builder.appendPath("");
                builder.appendPath("back");
                builder.appendPath(fileName);
                return builder.build();
            }
            case 25:
                // Uses the getDisplayName getter, unlike case 4, which reads the field directly.
                return ((Channel) obj).getDisplayName();
            case 26:
                // Cases 26 and 27 wrap the given view in a new holder on each call.
                return new MoviesFragment.IconViewHolder((View) obj);
            case 27:
                return new MoviesFragment.PosterViewHolder((View) obj);
            case 28: {
                String baseUrl = (String) obj;
                // NetworkHelper adds a scheme to the base URL, then the ottplayer/playlist.m3u
                // segments are appended. fetchString$default performs the request, and a null
                // reply becomes an empty string before the prefix test.
                Uri.Builder appendPath = Uri.parse(NetworkHelper.withScheme(NetworkHelper.INSTANCE, baseUrl)).buildUpon().appendPath("ottplayer").appendPath("playlist.m3u");
                String content = WebFetcher.fetchString$default(appendPath.toString(), null, 10, null, 54);
                return StringsKt.startsWith(content == null ? "" : content, "", false);
            }
            default: {
                // Ids without a case land here: the argument is cast to String, so a non-string
                // argument throws ClassCastException; otherwise the result is always true.
                String value = (String) obj;
                return Boolean.TRUE;
            }
        }
    }
}
