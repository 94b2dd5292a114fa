/*
 * Bundles many small callbacks into one Function1: the int kind given at construction picks a
 * branch in invoke, and that branch casts the argument to the type it expects, then returns a
 * value or Unit. The branches cover menu labels and toasts, a VOD availability check, channel
 * names, EPG listener notification, VOD item tests, track labels, and playback actions and menu
 * triples for a PlaybackSession. No state is kept besides kind, so one instance takes the same
 * branch on every call. An argument of the wrong type for its kind fails with a
 * ClassCastException.
 */
package app.activity;

import app.actions.BrowseScreen2;
import app.cast.CastEvents;
import app.channel.actions.FeatureFlags;
import app.channel.actions.PlayerUtils;
import app.dialog.PlaybackStarter;
import app.epg.ChildModeGuard;
import app.epg.Dispatcher;
import app.epg.EpgEvents;
import app.epg.model.Channel;
import app.epg.model.ItemKind;
import app.epg2.Toaster;
import app.framerate.PlaybackSession;
import app.menu.AppFlags;
import app.menu.MenuContext;
import app.menu.Settings2;
import app.playlist3.VodItem;
import app.stream.TrackInfo;
import app.ui.actions.FlagsState;

import android.content.Context;
import android.view.View;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.PlayerActivity;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import app.upnp.StringUtils;

public final class ActionDispatcher implements Function1 {
    /**
     * Fixed at construction; any value outside 0 to 28 falls to the default branch, which treats
     * the argument as a PlaybackSession.
     */
    public final int kind;

