/*
 * Handles clicks from several screens through one listener. kind picks the branch, and data and
 * owner are untyped values that each branch casts to the types it expects, so whoever creates the
 * listener must pair kind with matching objects or the click throws ClassCastException. The
 * largest branch handles a search result: it checks whether the result is a live channel, a
 * programme or a VOD item, and plays it in the current player when one is already open. Another
 * branch rewrites typed share links, records the text in a capped history and hands it to a
 * callback.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.activity.BreadCrumb;
import app.cast.Analytics;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.dialog.ItemDetailDialog;
import app.dialog.OptionsDialogBuilder;
import app.dialog.PlayerController;
import app.dialog.ProgramMenu;
import app.dialog.SearchDialog;
import app.dialog.TextInputDialog;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.MediaTree;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.ItemKind;
import app.epg.model.TvProgram;
import app.framerate.KeyHandler;
import app.framerate.PlaybackSession;
import app.guide.ChannelPresenter;
import app.guide2.ChannelRowHolder;
import app.guide2.GuidePresenter;
import app.menu.ButtonAction;
import app.menu.MenuBuilder;
import app.playlist3.VodItem;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.tasks.ActionDispatcher;
import app.tasks.SwitchedAction;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.VodPlayActivity;
import studio.daldefen.ottnavigator.VodPlaybackController;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Read once per click. Values 0 to 6 have their own cases, and every other value falls through
     * to the guide-row default.
     */
    public final int kind;
    /**
     * Its type depends on kind; for example, in kind 3 it is the SearchDialog and in kind 4 the
     * TextInputDialog.
     */
    public final Object data;
    /**
     * For example, in kind 3 it is the clicked search result and in kind 4 the Function1 that
     * receives the entered text.
     */
    public final Object owner;

    /**
     * Fixes kind 1, with the activity as owner and the detail dialog as data, so a click plays
     * that dialog's item in the activity.
     */
    public ClickDispatcher(Activity activity, ItemDetailDialog dialog) {
        this.kind = 1;
        this.owner = activity;
        this.data = dialog;
    }

    @Override
    public final void onClick(View view) {
        Object owner = this.owner;
        Object data = this.data;
        switch (this.kind) {
            // Kind 0: data is a SourceDialog and owner the activity it belongs to.
            case 0:
                ((SourceDialog) data).dismissDialog();
                MenuBuilder.checkChildModeAndShow((Activity) owner, false);
                return;
            case 1:
                PlayerController.ItemAction itemAction = PlayerController.defaultAction;
                PlayerController.PlaybackHelper.play((Activity) owner, ((ItemDetailDialog) data).item);
                return;
            // Kind 2: data is the clicked dialog and owner an OptionsDialogBuilder, whose host
            // activity's KeyHandler runs the Timetable action after the dismiss.
            case 2:
                ((Dialog) data).dismiss();
                KeyHandler handler = ((OptionsDialogBuilder) owner).host.activity.keyHandler;
                handler.runAction(ButtonAction.Timetable, null);
                return;
            case 3:
                // Kind 3: owner is the clicked result and data the SearchDialog that listed it. An
                // embedded dialog is not dismissed at this point.
                SearchDialog searchDialog = (SearchDialog) data;
                if (!searchDialog.isEmbedded) {
                    searchDialog.dialog.dismiss();
                }
                Function0<Unit> onDismiss = searchDialog.onDismiss;
                Function1<Object, Boolean> filter = searchDialog.itemFilter;
                // An itemFilter that returns true consumes the click: only onDismiss runs, and
                // nothing is played or tracked.
                if (filter != null && filter.invoke(owner).booleanValue()) {
                    if (onDismiss != null) {
                        onDismiss.invoke();
                    }
                } else if (owner instanceof Channel) {
                    if (onDismiss != null) {
                        onDismiss.invoke();
                    }
                    Analytics.track("search_lead_to_play", "type", "live");
                    Activity activity2 = searchDialog.activity;
                    // Inside a PlayerActivity the stream is switched in place after the HUD timers
                    // are reset; from any other activity a new playback is launched. Both paths
                    // build a BreadCrumb from the channel's group key, or null when the channel
                    // has no group, and from its search key.
                    PlayerActivity playerActivity = activity2 instanceof PlayerActivity ? (PlayerActivity) activity2 : null;
                    if (playerActivity == null) {
                        Channel channel = (Channel) owner;
                        ChannelGroup channelGroup = channel.group;
                        String groupKey = channelGroup != null ? channelGroup.key : null;
                        PlaybackSession.PlaybackLauncher.launch(activity2, 0, channel, null, new BreadCrumb(groupKey, channel.searchKey), 0L, null, false, false, 0, 992);
                    } else {
                        int i = PlayerActivity.launchFlags;
                        playerActivity.resetHudTimers(true);
                        Channel channel2 = (Channel) owner;
                        ChannelGroup channelGroup2 = channel2.group;
                        String groupKey = channelGroup2 != null ? channelGroup2.key : null;
                        PlayerActivity.startStreamWithDefaults(playerActivity, 0, null, channel2, new BreadCrumb(groupKey, channel2.searchKey), 0, 0L, false, 112);
                    }
                } else if (owner instanceof TvProgram) {
                    // The start time is compared with the device clock shifted by
                    // AppGlobals.timeOffset. For example, with an offset of 0 and a programme
                    // starting 1000 ms from now, the ProgramMenu opens instead of archive
                    // playback, and onDismiss is not called.
                    if (((TvProgram) owner).getStartMs() > System.currentTimeMillis() + AppGlobals.timeOffset) {
                        ProgramMenu menu = new ProgramMenu((TvProgram) owner, searchDialog.activity);
                        menu.showMenu();
                    } else {
                        if (onDismiss != null) {
                            onDismiss.invoke();
                        }
                        Analytics.track("search_lead_to_play", "type", "archive");
                        // The channel is looked up by the programme's channelKey. If none matches,
                        // onDismiss has already run and the event has been tracked, but nothing
                        // plays.
                        Channel channel3 = ChannelRepository2.findChannel(Dispatcher.fetchTask, ((TvProgram) owner).channelKey);
                        if (channel3 != null) {
                            Activity activity3 = searchDialog.activity;
                            PlayerActivity playerActivity3 = activity3 instanceof PlayerActivity ? (PlayerActivity) activity3 : null;
                            if (playerActivity3 == null) {
                                ChannelGroup channelGroup3 = channel3.group;
                                PlaybackSession.PlaybackLauncher.launch(activity3, 1, channel3, (TvProgram) owner, new BreadCrumb(channelGroup3 != null ? channelGroup3.key : null, channel3.searchKey), 0L, null, false, false, 0, 992);
                            } else {
                                int i2 = PlayerActivity.launchFlags;
                                playerActivity3.resetHudTimers(true);
                                ChannelGroup channelGroup4 = channel3.group;
                                PlayerActivity.startStreamWithDefaults(playerActivity3, 1, (TvProgram) owner, channel3, new BreadCrumb(channelGroup4 != null ? channelGroup4.key : null, channel3.searchKey), 0, 0L, false, 112);
                            }
                        }
                    }
                } else if (owner instanceof VodItem) {
                    if (onDismiss != null) {
                        onDismiss.invoke();
                    }
                    Analytics.track("search_lead_to_play", "type", "vod");
                    Activity activity4 = searchDialog.activity;
                    // VOD results take one of three routes. In a VodPlayActivity, its playerHelper
                    // plays the item, and nothing happens when the helper is null. MEDIA items go
                    // through MediaTree.playNode. Anything else is opened through a SwitchedAction
                    // on the main screen.
                    if (activity4 instanceof VodPlayActivity) {
                        VodPlaybackController vodPlaybackController = ((VodPlayActivity) activity4).playerHelper;
                        if (vodPlaybackController != null) {
                            vodPlaybackController.playItem((VodItem) owner, false, true);
                        }
                    } else if (((VodItem) owner).type == ItemKind.MEDIA) {
                        MediaTree.playNode(Dispatcher.historyTask, activity4, (VodItem) owner, false, false, 28);
                    } else {
                        // This dismiss also closes an embedded dialog, which the earlier dismiss
                        // skips.
                        searchDialog.dialog.dismiss();
                        SwitchedAction switchedAction = new SwitchedAction(25, owner);
                        if (activity4 instanceof MainActivity) {
                            switchedAction.invoke(((MainActivity) activity4).getActiveFragment());
                        } else {
                            // Outside MainActivity, the action is left in
                            // MainFragment.pendingResult together with the offset-adjusted current
                            // time, and this activity is then finished.
                            MainFragment.pendingResult = new Pair<>(Long.valueOf(System.currentTimeMillis() + AppGlobals.timeOffset), new ActionDispatcher(5, switchedAction));
                            activity4.finish();
                        }
                    }
                }
                return;
            case 4:
                // Kind 4: data is the TextInputDialog and owner a Function1 that receives the
                // final text. The callback runs even when that text is blank.
                TextInputDialog textInputDialog = (TextInputDialog) data;
                EditText editText = textInputDialog.editText;
                if (editText == null) {
                    editText = null;
                }
                String input = editText.getText().toString();
                String fullUrl = input;
                // Share links of known file hosts are turned into direct download links
                if (StringsKt.contains(fullUrl, "/", false)) {
                    if (!StringsKt.contains(fullUrl, "://", false)) {
                        fullUrl = "https://" + input;
                    }
                    // after holds the scheme of fullUrl, and afterHost holds input with any scheme
                    // removed. For example, "dropbox.com/s/x?dl=0" gives after "https" and
                    // afterHost equal to the input, which then becomes "dropbox.com/s/x?dl=1".
                    String after = StringsKt.substringBefore(fullUrl, "://", fullUrl);
                    String afterHost = StringsKt.substringAfter(input, "://", input);
                    // Pastebin links are rewritten to the raw form only when "/raw" is absent, so
                    // running the rule again changes nothing.
                    if (StringsKt.contains(afterHost, "pastebin.com/", false) && !StringsKt.contains(afterHost, "/raw", false)) {
                        input = StringsKt.replace(input, "pastebin.com/", "pastebin.com/raw/", false);
                    } else if (StringsKt.contains(afterHost, "dropbox.com/", false)) {
                        input = StringsKt.replace(StringsKt.replace(input, "?dl=0", "?dl=1", false), "&dl=0", "&dl=1", false);
                    } else if (StringsKt.startsWith(afterHost, "drive.google.com/file/d/", false) && StringsKt.endsWith(input, "/view?usp=sharing", false)) {
                        input = after + "://drive.google.com/uc?export=download&id=" + StringsKt.substringBefore(StringsKt.substringAfter(input, "drive.google.com/file/d/", input), "/view?usp=sharing", StringsKt.substringAfter(input, "drive.google.com/file/d/", input));
                    } else if (StringsKt.startsWith(afterHost, "yadi.sk/i/", false)) {
                        // The result uses a fixed http prefix followed by afterHost, so any scheme
                        // the user typed is dropped.
                        input = "http://getfile.dokpub.com/yandex/get/" + afterHost;
                    }
                }
                // History is stored only for non-blank text, and only when searchLog is set.
                if (!StringsKt.isBlank(input) && textInputDialog.searchLog) {
                    CacheRequest request = CacheRequest.LastInput;
                    List latest = Collections.singletonList(input);
                    Iterable iterable = textInputDialog.history;
                    // The new text goes first, earlier copies of it are dropped, and the list is
                    // cut to 20 entries and joined with "^". For example, history [b, a, c] with
                    // input a is stored as "a^b^c".
                    ArrayList arrayList = new ArrayList();
                    for (Object entry : iterable) {
                        if (!Intrinsics.areEqual((String) entry, input)) {
                            arrayList.add(entry);
                        }
                    }
                    DbCache.storeRecord(request, new CacheRecord(null, Collections.singletonMap("list", CollectionsKt.joinToString(CollectionsKt.take(CollectionsKt.plus(latest, arrayList), 20), "^", "", "", -1, "...", null)), null, 11), null);
                }
                ((Function1) owner).invoke(input);
                // The callback receives the text before the dialog is dismissed.
                textInputDialog.dismissDialog();
                return;
            case 5:
                // Kind 5: data is a URL or a bare video id, and text without "://" is treated as
                // an id and turned into a YouTube watch URL. Any exception from parsing or from
                // starting the ACTION_VIEW intent, such as when no app can handle it, ends in a
                // message instead of a crash.
                String url = (String) data;
                Activity activity5 = (Activity) owner;
                try {
                    if (!StringsKt.contains(url, "://", false)) {
                        url = "https://youtube.com/watch?v=" + url;
                    }
                    Uri uri = Uri.parse(url);
                    activity5.startActivity(new Intent("android.intent.action.VIEW", uri));
                    return;
                } catch (Exception unused) {
                    UiUtils.showMessageSafely(activity5, BaseApplication.appContext.getString(R.string.No_apps_found_to_open_the_content), null);
                    return;
                }
            case 6:
                ((ChannelPresenter) data).onChannel.invoke((Channel) owner);
                return;
            default:
                // Every other kind: data is a guide ChannelRowHolder and owner its GuidePresenter.
                // A row with no channel ignores the click; otherwise the selection uses the
                // presenter's current programme list.
                ChannelRowHolder rowHolder = (ChannelRowHolder) data;
                Channel channel4 = rowHolder.channel;
                if (channel4 != null) {
                    GuidePresenter presenter = (GuidePresenter) owner;
                    presenter.selectProgram(channel4, presenter.state.programs);
                    return;
                }
                return;
        }
    }

    /**
     * The argument order is data, kind, owner.
     */
    public ClickDispatcher(Object data, int kind, Object owner) {
        this.kind = kind;
        this.data = data;
        this.owner = owner;
    }
}
