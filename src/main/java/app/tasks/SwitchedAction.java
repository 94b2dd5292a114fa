/*
 * Bundles many small one-argument callbacks into one Function1, whose integer kind picks a branch
 * in invoke while target holds the object that branch captured. The branches fall into a few
 * groups. Some are binary writers that emit a map, a name set or a channel entry through a
 * FieldWriter. Some are predicates that return a Boolean to filter strings, VOD items, channel
 * entries or selections. Some are JSON loaders for EPG data or imported settings that close their
 * readers on every path. The rest are UI handlers for menus, seeking, toasts, theme previews and
 * navigation.
 */
package app.tasks;

import app.activity.BreadCrumb;
import app.activity.ChannelMenuView;
import app.activity.MultiSelectDialog;

import app.actions.VodActionMenu;
import app.actions.VodCallback;
import app.actions.BrowseScreen2;

import app.binary.BinaryOutput;

import app.cast.Analytics;
import app.cast.BasePlayer;

import app.channel.actions.DateUtils;
import app.channel.actions.DelayedPostAction;
import app.channel.actions.UiUtils;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import app.dialog.ActionSheet;
import app.dialog.BillingDialogPage;
import app.dialog.CacheDialog;
import app.dialog.PaletteDialog;
import app.dialog.PlayerController;
import app.dialog.ProgramMenu;

import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.EpgFeed;
import app.epg.MediaTree;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TimeOffset;
import app.epg.model.TvProgram;


import app.framerate.KeyHandler;
import app.framerate.PlaybackSession;
import app.framerate.ProgramsContext;


import app.http.WebFetcher;

import app.icons.IconRes;

import app.info.ChannelInfo;


import app.media.MiscUtils;

import app.menu.PrefKeys;
import app.menu.Settings2;
import app.menu.ThemeStyle;

import app.playlist2.EpgLoader;
import app.playlist2.EpgReaderAction;
import app.playlist2.PortalClient;

import app.playlist3.PlaylistParser2;
import app.playlist3.PlaylistSource;
import app.playlist3.VodItem;

import app.selection.ChannelFilter;

import app.core.AppGlobals;
import app.util.FieldWriter;
import app.util.JsonHelper;

import app.storage.Flag;


import app.ui.actions.BrowseFragment;
import app.ui.actions.FlagsState;

import app.util.ConvertUtils;

import android.app.Activity;
import android.content.res.TypedArray;
import android.util.JsonReader;

import java.io.BufferedReader;
import java.io.Reader;
import java.net.HttpCookie;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.VodPlaybackController;
import studio.daldefen.ottnavigator.ui.views.PlayerHud;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;

/**
 * Each kind expects its own types for obj and target, and invoke casts both without checks.
 * Pairing a kind with a target of another type fails with ClassCastException only when invoke
 * runs, not at construction.
 */
public final class SwitchedAction implements Function1 {

    /**
     * Selects the branch in invoke; 0 to 28 have their own cases, and every other value, negative
     * ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Captured state for the chosen branch: a ref, collection, dialog, screen or callback, cast in
     * invoke to the type that kind needs.
     */
    public final Object target;

    public SwitchedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** The sleep-timer toast (kind 16) built by a PlaybackTimer: the target is its player screen. */
    public SwitchedAction(int kind, app.framerate.PlaybackTimer timer) {
        // Case 16 casts target to ProgramsContext, so the timer's activity is wrapped here rather
        // than stored as the timer itself.
        this(kind, (Object) new ProgramsContext(timer.activity));
    }