    /**
     * Primary constructor; the other two take an extra first argument that they do not keep.
     */
    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Returned by kinds 19 to 21 when a track has no usable label.
        String fallback = "unknown";
        boolean result = false;
        Context context = null;
        switch (this.kind) {
        case 0:
            final MenuContext it = (MenuContext) obj;
            final Context ctx = BaseApplication.instance;
            // Kinds 0 and 1 read the string from the application context, not from the menu item.
            return (ctx != null ? ctx : context).getString(2131952237);
        case 1:
            final MenuContext it2 = (MenuContext) obj;
            final Context ctx2 = BaseApplication.instance;
            return (ctx2 != null ? ctx2 : context).getString(2131952410);
        case 2:
            final MenuContext it3 = (MenuContext) obj;
            return 440;
        case 3:
            final MenuContext it4 = (MenuContext) obj;
            // Wraps the menu item in an ActionTask of kind 0 and shows it through a Toaster; the
            // caller only gets Unit back.
            new Toaster(new ActionTask(it4, 0)).show(true);
            return Unit.INSTANCE;
        case 4: {
            ChannelMenuView.ChannelCardView it5 = (ChannelMenuView.ChannelCardView) obj;
            // Kind 4 answers true only when all of these hold: the VOD section is enabled, bit
            // 0x80 of FlagsState.flags is set, the VOD and movies-series modules are on, child
            // mode is off, VOD is allowed, flag five is set and the history task is active. Any
            // failed check leaves result false.
            if (MainFragment.Sections.VOD.enabled && (FlagsState.flags & 0x80) == 128 && Settings2.ModuleVOD.getBoolean(true) && Settings2.ModuleMoviesSeries.getBoolean(true)) {
                // child mode is read once and cached
                final boolean childMode;
                // Only the first read stores the setting and shares it through
                // ChildModeGuard.share; later calls reuse the cached value without rereading the
                // setting.
                if (ChildModeGuard.childModeCache != null) {
                    childMode = ChildModeGuard.childModeCache;
                } else {
                    childMode = Settings2.ChildMode.getBoolean(true);
                    ChildModeGuard.childModeCache = childMode;
                    ChildModeGuard.share(ChildModeGuard.childModeCache);
                }
                if (!childMode && AppFlags.vodAllowed && FeatureFlags.isFlagFive()) {
                    result = Dispatcher.historyTask.isActive();
                }
            }
            return result;
        }
        case 5: {
            ChannelMenuView.ChannelCardView it5 = (ChannelMenuView.ChannelCardView) obj;
            return Boolean.FALSE;
        }
        case 6: return ((Channel) obj).getDisplayName();
        case 7: return ((Channel) obj).getDisplayName();
        case 8: return ((Channel) obj).getDisplayName();
        case 9: return ((Channel) obj).getDisplayName();
        case 10: return ((Channel) obj).getDisplayName();
        case 11: return ((Channel) obj).getDisplayName();
        case 12: return Unit.INSTANCE;
        case 13: ((EpgEvents.EpgListener) obj).onReady(); return Unit.INSTANCE;
        case 14: ((EpgEvents.EpgListener) obj).onReady(); return Unit.INSTANCE;
        // True for a series with a non-zero season; a series with season 0, or any other kind,
        // gives false.
        case 15: return ((VodItem) obj).kind == ItemKind.SERIES && ((VodItem) obj).season != 0;
        case 16: return ((VodItem) obj).vote.value;
        case 17: return new BrowseScreen2.CardHolder((View) obj);
        case 18: return Boolean.FALSE;
        case 19: {
            // When trimToNull returns null, the fallback "unknown" is returned instead, so callers
            // never get null from kinds 19 to 21.
            final String label = StringUtils.trimToNull(((TrackInfo) obj).label);
            return label != null ? label : fallback;
        }
        case 20: {
            final String label = StringUtils.trimToNull(((TrackInfo) obj).label);
            return label != null ? label : fallback;
        }
        case 21: {
            final String label = StringUtils.trimToNull(((TrackInfo) obj).label);
            return label != null ? label : fallback;
        }
        case 22: {
            final PlaybackSession it22 = (PlaybackSession) obj;
            final Context ctx22 = BaseApplication.instance;
            return new Triple<>(471, (ctx22 != null ? ctx22 : null).getString(2131952400), null);
        }
        case 23: {
            final PlaybackSession it23 = (PlaybackSession) obj;
            // Same Triple shape as kind 22, but with no string at all.
            return new Triple<>(239, null, null);
        }
        case 24: {
            final PlaybackSession it24 = (PlaybackSession) obj;
            // Only archive sessions are restarted; for a live session the call just returns Unit.
            if (it24.isArchive()) {
                PlayerActivity.startStreamWithDefaults(it24.activity, 0, null, it24.channel, it24.breadcrumb, 0, 0L, false, 112);
            }
            return Unit.INSTANCE;
        }
        case 25: {
            final PlaybackSession it25 = (PlaybackSession) obj;
            // The third Triple element depends on whether the PipController held by the activity's
            // mediaSessionHolder is shown; the second element is built the same way in both
            // branches.
            if (((PipController) it25.activity.mediaSessionHolder.getValue()).isShown()) {
                final Context ctx25 = BaseApplication.instance;
                // Pads each hyphen with spaces, so "A-B" becomes "A - B"; false makes the match
                // case-sensitive.
                String suffix = StringsKt.replace((ctx25 != null ? ctx25 : context).getString(2131952397), "-", " - ", false);
                final Context ctx252 = BaseApplication.instance;
                return new Triple<>(Integer.valueOf(1371), suffix, (ctx252 != null ? ctx252 : context).getString(2131952399));
            } else {
                final Context ctx25 = BaseApplication.instance;
                String suffix = StringsKt.replace((ctx25 != null ? ctx25 : context).getString(2131952397), "-", " - ", false);
                return new Triple<>(Integer.valueOf(1371), suffix, null);
            }
        }
        case 26: {
            final PlaybackSession it26 = (PlaybackSession) obj;
            // Kinds 26 and 28 both start playback on the session's activity; 28 also passes the
            // session's channel and different numeric arguments.
            new PlaybackStarter(it26, 0, null, null, 30).startPlayback(it26.activity);
            return Unit.INSTANCE;
        }
        case 27: {
            final PlaybackSession it27 = (PlaybackSession) obj;
            PlayerUtils.reconnectStream(it27, null, 6);
            return Unit.INSTANCE;
        }
        case 28: {
            final PlaybackSession it28 = (PlaybackSession) obj;
            new PlaybackStarter(it28, 5, null, it28.channel, 12).startPlayback(it28.activity);
            return Unit.INSTANCE;
        }
        default: {
            final PlaybackSession it0 = (PlaybackSession) obj;
            // Returns true when the TV guide preference is off, the reverse of the stored setting.
            return !Settings2.TvGuidePrefer.getBoolean(true);
        }
        }
    }

    /**
     * The companion argument is ignored; only kind is stored.
     */
    public ActionDispatcher(CastEvents.Companion companion, int kind) {
        this.kind = kind;
    }

    /**
     * For the playlist entry callbacks (kinds 13 and 14 tell the listeners the sources changed);
     * the entry is not needed by those kinds.
     */
    public ActionDispatcher(app.cast.PlaylistStore.Entry entry, int kind) {
        this.kind = kind;
    }
}
