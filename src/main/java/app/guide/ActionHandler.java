/*
 * A single Function1 class that stands for many unrelated one-argument callbacks, chosen by the
 * kind code passed at construction. The meaning and runtime type of value and value2 differ for
 * each kind, and every case casts them, so a wrong pairing fails with a ClassCastException only
 * when invoke runs. Most cases return Unit. Kind 8 returns Boolean.TRUE on every path. Any
 * Throwable raised inside, including IOException from JsonReader, leaves invoke unchanged and
 * undeclared through rethrow.
 */
package app.guide;

import app.channel.actions.DateUtils;
import app.channel.actions.StreamSettingsMenu;
import app.core.AppGlobals;
import app.dialog.ActionSheet;
import app.dialog.ActionTask2;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.epg2.EpgLoadState;
import app.home.FragmentAction;
import app.menu.MenuContext;
import app.menu.Settings2;
import app.menu.UserEpgMenu;
import app.panel.PlayerPanel;
import app.picker.ChannelPicker;
import app.player.PlayerLauncher;
import app.stream.ChannelLocator;
import app.upnp.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.JsonReader;
import android.util.JsonToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.ParamsEditor;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.VodPlaybackController;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;
import studio.daldefen.ottnavigator.ui.views.StackedIconView;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ActionHandler implements Function1 {
    public final int kind;
    public final Object value;
    public final Object value2;

    /**
     * The constructor's argument order is value, kind, value2; kind sits in the middle, unlike the
     * field order.
     */
    public ActionHandler(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.value = obj;
        this.value2 = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        // The try covers every case so that checked exceptions thrown by JsonReader calls can
        // escape a Function1, whose invoke declares none.
        try {
            Object second = this.value2;
            Object first = this.value;
            switch (this.kind) {
                case 0:
                    // Kind 0 updates the description only when the filter reports arg as current,
                    // so a result that arrives late for an item that is no longer current is
                    // dropped; a missing description view is also skipped.
                    if (((ChoiceHandler) first).filter.isCurrent(arg)) {
                        ShowDescriptionView descriptionView = ((ChoiceHandler.ViewHolder) second).description;
                        if (descriptionView != null) {
                            ShowDescriptionView.display(14, null, arg, descriptionView, false, false);
                        }
                    }
                    return Unit.INSTANCE;
                case 1:
                    {
                        // Kind 1 is a per-field callback while reading a JSON object: arg is the
                        // field name, value is the output list and value2 the reader. For
                        // {"kid":"a","n":1}, the list gets "a" and the value of n is skipped.
                        boolean isKid = Intrinsics.areEqual((String) arg, "kid");
                        JsonReader reader = (JsonReader) second;
                        if (isKid) {
                            String kid = reader.nextString();
                            ((List) first).add(kid);
                        } else {
                            // The unwanted value must still be consumed, otherwise the reader is
                            // left before that value and the caller's next nextName call would
                            // throw.
                            reader.skipValue();
                        }
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        String url = StringUtils.trimToNull((String) arg);
                        StreamSettingsMenu menu = (StreamSettingsMenu) first;
                        Unit result;
                        // Kind 2 dismisses the menu when trimToNull returns null; otherwise it
                        // schedules an ApplyTask with the URL and the map from value2.
                        if (url == null) {
                            menu.dismiss();
                            result = Unit.INSTANCE;
                        } else {
                            // The delay is fixed at 500, so the postDelayed branch is the one
                            // taken and the task runs on the main handler about 500 ms later; the
                            // post branch handles only a non-positive delay.
                            long delay = Integer.valueOf(500).longValue();
                            Map map = (Map) second;
                            StreamSettingsMenu.ApplyTask task = new StreamSettingsMenu.ApplyTask(menu, url, map);
                            if (delay <= 0L) {
                                ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                            } else {
                                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                            }
                            result = Unit.INSTANCE;
                        }
                        return result;
                    }
                case 3:
                    {
                        String option = StringUtils.trimToNull((String) arg);
                        StreamSettingsMenu menu = (StreamSettingsMenu) first;
                        String key = (String) second;
                        // Kind 3 stores the trimmed option under the key from value2, or null when
                        // trimToNull returns null. The menu is then marked changed and refreshed
                        // so the shown values follow the edit.
                        if (option == null) {
                            menu.source.options.set(key, null);
                        } else {
                            menu.source.options.set(key, option);
                        }
                        StreamSettingsMenu.markChanged(menu);
                        menu.refresh();
                        return Unit.INSTANCE;
                    }
                case 4:
                    {
                        String key = (String) arg;
                        JsonReader reader = (JsonReader) second;
                        JsonToken token = reader.peek();
                        // Kind 4 stores each JSON field as a string: booleans become "1" or "0",
                        // and other tokens go through nextString. JsonReader's nextString also
                        // accepts numbers, so {"a":true,"b":5} gives a="1" and b="5"; a null,
                        // array or object value makes nextString throw IllegalStateException.
                        String text = token == JsonToken.BOOLEAN ? reader.nextBoolean() ? "1" : "0" : reader.nextString();
                        ((Map) first).put(key, text);
                        return Unit.INSTANCE;
                    }
                case 5:
                    {
                        EpgLoadState state = (EpgLoadState) arg;
                        StackedIconView iconView = (StackedIconView) first;
                        // Kind 5 ties an icon keyed "epg" to the load state: a non-null state adds
                        // it with a FragmentAction for the fragment, and null removes it by the
                        // same key.
                        if (state != null) {
                            MainFragment fragment = (MainFragment) second;
                            StackedIconView.addIcon(iconView, "epg", 1106, 0, null, new FragmentAction(fragment, 0), 12);
                        } else {
                            iconView.removeIcon("epg");
                        }
                        return Unit.INSTANCE;
                    }
                case 6:
                    {
                        Channel channel = (Channel) arg;
                        ChannelGroup group = (ChannelGroup) second;
                        String groupKey = null;
                        // An explicit group from value2 takes priority over the channel's own
                        // group; if neither exists, the locator is built with a null group key.
                        if (group != null) {
                            groupKey = group.key;
                        } else {
                            ChannelGroup channelGroup = channel.group;
                            if (channelGroup != null) {
                                groupKey = channelGroup.key;
                            }
                        }
                        String channelId = channel.id;
                        ChannelLocator locator = new ChannelLocator(groupKey, channelId);
                        // Kind 6 opens the player on the activity held in value, passing the
                        // channel and the locator built from the group key and channel id.
                        PlayerLauncher.Companion.open((androidx.fragment.app.FragmentActivity) first, 0, channel, null, locator, 0L, null, false, false, 0, 992);
                        return Unit.INSTANCE;
                    }
                case 7:
                    {
                        Function0 action = (Function0) arg;
                        androidx.fragment.app.Fragment fragment = (MainFragment) first;
                        // Kind 7 does nothing when the fragment is detached or its activity is
                        // finishing; in both cases the action from arg is not invoked either.
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            if (activity.isFinishing()) {
                                activity = null;
                            }
                            if (activity != null) {
                                // The action runs before the sheet is built. The sheet then offers
                                // one item whose ActionTask2 carries the fragment and the URL from
                                // value2.
                                action.invoke();
                                Context context = BaseApplication.instance;
                                String title = (context == null ? null : context).getString(2131952590);
                                ActionSheet actionSheet = new ActionSheet(6, null, title, false);
                                Context context2 = BaseApplication.instance;
                                String label = (context2 == null ? null : context2).getString(2131952587);
                                String url = (String) second;
                                ActionSheet.addItem(actionSheet, label, null, null, false, false, null, null, null, null, null, false,
                                        null, null, null, false, new ActionTask2(fragment, 23, url), 65534);
                                BaseApplication app = BaseApplication.instance;
                                // requireActivity cannot throw here, because the activity was
                                // already checked to be non-null just above.
                                fragment.requireActivity();
                                app.getClass();
                                actionSheet.show(activity);
                                return Unit.INSTANCE;
                            }
                        }
                        return Unit.INSTANCE;
                    }
                case 8:
                    {
                        // Kind 8 accepts a Channel or a TvProgram; any other arg returns TRUE at
                        // once without playing anything.
                        boolean isChannel = arg instanceof Channel;
                        Channel channel;
                        if (isChannel) {
                            channel = (Channel) arg;
                        } else {
                            if (!(arg instanceof TvProgram)) {
                                return Boolean.TRUE;
                            }
                            // A program is turned into its channel by looking up its channelId
                            // through ChannelRepository2.
                            channel = ChannelRepository2.findChannel(Dispatcher.fetchTask, ((TvProgram) arg).channelId);
                        }
                        StudioActivity activity = (StudioActivity) first;
                        // Channels already shown in the activity's player panels are collected and
                        // passed to the picker with the requested channel; panels with no channel
                        // are left out.
                        java.util.List<? extends PlayerPanel> panels = activity.players;
                        ArrayList playing = new ArrayList<>();
                        for (PlayerPanel panel : panels) {
                            Channel panelChannel = panel.getChannel();
                            if (panelChannel != null) {
                                playing.add(panelChannel);
                            }
                        }
                        Channel target = ChannelPicker.pick(activity, channel, playing);
                        // Nothing plays when the picker returns null. Otherwise value2 picks a
                        // specific panel, or the activity's default when it is null.
                        if (target != null) {
                            PlayerPanel panel = (PlayerPanel) second;
                            if (isChannel) {
                                if (panel == null) {
                                    StudioActivity.playChannel(activity, target, null, 6);
                                } else {
                                    StudioActivity.playInPanel(activity, panel, target, null, 12);
                                }
                            } else if (arg instanceof TvProgram) {
                                if (panel == null) {
                                    // Only for programs is the program's start time passed
                                    // through, so the two program paths differ from the channel
                                    // paths by that argument and their flag.
                                    StudioActivity.playChannel(activity, target, ((TvProgram) arg).getStartTime(), 4);
                                } else {
                                    StudioActivity.playInPanel(activity, panel, target, ((TvProgram) arg).getStartTime(), 8);
                                }
                            }
                        }
                        return Boolean.TRUE;
                    }
                case 9:
                    {
                        // Kind 9 treats arg as a fraction of the media duration and shows the
                        // formatted time on the seek bar bubble.
                        float position = (Float) arg;
                        VodPlaybackController.Media media = ((VodPlaybackController) first).media;
                        String time = DateUtils.formatDuration((long) (position * media.duration));
                        ((VodPlaybackController.Controls) second).seekBar
                                .setBubbleText(StringsKt.startsWith(time, "0:", false) ? StringsKt.substringAfter(time, ':', time) : time);
                        return Unit.INSTANCE;
                    }
                case 10:
                    {
                        String param = StringUtils.trimToNull((String) arg);
                        ParamsEditor editor = (ParamsEditor) first;
                        String key = (String) second;
                        // Kind 10 puts the trimmed parameter into extras under the key from
                        // value2, or removes that key when trimToNull returns null. It saves in
                        // both cases.
                        if (param != null) {
                            editor.params.extras.put(key, param);
                        } else {
                            editor.params.extras.remove(key);
                        }
                        editor.save(true);
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        String epg = StringUtils.trimToNull((String) arg);
                        // The default case appends a non-null entry to the list, then writes the
                        // whole list joined with ";" into the UserEpgs preference. A limit of -1
                        // means no truncation, so ["a"] plus "b" is stored as "a;b".
                        if (epg != null) {
                            ArrayList list = (ArrayList) first;
                            list.add(epg);
                            Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.UserEpgs, StringUtils.trimToNull(CollectionsKt.joinToString(list, ";", "", "", -1, "...", null)));
                        }
                        // The menu is refreshed even when nothing was added.
                        UserEpgMenu.refresh((MenuContext) second);
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // rethrows checked exceptions (e.g. from JsonReader) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast does nothing at runtime, so the original Throwable is
        // thrown as it is. At the call site T is inferred as RuntimeException, so the compiler
        // requires no throws clause.
        throw (T) thrown;
    }
}
