/*
 * Maps an integer kind, fixed at construction, to what invoke returns. For most kinds that is a
 * new provider or playlist source with preset arguments; for a few it is an icon resource, a menu
 * visibility test, a parsed update release, or a call on an EPG listener. Every call builds a
 * fresh object, and no state is kept besides kind. The argument is used only by kinds 0, 2, 4, 12,
 * 14, 17 and 19, each of which casts it to its own type; kind 25 builds a second factory of kind
 * 26 to supply a device-derived value.
 */
package app.tasks;

import app.playlist2.AfPlayProvider;
import app.playlist2.ChannelProvider;
import app.playlist2.DirectUrlProvider;
import app.playlist2.ExtraProvider;
import app.playlist2.GenericProvider;
import app.playlist2.GoodgameSource;
import app.playlist2.HostPlaylistProvider;
import app.playlist2.HostedProvider;
import app.playlist2.MirrorProvider;
import app.playlist2.OptionProvider;
import app.playlist2.PinTokenProvider;
import app.playlist2.PlaylistSource;
import app.playlist2.SharavozPlaylist;
import app.playlist2.StalkerPortalSource;
import app.playlist2.XtreamProvider;
import app.playlist2.XtreamVodProvider;
import app.cast.LightTvPlaylistUri;
import app.cast.MultiHostPlaylistUri;
import app.cast.PlaylistStore;
import app.cast.TimeshiftUrlFixer;
import app.cast.UpdateChecker;
import app.channel.actions.DeviceIdHelper;
import app.channel.actions.SystemUtils;
import app.collections.EmptyItemMap;
import app.core.AppGlobals;
import app.core.Timestamp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.epg.EpgEvents;
import app.epg.model.ModelFactory;
import app.extras.CatchupType;
import app.icons.IconRes;
import app.menu.MenuContext;
import app.ranges.Span;
import app.text.TextSlices;
import app.upnp.AppUtils;
import app.upnp.StringUtils;

import java.util.Calendar;

import org.json.JSONObject;


public final class ProviderFactory implements Function1
{
    /**
     * Any value outside 0 to 28 falls to the default, a DirectUrlProvider with no URL.
     */
    public final int kind;
    
