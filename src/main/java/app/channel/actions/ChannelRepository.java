/*
 * Static helpers around playback. RemoteDisplay casts a stream to a UPnP renderer. mapKeyCode
 * turns remote-control key codes into ButtonActions, mostly through user-configurable Settings2
 * bindings. The play methods choose how to start live or archive playback from the type of the
 * calling activity, and the group passed or attached to the channel supplies the breadcrumb key.
 * Other methods build action sheets and the guide dialog, compute an ordered language preference
 * list, and hand session and launch tasks to Dispatcher.execute.
 */
package app.channel.actions;

import app.actions.ItemCallbackAction;
import app.activity.BreadCrumb;
import app.activity.DelegatingCallback;
import app.cast.Analytics;
import app.cast.PlaylistStore;
import app.dialog.ActionLauncher;
import app.dialog.ActionSheet;
import app.dialog.GuideDialog;
import app.epg.Dispatcher;
import app.epg.ReminderQueue;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.framerate.PlaybackSession;
import app.icons.IconRes;
import app.menu.ButtonAction;
import app.menu.Settings2;
import app.tasks.ActionDispatcher;
import app.upnp.StringUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.PlayerActivity;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public class ChannelRepository {
    /**
     * Semaphore with a single permit, so at most one holder at a time; no method shown here
     * acquires or releases it.
     */
    public static final Semaphore refreshLock = new Semaphore(1);

    /**
     * A discovered renderer paired with the two AVTransport actions castUrl calls in sequence;
     * RemoteDisplayFinder only builds one when both actions exist.
     */
    public static final class RemoteDisplay {
        public final net.mm2d.upnp.Device device;
        public final net.mm2d.upnp.Action setUriAction;
        public final net.mm2d.upnp.Action playAction;

        public RemoteDisplay(net.mm2d.upnp.Device device, net.mm2d.upnp.Action setUri, net.mm2d.upnp.Action play) {
            this.device = device;
            this.setUriAction = setUri;
            this.playAction = play;
        }

        /** Escapes XML special characters for the DIDL-Lite metadata. */
        private static String escapeXml(String value) {
            // The ampersand is replaced first; replacing it later would re-escape the entities
            // just inserted, turning "<" into "&amp;lt;". String.valueOf makes a null argument the
            // literal text "null".
            return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }

        /** castUrl under the name the cast task calls. */
        public final String startPlayback(String mimeType, String url, String title) {
            return castUrl(mimeType, url, title);
        }

        /** Sends the URL to the renderer and starts playback; returns an error text or null on success. */
        public final String castUrl(String mimeType, String url, String title) {
            try {
                // Both actions address InstanceID "0"; SetAVTransportURI also carries the URL and
                // DIDL-Lite metadata describing it.
                net.mm2d.upnp.Action setUri = this.setUriAction;
                Pair instanceId = new Pair<>("InstanceID", "0");
                Pair currentUri = new Pair<>("CurrentURI", url);
                // The metadata declares a single video item whose res element holds the escaped
                // URL, with protocolInfo "http-get:*:<mimeType>:*". Title and MIME type are
                // escaped too.
                String metadata = "<DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\"><item id=\"123\" parentID=\"0\" restricted=\"1\"><upnp:class>object.item.videoItem</upnp:class><res protocolInfo=\"http-get:*:"
                        + escapeXml(mimeType) + ":*\">" + escapeXml(url) + "</res><dc:title>" + escapeXml(title) + "</dc:title></item></DIDL-Lite>";
                Map result = setUri.invokeSync(MapsKt.mutableMapOf(instanceId, currentUri, new Pair<>("CurrentURIMetaData", metadata)), false);
                // A response containing UPnPError/errorCode means failure; any other response map
                // is cleared to null so the code falls through to Play.
                if (!result.containsKey("UPnPError/errorCode")) {
                    result = null;
                }
                if (result != null) {
                    // Error text is "code (description)", e.g. code 402 with description "Bad"
                    // gives "402 (Bad)".
                    return MapsKt.getValue(result, "UPnPError/errorCode") + " (" + MapsKt.getValue(result, "UPnPError/errorDescription") + ")";
                }
                // Play, with Speed "1", is only sent after SetAVTransportURI returned no error
                // code.
                Map playResult = this.playAction.invokeSync(MapsKt.mutableMapOf(new Pair<>("InstanceID", "0"), new Pair<>("Speed", "1")), true);
                if (!playResult.containsKey("UPnPError/errorCode")) {
                    playResult = null;
                }
                if (playResult != null) {
                    return MapsKt.getValue(playResult, "UPnPError/errorCode") + " (" + MapsKt.getValue(playResult, "UPnPError/errorDescription") + ")";
                }
                // Null signals success to the caller; any non-null return is error text.
                return null;
            } catch (Exception e) {
                // Any Exception becomes the returned text, falling back to toString when the
                // message is null, so failures reach the caller as a string rather than a throw.
                return e.getMessage() != null ? e.getMessage() : e.toString();
            }
        }

        @Override
        public final String toString() {
            return "RemoteDisplay(" + this.device + ")";
        }
    }

    /**
     * Builds a SessionTask from the session, the flag and 60000, and passes it to
     * Dispatcher.execute; the work happens inside SessionTask.
     */
    public static void runSessionTask(PlaybackSession playbackSession, boolean enabled) {
        Dispatcher.execute(new SessionTask(playbackSession, enabled, 60000));
    }

    @SuppressLint({"InlinedApi"})
    public static ButtonAction mapKeyCode(int keyCode, PlaybackSession playbackSession) {
        int i = keyCode;
        // Some codes map to fixed actions; others read the user's binding from Settings2. Codes 21
        // and 22 use the archive bindings (PlayBtnLeftAr, PlayBtnRightAr) only when a session
        // exists and isArchive() is true. Codes 131 to 142 give Unbind whenever
        // FeatureFlags.isFlagFour() holds, and otherwise give F1 to F12 bindings. Codes 88 and 87
        // pick ArchPrev/ArchNext over Previous/Next when PlaylistStore.hasEnabledEntry(). Codes 29
        // and 54 are tested before confirmKeys.
        ButtonAction action = i == 29 ? ButtonAction.VolumeUp : i == 54 ? ButtonAction.VolumeDown : KeyCodeSets.confirmKeys.contains(Integer.valueOf(keyCode)) ? Settings2.PlayBtnOk.getButtonAction() : i == 21 ? (playbackSession == null || !playbackSession.isArchive()) ? Settings2.PlayBtnLeft.getButtonAction() : Settings2.PlayBtnLeftAr.getButtonAction() : i == 22 ? (playbackSession == null || !playbackSession.isArchive()) ? Settings2.PlayBtnRight.getButtonAction() : Settings2.PlayBtnRightAr.getButtonAction() : i == 19 ? Settings2.PlayBtnUp.getButtonAction() : i == 20 ? Settings2.PlayBtnDown.getButtonAction() : i == 186 ? Settings2.PlayBtnPBlue.getButtonAction() : i == 184 ? Settings2.PlayBtnPGreen.getButtonAction() : i == 183 ? Settings2.PlayBtnPRed.getButtonAction() : i == 185 ? Settings2.PlayBtnPYellow.getButtonAction() : i == 84 ? Settings2.PlayBtnSearch.getButtonAction() : i == 166 ? Settings2.PlayBtnChUp.getButtonAction() : i == 167 ? Settings2.PlayBtnChDown.getButtonAction() : i == 229 ? ButtonAction.Last : (i == 172 || i == 58) ? ButtonAction.Timetable : i == 82 ? Settings2.PlayBtnMenu.getButtonAction() : (i == 62 || i == 79) ? ButtonAction.Menu : (i == 114 || i == 165) ? ButtonAction.ShowInfo : i == 24 ? Settings2.PlayBtnVolU.getButtonAction() : i == 25 ? Settings2.PlayBtnVolD.getButtonAction() : i == 85 ? Settings2.PlayBtnPause.getButtonAction() : i == 73 ? ButtonAction.Find : i == 131 ? FeatureFlags.isFlagFour() ? ButtonAction.Unbind : Settings2.PlayBtnF1.getButtonAction() : i == 132 ? FeatureFlags.isFlagFour() ? ButtonAction.Unbind : Settings2.PlayBtnF2.getButtonAction() : i == 133 ? FeatureFlags.isFlagFour() ? ButtonAction.Unbind : Settings2.PlayBtnF3.getButtonAction() : i == 134 ? FeatureFlags.isFlagFour() ? ButtonAction.Unbind : Settings2.PlayBtnF4.getButtonAction() : i == 135 ? FeatureFlags.isFlagFour() ? ButtonAction.Unbind : Settings2.PlayBtnF5.getButtonAction() : i == 136 ? FeatureFlags.isFlagFour() ? ButtonAction.Unbind : Settings2.PlayBtnF6.getButtonAction() : i == 137 ? FeatureFlags.isFlagFour() ? ButtonAction.Unbind : Settings2.PlayBtnF7.getButtonAction() : i == 138 ? FeatureFlags.isFlagFour() ? ButtonAction.Unbind : Settings2.PlayBtnF8.getButtonAction() : i == 139 ? FeatureFlags.isFlagFour() ? ButtonAction.Unbind : Settings2.PlayBtnF9.getButtonAction() : i == 140 ? FeatureFlags.isFlagFour() ? ButtonAction.Unbind : Settings2.PlayBtnF10.getButtonAction() : i == 141 ? FeatureFlags.isFlagFour() ? ButtonAction.Unbind : Settings2.PlayBtnF11.getButtonAction() : i == 142 ? FeatureFlags.isFlagFour() ? ButtonAction.Unbind : Settings2.PlayBtnF12.getButtonAction() : i == 67 ? Settings2.PlayBtnBackspace.getButtonAction() : i == 164 ? Settings2.PlayBtnMute.getButtonAction() : i == 88 ? PlaylistStore.hasEnabledEntry() ? ButtonAction.ArchPrev : ButtonAction.Previous : i == 87 ? PlaylistStore.hasEnabledEntry() ? ButtonAction.ArchNext : ButtonAction.Next : i == 102 ? ButtonAction.Previous : i == 103 ? ButtonAction.Next : (i == 108 || i == 127 || i == 126) ? ButtonAction.PlayPause : i == 86 ? ButtonAction.Back : i == 76 ? ButtonAction.Favorite : i == 71 ? ButtonAction.ManualSeek : i == 72 ? ButtonAction.SystemPiP : i == 92 ? Settings2.PlayBtnPgUp.getButtonAction() : i == 93 ? Settings2.PlayBtnPgDown.getButtonAction() : i == 4 ? Settings2.PlayBtnBack.getButtonAction() : (i == 275 || i == 89) ? Settings2.PlayBtnSeekL.getButtonAction() : (i == 274 || i == 90) ? Settings2.PlayBtnSeekR.getButtonAction() : ButtonAction.Unbind;
        // While the HUD is visible, a confirm key bound to ShowInfo opens the menu instead.
        if ((keyCode == 66 || keyCode == 23 || keyCode == 96 || keyCode == 109 || keyCode == 160) && playbackSession != null && playbackSession.activity != null) {
            View view = playbackSession.activity.hud;
            // getVisibility() of 0 is View.VISIBLE. With the HUD hidden, the action computed above
            // is returned unchanged.
            if (view != null && view.getVisibility() == 0) {
                if (action != ButtonAction.ShowInfo) {
                    return action;
                }
                // Example: PlayBtnOk bound to ShowInfo while the HUD is showing gives Menu
                // instead, after the HUD timers are reset.
                playbackSession.activity.resetHudTimers(true);
                return ButtonAction.Menu;
            }
        }
        return action;
    }

    public static void addCastItem(ActionSheet selectSheet, Activity activity, Function0 onFailCallback, Function0 onSuccessCallback) {
        // No item is added when FeatureFlags.isFlagFive() holds or the ModuleChromecast setting is
        // false, so the sheet can end up without a cast entry.
        if (FeatureFlags.isFlagFive() || !Settings2.ModuleChromecast.getBoolean(true)) {
            return;
        }
        Context context = BaseApplication.instance;
        String string = context.getString(2131952667);
        Context context2 = BaseApplication.instance;
        // ActionLauncher takes the success callback before the failure callback, the reverse of
        // this method's parameter order.
        ActionSheet.addItem(selectSheet, string, context2.getString(2131952668), null, false, true, new IconRes(62),
                null, null, null, null, false, null, null, null, false, new ActionLauncher(activity, onSuccessCallback, onFailCallback), 65484);
    }

    public static void showStreamDialog(Activity activity, Channel channelData, ReminderQueue.Entry remindMeData, Function1 clickCallback) {
        Context context = BaseApplication.instance;
        ActionSheet actionSheet = new ActionSheet(6, null, context.getString(2131952345), false);
        Context context2 = BaseApplication.instance;
        // The single item's subtitle is the stream name, so remindMeData.stream must be non-null.
        // Clicking passes the channel to clickCallback through ItemCallbackAction.
        ActionSheet.addItem(actionSheet, context2.getString(2131952344), remindMeData.stream.name, null, false, false, null, null, null, null,
                null, false, null, null, null, false, new ItemCallbackAction(clickCallback, channelData, 1), 65532);
        actionSheet.show(activity);
    }

    public static void playArchive(Activity activity, Channel channelData, TvProgram showData, ChannelGroup bundleData) {
        // Each branch builds the breadcrumb from bundleData's key when given, else the channel's
        // group key, else null.
        String groupKey = null;
        if (activity instanceof PlayerActivity) {
            // Analytics is only logged when archive playback starts from PlayerActivity.
            Analytics.logValue("archive_channel", channelData.name);
            Analytics.logValue("archive_show", showData.getTitle());
            PlayerActivity playerActivity = (PlayerActivity) activity;
            ChannelGroup channelGroup = channelData.group;
            if (bundleData != null) {
                groupKey = bundleData.key;
            } else if (channelGroup != null) {
                groupKey = channelGroup.key;
            }
            // Inside the player, the stream is opened in place with the show, using the same 1
            // that the launcher calls below pass where playLive passes 0.
            PlayerActivity.openStream(playerActivity, 1, showData, channelData, new BreadCrumb(groupKey, channelData.searchKey), 0, 0L, false, 112);
        } else if (activity instanceof MainActivity) {
            if (bundleData != null) {
                groupKey = bundleData.key;
            } else {
                ChannelGroup channelGroup = channelData.group;
                if (channelGroup != null) {
                    groupKey = channelGroup.key;
                }
            }
            // MainActivity and other activities use the same launcher and differ only in the
            // boolean after the null argument (false here, true below) and the trailing int.
            PlaybackSession.PlaybackLauncher.launch(activity, 1, channelData, showData, new BreadCrumb(groupKey, channelData.searchKey), 0L, null, false, false, 0, 992);
        } else {
            if (bundleData != null) {
                groupKey = bundleData.key;
            } else {
                ChannelGroup channelGroup = channelData.group;
                if (channelGroup != null) {
                    groupKey = channelGroup.key;
                }
            }
            PlaybackSession.PlaybackLauncher.launch(activity, 1, channelData, showData, new BreadCrumb(groupKey, channelData.searchKey), 0L, null, true, false, 0, 864);
        }
    }

    public static void playArchiveOfChannel(Activity activity, Channel channelData, TvProgram showData) {
        // Always uses the channel's own group as the bundle, so the breadcrumb key comes from it.
        playArchive(activity, channelData, showData, channelData.group);
    }

    public static void playLive(Activity activity, Channel channelData, ChannelGroup bundleData) {
        String groupKey = null;
        if (activity instanceof PlayerActivity) {
            // As in playArchive, analytics only fires on the PlayerActivity path.
            Analytics.logValue("live_channel", channelData.name);
            PlayerActivity playerActivity = (PlayerActivity) activity;
            // The explicit bundle wins over the channel's group; either supplies the breadcrumb
            // key.
            ChannelGroup group = bundleData == null ? channelData.group : bundleData;
            if (group != null) {
                groupKey = group.key;
            } else {
                ChannelGroup channelGroup = channelData.group;
                if (channelGroup != null) {
                    groupKey = channelGroup.key;
                }
            }
            // Live playback passes no program and 0 where archive playback passes the show and 1.
            PlayerActivity.openStream(playerActivity, 0, null, channelData, new BreadCrumb(groupKey, channelData.searchKey), 0, 0L, false, 112);
        } else if (activity instanceof MainActivity) {
            if (bundleData != null) {
                groupKey = bundleData.key;
            } else {
                ChannelGroup channelGroup = channelData.group;
                if (channelGroup != null) {
                    groupKey = channelGroup.key;
                }
            }
            PlaybackSession.PlaybackLauncher.launch(activity, 0, channelData, null, new BreadCrumb(groupKey, channelData.searchKey), 0L, null, false, false, 0, 1000);
        } else {
            if (bundleData != null) {
                groupKey = bundleData.key;
            } else {
                ChannelGroup channelGroup = channelData.group;
                if (channelGroup != null) {
                    groupKey = channelGroup.key;
                }
            }
            PlaybackSession.PlaybackLauncher.launch(activity, 0, channelData, null, new BreadCrumb(groupKey, channelData.searchKey), 0L, null, true, false, 0, 872);
        }
    }

    public static void showGuide(PlaybackSession playbackSession, ChannelGroup bundleData, int mask) {
        // Bit 2 of mask discards the passed group, forcing the fallbacks below.
        if ((mask & 2) != 0) {
            bundleData = null;
        }
        if (bundleData == null) {
            BreadCrumb breadCrumb = playbackSession.breadcrumb;
            // Group choice falls through: the passed group, then the breadcrumb's group, then the
            // channel's group. The result may still be null if all three are absent.
            bundleData = breadCrumb != null ? breadCrumb.getGroup() : null;
            if (bundleData == null) {
                bundleData = playbackSession.channel.group;
            }
        }
        // The dialog is shown in the session's activity, so playbackSession.activity and channel
        // must be set.
        new GuideDialog(true, bundleData, playbackSession.channel, new ActionDispatcher(9, playbackSession), new DelegatingCallback(2, playbackSession)).showIn(playbackSession.activity);
    }

    public static String[] getPreferredLanguages(int mask, boolean forAudio, boolean forSubtitles) {
        // Mask bits 2 and 4 switch off the audio and subtitle lookups respectively.
        if ((mask & 2) != 0) {
            forAudio = false;
        }
        if ((mask & 4) != 0) {
            forSubtitles = false;
        }
        ArrayList result = new ArrayList();
        // Audio wins when both flags remain set: MediaLang is read, otherwise MediaLangSub for
        // subtitles, otherwise no configured list.
        String trim = StringUtils.trimToNull(forAudio ? Settings2.MediaLang.getString(true) : forSubtitles ? Settings2.MediaLangSub.getString(true) : null);
        if (trim != null) {
            // Comma-split, with entries that trimToNull turns to null dropped. Example: "rus,
            // ,eng" yields rus and eng in that order.
            Iterable parts = StringsKt.split(trim, new char[]{','}, false, 0);
            ArrayList arrayList = new ArrayList();
            Iterator it = parts.iterator();
            while (it.hasNext()) {
                String trim2 = StringUtils.trimToNull((String) it.next());
                if (trim2 != null) {
                    arrayList.add(trim2);
                }
            }
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                result.add((String) it2.next());
            }
        }
        // The device language is computed once and cached in LocaleHelper.overrideLanguage; later
        // calls reuse it, and any value already set there takes its place.
        String language = LocaleHelper.overrideLanguage;
        if (language == null) {
            try {
                language = Locale.getDefault().getISO3Language();
            } catch (Exception e) {
                // getISO3Language can throw when the locale has no three-letter code, so English's
                // code is used instead.
                language = Locale.ENGLISH.getISO3Language();
            }
            LocaleHelper.overrideLanguage = language;
        }
        // The device language always goes last and is not deduplicated. A setting of "eng" on an
        // English device gives eng twice.
        result.add(language);
        // A final pass drops any entry that trimToNull turns to null before converting to an
        // array.
        ArrayList arrayList2 = new ArrayList();
        Iterator it3 = result.iterator();
        while (it3.hasNext()) {
            String trim3 = StringUtils.trimToNull((String) it3.next());
            if (trim3 != null) {
                arrayList2.add(trim3);
            }
        }
        return (String[]) arrayList2.toArray(new String[0]);
    }

    public static void launchForArchive(PlaybackSession playbackSession, PlayerActivity activity) {
        // Only archive sessions are dispatched; otherwise nothing happens.
        if (!playbackSession.isArchive()) {
            return;
        }
        Dispatcher.execute(new PlayerLaunchAction(playbackSession, activity, 1));
    }

    public static void launchForChannel(PlaybackSession playbackSession, PlayerActivity activity) {
        // Runs only when the current channel has an archive; the task gets 0 here, while
        // launchForArchive passes 1.
        if (!playbackSession.channel.hasArchive) {
            return;
        }
        Dispatcher.execute(new PlayerLaunchAction(playbackSession, activity, 0));
    }

    /**
     * Receives the renderer list gathered by discovery; DeviceListCallback turns it into a picker.
     */
    public interface DeviceListener {
        void onDevicesListed(CopyOnWriteArrayList devices);
    }
}