    @Override
    public Object invoke(Object obj) {
        // The return value depends on the kind: Unit for side-effect branches, a Boolean for
        // predicates, and null from case 25 when there is no fragment.
        switch (kind) {
            case 0:
                ((ActionSheet.ActionItem) obj).setChecked(((Ref.BooleanRef) target).element);
                return Unit.INSTANCE;
            case 1: {
                FieldWriter writer = (FieldWriter) obj;
                BinaryOutput output = writer.output;
                // A null or empty map is written as a single nil rather than as a zero-length map
                // header, so a reader must accept both forms.
                Map map = (HashMap) target;
                if (map != null && !map.isEmpty()) {
                    output.writeMapHeader(map.size());
                    // Each entry is written as a string key followed by an int value, which
                    // requires every key to be a String and every value an Integer.
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        String str = (String) entry.getKey();
                        Object num = entry.getValue();
                        output.writeString(str);
                        writer.writeInt((Integer) num);
                    }
                } else {
                    output.writeNil();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                FieldWriter writer2 = (FieldWriter) obj;
                // The leading byte 2 is written ahead of the array and acts as a marker for what
                // follows.
                writer2.writeByte((byte) 2);
                writer2.writeArray(((NameSet) target).values.toArray());
                return Unit.INSTANCE;
            }
            case 3: {
                ChannelEntry entry = (ChannelEntry) obj;
                FieldWriter writer3 = (FieldWriter) target;
                // Fields are written in a fixed order that a reader must match exactly: key,
                // position, name, three shorts, then logo, epg id, group and url.
                writer3.writeInt(entry.key);
                writer3.writeInt(entry.position);
                writer3.writeString(entry.name);
                BinaryOutput output2 = writer3.output;
                // The casts to short keep only the low 16 bits, so a number of 70000 is stored as
                // 4464 and values above 32767 come back negative.
                output2.writeShort((short) entry.number);
                output2.writeShort((short) entry.subNumber);
                output2.writeShort((short) entry.flags);
                writer3.writeString(entry.logo);
                writer3.writeString(entry.epgId);
                writer3.writeString(entry.group);
                writer3.writeString(entry.url);
                return Unit.INSTANCE;
            }
            case 4: {
                String str2 = (String) obj;
                Ref.IntRef counter = (Ref.IntRef) target;
                // The match is case-sensitive, so "CMD" passes. The ref acts as a budget: starting
                // at 2, the inputs "a", "cmd=x", "b" and "c" give true, false, true and false, and
                // the ref ends at 0.
                if (counter.element > 0 && !StringsKt.contains(str2, "cmd", false)) {
                    counter.element--;
                    return true;
                }
                return false;
            }
            case 5: {
                HttpCookie httpCookie = (HttpCookie) obj;
                ((PortalClient) target).cookies.put(httpCookie.getName(), httpCookie);
                return Unit.INSTANCE;
            }
            case 6: {
                Channel country = (Channel) obj;
                EpgLoader epgLoader = (EpgLoader) target;
                // Asks for an EPG url covering only this one channel; a null url means there is
                // nothing to fetch and the branch returns quietly.
                String buildEpgUrl = epgLoader.buildEpgUrl(Collections.singletonList(country));
                if (buildEpgUrl != null) {
                    // The reader can be null, for example when the fetch fails, and that case is
                    // skipped without error.
                    BufferedReader reader = WebFetcher.openReader(buildEpgUrl, null, null, 14);
                    if (reader != null) {
                        // both readers are closed with the failure attached, like a nested use {} block
                        try {
                            JsonReader jsonReader = JsonHelper.newReader(reader);
                            try {
                                // Streams the JSON array through EpgReaderAction, which is handed
                                // the loader and the channel so parsed entries go to the right
                                // channel.
                                JsonHelper.readArray(jsonReader, new EpgReaderAction(jsonReader, epgLoader, country, 3));
                            } catch (Throwable e) {
                                MiscUtils.closeSafely(jsonReader, e);
                                throw e;
                            }
                            MiscUtils.closeSafely(jsonReader, null);
                        } catch (Throwable e) {
                            MiscUtils.closeSafely(reader, e);
                            throw e;
                        }
                        MiscUtils.closeSafely(reader, null);
                    }
                }
                return Unit.INSTANCE;
            }
            case 7:
                // Keeps a string only when it is absent from the set, so used as a filter it
                // removes every string already in the set.
                return !((HashSet) target).contains((String) obj);
            case 8:
                // True when the item's display name is in the tree's name collection; the match is
                // on name alone, not on path.
                return ((MediaTree) target).names.contains(((VodItem) obj).info.name);
            case 9: {
                VodItem vodItem = (VodItem) obj;
                PlaylistSource source = (PlaylistSource) target;
                // An item belongs to the source only if both provider id and account id match; a
                // matching provider alone is not enough.
                return vodItem.providerId == source.getProviderId() && vodItem.accountId == source.getAccountId();
            }
            case 10:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            case 11: {
                VodItem vodItem2 = (VodItem) obj;
                LinkedList list = (LinkedList) target;
                // Acts as a seen-check: an item already in the list gives true, and a new item is
                // pushed to the front and gives false. The list therefore grows with each distinct
                // item, newest first.
                if (list.contains(vodItem2)) {
                    return true;
                }
                list.addFirst(vodItem2);
                return false;
            }
            case 12: {
                PlaylistParser2 importSettings = (PlaylistParser2) target;
                Reader reader = (Reader) obj;
                JsonReader jsonReader = JsonHelper.newReader(reader);
                Object result;
                try {
                    try {
                        // Reads one JSON object through JsonReaderAction with kind 13, which fills
                        // the parser's import state.
                        JsonHelper.readObject(jsonReader, new JsonReaderAction(jsonReader, 13, importSettings));
                        result = Unit.INSTANCE;
                    } catch (Exception e) {
                        AppGlobals.report(e, jsonReader.toString());
                        result = importSettings.result.errors.add("ERROR: " + e.getMessage() + " at " + jsonReader);
                    }
                } catch (Throwable e) {
                    MiscUtils.closeSafely(jsonReader, e);
                    throw e;
                }
                MiscUtils.closeSafely(jsonReader, null);
                return result;
            }
            case 13: {
                Flag resumeFlag = (Flag) target;
                ChannelMenuView.ChannelCardView channelCardView = (ChannelMenuView.ChannelCardView) obj;
                boolean shown = false;
                // Everything below needs bit 0x80 of the global flags, a true result from
                // shouldShowAd and a history entry matching the flag's value; if any is missing,
                // the branch returns false and leaves the view untouched.
                if ((FlagsState.flags & 0x80) == 128) {
                    if (BaseApplication.instance.shouldShowAd()) {
                        VodItem historyItem = Dispatcher.historyTask.find(resumeFlag.getValue());
                        if (historyItem != null) {
                            // With no card view there is nothing to bind, and the result depends
                            // only on the flag having a value.
                            if (channelCardView == null) {
                                if (resumeFlag.getValue() != null) {
                                    shown = true;
                                }
                            } else {
                                // The view's tag holds the path it last showed, so rebinding is
                                // skipped when the same history item comes again.
                                if (!Intrinsics.areEqual(channelCardView.getTag(), historyItem.getPath())) {
                                    channelCardView.setTag(historyItem.getPath());
                                    channelCardView.getTitle().setText(historyItem.info.name);
                                    Object value = historyItem.icon;
                                    if (value == null) {
                                        // Items with no icon of their own fall back to the VOD
                                        // section's icon.
                                        value = MainFragment.Sections.VOD.descriptor.getIcon();
                                    }
                                    // An icon is either a raw Integer resource, given to
                                    // setResource, or an IconRes whose resId goes to setSource;
                                    // any other type leaves the icon unchanged.
                                    if (value instanceof Integer) {
                                        channelCardView.getIcon().setResource(((Number) value).intValue());
                                    } else if (value instanceof IconRes) {
                                        channelCardView.getIcon().setSource(((IconRes) value).resId);
                                    }
                                }
                                shown = true;
                            }
                        }
                    }
                }
                return shown;
            }
            case 14:
                // True for entries the dialog has not selected, so filtering with it keeps only
                // the unselected ones.
                return !((MultiSelectDialog) target).selected.contains(obj);
            case 15: {
                KeyHandler keyHandler = (KeyHandler) target;
                Integer num2 = (Integer) obj;
                int iIntValue = num2;
                // In a live session only negative values act, by scheduling a delayed post on the
                // session with false; positive and zero values do nothing.
                if (keyHandler.session.isLive()) {
                    if (iIntValue < 0) {
                        PlaybackSession playbackSession = keyHandler.session;
                        Dispatcher.scheduleDefault(new DelayedPostAction(playbackSession, false, iIntValue));
                    }
                } else if (iIntValue != 0) {
                    PlayerActivity playerActivity = keyHandler.activity;
                    long offset = ConvertUtils.toLong(num2);
                    System.currentTimeMillis();
                    // Converts the value into whole seek steps by integer division: with a value
                    // of 25000 and a SeekStepSec of 10, steps is 25000 / 10000 = 2. Any value
                    // smaller than one step gives 0.
                    int steps = (int) (offset / ((int) Settings2.SeekStepSec.getNumber(true) * 1000L));
                    // Zero steps clears the pending offset rather than storing an empty one; the
                    // Seeking overlay is shown either way.
                    playerActivity.pendingChannel = steps == 0 ? null : new TimeOffset(steps, 0L);
                    keyHandler.activity.overlayView.showMode(PlayerLayerOverlayView.Mode.Seeking);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                int iIntValue2 = (Integer) obj;
                // The message suffix depends on whether the layout is compact.
                int resId = UiUtils.isCompact(null) ? 2131952413 : 2131952409;
                String str3;
                if (resId == 0) {
                    str3 = "";
                } else {
                    str3 = BaseApplication.instance.getString(resId);
                }
                ProgramsContext programsContext = (ProgramsContext) target;
                PlayerActivity playerActivity2 = programsContext.activity;
                UiUtils.showToast(playerActivity2,
                        BaseApplication.instance.getString(2131952414) + " " + DateUtils.formatDuration(iIntValue2, programsContext.activity.getResources()) + ". " + str3, null);
                return Unit.INSTANCE;
            }
            case 17:
                ((ActionSheet.ActionItem) obj).setChecked(Intrinsics.areEqual(((Channel) target).id, PrefKeys.startChannelFocus.get()));
                return Unit.INSTANCE;
            case 18: {
                ChannelEntry entry2 = (ChannelEntry) obj;
                ChannelInfo info = ((VodItem) target).info;
                // True when any of name, number, sub-number, flags or logo differs from the item's
                // info, so a filter keeps only the entries that need an update.
                return !(Intrinsics.areEqual(info.name, entry2.name) && info.number == entry2.number
                        && info.subNumber == entry2.subNumber && info.flags == entry2.flags
                        && Intrinsics.areEqual(info.logo, entry2.logo));
            }
            case 19: {
                String str4 = (String) obj;
                // The sort choice is saved to preferences first, then applied to both filter
                // fields, and refresh(true) reloads the list with it.
                PrefKeys.vodSort.set(str4);
                BrowseScreen2 vodFragment = ((VodActionMenu) target).fragment;
                vodFragment.filter.sortMode = str4;
                vodFragment.filter.value = str4;
                vodFragment.refresh(true);
                return Unit.INSTANCE;
            }
            case 20: {
                float fFloatValue = (Float) obj;
                PlayerHud playerHud = (PlayerHud) target;
                TvProgram pr = playerHud.session.program;
                // The fraction from the slider scales the current program's duration, and with no
                // program the time is 0. At 0.5 of a two-hour program it formats one hour.
                String time = DateUtils.formatTime((long) (fFloatValue * (pr != null ? pr.getDuration() : 0L)));
                // A leading "0:" hour is dropped, so a time such as "0:45:00" is shown as "45:00",
                // while "1:10:00" is kept.
                playerHud.slider.setBubbleText(StringsKt.startsWith(time, "0:", false) ? StringsKt.substringAfter(time, ':', time) : time);
                return Unit.INSTANCE;
            }
            case 21: {
                TvProgram tvProgram = (TvProgram) obj;
                // The program is resolved to a channel through the fetch task's repository, and
                // nothing happens if no channel has that id.
                Channel channel = ChannelRepository2.findChannel(Dispatcher.fetchTask, tvProgram.channelId);
                if (channel != null) {
                    BillingDialogPage page = (BillingDialogPage) target;
                    // The dialog is dismissed before the select callback runs, and that callback
                    // is optional.
                    page.dialog.dismiss();
                    Function2<Channel, TvProgram, Unit> onSelect = page.onSelect;
                    if (onSelect != null) {
                        onSelect.invoke(channel, tvProgram);
                    }
                }
                return Unit.INSTANCE;
            }
            case 22: {
                String str5 = (String) obj;
                PaletteDialog paletteDialog = (PaletteDialog) target;
                // Only one preview mode applies, checked in order: full theme, primary color,
                // secondary color, then a single color target.
                if (paletteDialog.pickTheme) {
                    ThemeStyle themeStyle = PaletteDialog.findTheme(str5);
                    if (themeStyle != null) {
                        int style = themeStyle.styleRes;
                        // The chosen style is applied to the dialog's theme, forcing its values,
                        // before the attributes are read.
                        paletteDialog.dialog.context.getTheme().applyStyle(style, true);
                        // The order of these attributes fixes the indices read below: 0 is the
                        // accent background, 1 the subtitle and footer background, 2 the title
                        // background, 3 the main text color and 4 the accent text color.
                        int[] iArr = {2130968716, 2130968717, 2130968715, 2130969187, 2130969186};
                        TypedArray typedArray = paletteDialog.dialog.context.obtainStyledAttributes(style, iArr);
                        int color = typedArray.getColor(0, -16777216);
                        int color2 = typedArray.getColor(1, -16777216);
                        int color3 = typedArray.getColor(2, -16777216);
                        int color4 = typedArray.getColor(3, -1);
                        int color5 = typedArray.getColor(4, -1);
                        paletteDialog.titleView.setBackgroundColor(color3);
                        paletteDialog.titleView.setTextColor(color4);
                        paletteDialog.subtitleView.setBackgroundColor(color2);
                        paletteDialog.subtitleView.setTextColor(color4);
                        paletteDialog.accentView.setBackgroundColor(color);
                        paletteDialog.accentView.setTextColor(color5);
                        paletteDialog.footerView.setBackgroundColor(color2);
                        paletteDialog.footerView.setTextColor(color4);
                        paletteDialog.hintView.setTextColor(color4);
                        // The TypedArray is recycled once its colors are read, and each branch
                        // below does the same for its own array.
                        typedArray.recycle();
                    }
                } else if (paletteDialog.pickPrimary) {
                    // An unknown color name returns at once, leaving the preview as it was.
                    ThemeStyle.ThemeColors.ColorEntry colorEntry = (ThemeStyle.ThemeColors.ColorEntry) ((Map) ThemeStyle.colorEntries.getValue()).get(str5);
                    if (colorEntry == null) {
                        return Unit.INSTANCE;
                    }
                    TypedArray typedArray2 = paletteDialog.dialog.context.obtainStyledAttributes(colorEntry.primaryStyle, new int[]{2130969187});
                    int color6 = typedArray2.getColor(0, -1);
                    paletteDialog.titleView.setTextColor(color6);
                    paletteDialog.subtitleView.setTextColor(color6);
                    paletteDialog.footerView.setTextColor(color6);
                    paletteDialog.hintView.setTextColor(color6);
                    typedArray2.recycle();
                } else if (paletteDialog.pickSecondary) {
                    ThemeStyle.ThemeColors.ColorEntry colorEntry2 = (ThemeStyle.ThemeColors.ColorEntry) ((Map) ThemeStyle.colorEntries.getValue()).get(str5);
                    if (colorEntry2 == null) {
                        return Unit.INSTANCE;
                    }
                    TypedArray typedArray3 = paletteDialog.dialog.context.obtainStyledAttributes(colorEntry2.secondaryStyle, new int[]{2130969186});
                    int color7 = typedArray3.getColor(0, -1);
                    paletteDialog.accentView.setTextColor(color7);
                    typedArray3.recycle();
                } else if (paletteDialog.colorTarget != null) {
                    ThemeStyle.ThemeColors.ColorEntry colorEntry3 = (ThemeStyle.ThemeColors.ColorEntry) ((Map) ThemeStyle.colorEntries.getValue()).get(str5);
                    if (colorEntry3 == null) {
                        return Unit.INSTANCE;
                    }
                    // In this mode only the accent text color changes, taken from the entry's
                    // textColor value.
                    paletteDialog.accentView.setTextColor(ConvertUtils.toColor(colorEntry3.textColor));
                }
                return Unit.INSTANCE;
            }
            case 23: {
                PlayerController playerController = (PlayerController) target;
                BasePlayer basePlayer = (BasePlayer) obj;
                // Stops the player owned by the session's activity and ignores the player passed
                // in.
                playerController.session.activity.player.stop();
                return Unit.INSTANCE;
            }
            case 24: {
                ActionSheet.ActionItem actionItem2 = (ActionSheet.ActionItem) obj;
                Function0<Unit> callback = ((CacheDialog) target).onChange;
                // The change callback runs first, and then the checked state is read back from the
                // ProviderQuickSwitch setting.
                if (callback != null) {
                    callback.invoke();
                }
                actionItem2.setChecked(Settings2.ProviderQuickSwitch.getBoolean(true));
                return Unit.INSTANCE;
            }
            case 25: {
                MainFragment mainFragment = (MainFragment) obj;
                // With no main fragment nothing is shown and null is returned instead of Unit.
                if (mainFragment != null) {
                    BrowseScreen2 vodFragment2 = new BrowseScreen2();
                    // The new browse screen is given the captured item as its pending item before
                    // it is shown under the "vod" tag.
                    vodFragment2.pendingItem = (VodItem) target;
                    mainFragment.showFragment("vod", vodFragment2, false, new VodCallback(13));
                    return Unit.INSTANCE;
                }
                return null;
            }
            case 26: {
                TvProgram tvProgram2 = (TvProgram) obj;
                new ProgramMenu(tvProgram2, (Activity) target).showMenu();
                return Unit.INSTANCE;
            }
            case 27:
                // True for values not in the filter's selection.
                return !((ChannelFilter) target).selection.contains(obj);
            case 28: {
                TvProgram tvProgram3 = (TvProgram) obj;
                Channel channelG = ChannelRepository2.findChannel(Dispatcher.fetchTask, tvProgram3.channelId);
                if (channelG != null) {
                    // Two analytics events are logged, one for the channel name and one for the
                    // show title, before playback starts.
                    Analytics.trackActivity("archive_channel", channelG.name);
                    Analytics.trackActivity("archive_show", tvProgram3.getTitle());
                    ChannelGroup channelGroup = channelG.group;
                    String groupTitle = channelGroup != null ? channelGroup.title : null;
                    // Playback opens in the fragment's activity with a breadcrumb built from the
                    // channel's group title, which is null when the channel has no group, and the
                    // channel id.
                    PlaybackSession.PlaybackLauncher.launch(((BrowseFragment) target).requireActivity(), 1, channelG, tvProgram3,
                            new BreadCrumb(groupTitle, channelG.id), 0L, null, false, false, 0, 992);
                }
                return Unit.INSTANCE;
            }
            default:
                ((VodPlaybackController) target).value = ((VodPlaybackController) target).vodInfo;
                ((EpgFeed.Listener) obj).onChanged(((VodPlaybackController) target).value);
                return Unit.INSTANCE;
        }
    }
}