    public ProviderFactory(final int order) {
        this.kind = order;
    }
    
    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 28: {
                return new MirrorProvider(null, null, null, null, 15);
            }
            case 27: {
                return new ExtraProvider(null, null, null, null, 15);
            }
            case 26: {
                // Derives a value from the system device id and formats it with formatMac; kind 25
                // hands a factory of this kind to its portal source.
                return AppUtils.formatMac(DeviceIdHelper.derive(SystemUtils.deviceId()));
            }
            case 25: {
                // The nested factory is kind 26, so the portal source can obtain the
                // device-derived value by invoking it.
                return new StalkerPortalSource("http://go.home/stalker_portal/c/", new ProviderFactory(26), new TimeshiftUrlFixer(), 40);
            }
            case 24: {
                final OptionProvider optionProvider = new OptionProvider(null, null, 1, null, 11);
                // options is set to the shared empty map after construction.
                optionProvider.options = EmptyItemMap.INSTANCE;
                return optionProvider;
            }
            case 23: {
                final PlaylistSource sharavozPlaylist = new SharavozPlaylist(null, null, null, null, 15);
                // defaultMode is assigned Flussonic after construction, so it holds that value
                // whatever the constructor set.
                sharavozPlaylist.defaultMode = CatchupType.Flussonic;
                return sharavozPlaylist;
            }
            case 22: {
                return new StalkerPortalSource("portal.iptv-tv.top", null, null, 62);
            }
            case 21: {
                return new GenericProvider(null, null, null, null, 15);
            }
            case 20: {
                return new XtreamProvider();
            }
            case 19: {
                // Kinds 19, 17 and 14 differ only in the variant index, 0, 1 or 2, passed to
                // LightTvPlaylistUri with the playlist argument; a non-Playlist argument throws
                // ClassCastException.
                return new PlaylistSource(null, null, null, new LightTvPlaylistUri((PlaylistStore.Playlist) o, 0), 7);
            }
            case 18: {
                return new ChannelProvider("strah.tv");
            }
            case 17: {
                return new PlaylistSource(null, null, null, new LightTvPlaylistUri((PlaylistStore.Playlist) o, 1), 7);
            }
            case 16: {
                return new HostedProvider("pl.y6tv.tv", false);
            }
            case 15: {
                return new DirectUrlProvider("https://ukrainske.tv/play");
            }
            case 14: {
                return new PlaylistSource(null, null, null, new LightTvPlaylistUri((PlaylistStore.Playlist) o, 2), 7);
            }
            case 13: {
                return new StalkerPortalSource("stb.onlineott.tv", null, null, 62);
            }
            case 12: {
                // Unlike the other playlist sources, this one passes 2 as first argument and 6 as
                // last, with a MultiHostPlaylistUri of variant 2.
                return new PlaylistSource(Integer.valueOf(2), null, null, new MultiHostPlaylistUri((PlaylistStore.Playlist) o, 2), 6);
            }
            case 11: {
                return new XtreamVodProvider(62, null, "glo.proksis.in");
            }
            case 10: {
                return new PlaylistSource(null, null, null, new ModelFactory(12), 7);
            }
            case 9: {
                return new PinTokenProvider("list.iptvcom.net");
            }
            case 8: {
                return new AfPlayProvider(false);
            }
            case 7: {
                return new GoodgameSource();
            }
            case 6: {
                return new HostPlaylistProvider(null);
            }
            case 5: {
                return new IconRes(96);
            }
            case 4: {
                final MenuContext menuContext = (MenuContext) o;
                // True only when the menu is neither embedded nor restricted and more than one
                // stable channel is listed; with a single channel the entry is hidden.
                return !menuContext.embedded && !menuContext.restricted && UpdateChecker.stableChannels.size() > 1;
            }
            case 3: {
                return new IconRes(67);
            }
            case 2: {
                // Parses update JSON; a null parse result makes every field read below take its
                // absent value.
                final JSONObject h = StringUtils.parseJsonObject((String)o);
                final String optString;
                if (h != null) {
                    optString = h.optString("ver");
                }
                else {
                    optString = null;
                }
                final String version = StringUtils.trimToNull(optString);
                int optInt;
                if (h != null) {
                    optInt = h.optInt("build");
                }
                else {
                    optInt = 0;
                }
                // A release needs both a version left after trimming and a positive build; optInt
                // yields 0 for a missing or non-numeric build, so such input returns null.
                if (version == null || optInt <= 0) {
                    return null;
                }
                Integer stamp;
                if (h != null) {
                    final int optStamp = h.optInt("stamp");
                    stamp = optStamp;
                    // A non-positive stamp counts as missing, which lets the build number supply
                    // the date below.
                    if (optStamp <= 0) {
                        stamp = null;
                    }
                }
                else {
                    stamp = null;
                }
                // build numbers of the form YYMMDDnn carry their release date
                if (stamp == null && 22060000 <= optInt && optInt < 99000001) {
                    // Reached only without a usable stamp and for builds from 22060000 up to
                    // 99000000, all eight digits long, so each two-digit slice below exists.
                    final String value = String.valueOf(optInt);
                    final Calendar instance = Calendar.getInstance();
                    // Calendar fields 1, 2 and 5 are year, month and day of month, with the month
                    // lowered by one because Calendar months start at 0; fields 11, 12 and 13 then
                    // set the time of day to 20:00:00 in the local zone.
                    instance.set(1, Integer.parseInt(TextSlices.slice(value, new Span(0, 1, 1))) + 2000);
                    instance.set(2, Integer.parseInt(TextSlices.slice(value, new Span(2, 3, 1))) - 1);
                    instance.set(5, Integer.parseInt(TextSlices.slice(value, new Span(4, 5, 1))));
                    instance.set(11, 20);
                    instance.set(12, 0);
                    instance.set(13, 0);
                    // Dividing by 1000 drops the milliseconds that Calendar.getInstance kept from
                    // the current time, leaving whole seconds.
                    stamp = (int)(instance.getTimeInMillis() / 1000L);
                }
                Timestamp released = null;
                if (stamp != null) {
                    // The stamp in seconds is turned into millis for the Timestamp.
                    released = new Timestamp((long)(stamp.doubleValue() * 1000L));
                }
                // outdated a year after the reference time, or half a year after this release
                final boolean outdated = !(StringUtils.daysToMillis(Integer.valueOf(365)) + 1738012250104L >= System.currentTimeMillis() + AppGlobals.timeOffset
                        && (released == null
                        || StringUtils.daysToMillis(Integer.valueOf(182)) + released.millis >= System.currentTimeMillis() + AppGlobals.timeOffset));
                // outdated holds once now plus the offset passes the fixed reference millis plus
                // 365 days, or, when a release time is known, passes that time plus 182 days;
                // without a release only the first limit applies. A missing stamp is passed as 0.
                return new UpdateChecker.Release(optInt, stamp != null ? stamp.intValue() : 0, version, outdated);
            }
            case 1: {
                // Always false, whatever the argument.
                return Boolean.FALSE;
            }
            case 0: {
                ((EpgEvents.EpgListener)o).onResume();
                // Kind 0 resumes the given EPG listener and returns Unit.
                return Unit.INSTANCE;
            }
            default: {
                return new DirectUrlProvider(null);
            }
        }
    }
}
