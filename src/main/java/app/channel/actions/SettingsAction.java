/*
 * Applies a choice from a stream settings menu to the owner's playlist entry, with the branch
 * picked by kind. Kind 0 stores or clears the catchup type attribute, saves quietly, rebuilds the
 * menu and flags the playlist's channels as time shifted; kinds 1 and 2 flip a "1" flag attribute
 * named by value and save; any other kind opens a sheet of options from Settings2 whose rows each
 * run an ActionTask2.
 */
package app.channel.actions;

import android.content.Context;

import A6.ActionTask2;
import app.epg.model.Channel;
import app.cast.PlaylistStore;
import L6.ChannelRepository2;
import app.epg.Dispatcher;
import app.menu.Settings2;
import app.dialog.ActionSheet;

import q6.CacheMap;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class SettingsAction implements Function0 {
    /**
     * 0 sets the catchup type, 1 and 2 toggle the attribute named by value, anything else opens
     * the option sheet.
     */
    public final int kind;
    public final StreamSettingsMenu owner;
    /**
     * The chosen label for kind 0, the attribute key for kinds 1 and 2, the currently selected
     * option key for other kinds.
     */
    public final String value;

    public SettingsAction(StreamSettingsMenu owner, String value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        String str2;
        Unit unit = Unit.INSTANCE;
        boolean z = true;
        StreamSettingsMenu streamSettingsMenu = this.owner;
        int i = this.kind;
        String str3 = this.value;
        switch (i) {
            case 0:
                Context context2 = BaseApplication.instance;
                if (context2 == null) {
                    context2 = null;
                }
                String string2 = context2.getString(R.string.action_infinity);
                // Picking the infinity label clears "a:t" and leaves z true, which skips the
                // channel pass below; any other label is stored and sets z false.
                if (Intrinsics.areEqual(str3, string2)) {
                    streamSettingsMenu.settings.attributes.put("a:t", null);
                } else {
                    streamSettingsMenu.settings.attributes.put("a:t", str3);
                    z = false;
                }
                StreamSettingsMenu.commitSettingsQuietly(streamSettingsMenu);
                streamSettingsMenu.buildMenu();
                // Choosing the default label only clears the attribute; channels already flagged
                // as time shifted keep the flag.
                if (!z) {
                    // every channel of this playlist gets the time shift flag
                    ArrayList matching = new ArrayList<>();
                    // Only channels whose programIndex equals the entry's id are collected; the
                    // flag is set on all of them first, and syncAliases runs on each in a second
                    // pass.
                    for (Object next : ChannelRepository2.listChannels(Dispatcher.fetchTask, null, false, true, false, false, 51)) {
                        if (((Channel) next).programIndex == streamSettingsMenu.settings.id) {
                            matching.add(next);
                        }
                    }
                    Iterator it = matching.iterator();
                    while (it.hasNext()) {
                        ((Channel) it.next()).timeShifted = true;
                    }
                    for (Object shifted : matching) ((Channel) shifted).syncAliases();
                }
                return unit;
            case 1: {
                CacheMap<String, String> cacheMap = streamSettingsMenu.settings.attributes;
                // Any stored value other than "1", including none, counts as off, so "0" becomes
                // "1" and "1" is replaced with null.
                boolean enabled = Intrinsics.areEqual(cacheMap.get(str3), "1");
                PlaylistStore.Entry entry = streamSettingsMenu.settings;
                if (enabled) {
                    entry.attributes.put(str3, null);
                } else {
                    entry.attributes.put(str3, "1");
                }
                // Unlike kind 0, this saves with a null argument and does not rebuild the menu.
                StreamSettingsMenu.commitSettings(null);
                return unit;
            }
            case 2: {
                CacheMap<String, String> cacheMap4 = streamSettingsMenu.settings.attributes;
                boolean enabled = Intrinsics.areEqual(cacheMap4.get(str3), "1");
                PlaylistStore.Entry entry3 = streamSettingsMenu.settings;
                if (enabled) {
                    entry3.attributes.put(str3, null);
                } else {
                    entry3.attributes.put(str3, "1");
                }
                // Same toggle and save as kind 1.
                StreamSettingsMenu.commitSettings(null);
                return unit;
            }
            default:
                Context context3 = BaseApplication.instance;
                if (context3 == null) {
                    context3 = null;
                }
                String string3 = context3.getString(R.string.settings_catchup_type);
                // The sheet's callback is CatchupMenuAction kind 0, which rebuilds the owner's
                // menu.
                ActionSheet actionSheet = new ActionSheet(4, new CatchupMenuAction(0, streamSettingsMenu), string3, false);
                Settings2.prefsWriter.getClass();
                for (Map.Entry entry5 : (Set<Map.Entry>) Settings2.PrefsWriter.getOptions().entrySet()) {
                    String str4 = (String) entry5.getKey();
                    // Each option maps to a Pair whose second element is a string resource id; an
                    // id of 0 gives an empty label instead of a lookup.
                    int intValue = ((Number) ((Pair) entry5.getValue()).getSecond()).intValue();
                    if (intValue == 0) {
                        str2 = "";
                    } else {
                        Context context4 = BaseApplication.instance;
                        if (context4 == null) {
                            context4 = null;
                        }
                        str2 = context4.getString(intValue);
                    }
                    // A row is checked when its option key equals value; its action carries both
                    // the current value and the row's key.
                    ActionSheet.addItem(actionSheet, str2, null, null, false, false, null, null, null, null, Intrinsics.areEqual(str3, str4), false, null, null, null, false, new ActionTask2(25, str3, streamSettingsMenu, str4), 64510);
                }
                actionSheet.show(streamSettingsMenu.activity);
                return unit;
        }
    }

    /**
     * Takes value before owner, unlike the first constructor; CatchupMenuAction builds its kind 0
     * instances through this one.
     */
    public SettingsAction(String value, StreamSettingsMenu owner, int kind) {
        this.kind = kind;
        this.value = value;
        this.owner = owner;
    }
}
