/*
 * Two-argument callback with two jobs, selected by kind. Kind 0 opens a PlayerSelectDialog for a
 * channel group and channel on the KeyHandler's activity. Any other kind rebuilds a
 * comma-separated title list from a starting list plus added entries minus removed entries, stores
 * it through PrefKeys.O.e and refreshes the main screen. first and second hold different objects
 * for each kind, so callers must match them to kind.
 */
package app.framerate;

import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import app.dialog.PlayerSelectDialog;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.menu.PrefKeys;
import app.player.UserScoped;

import studio.daldefen.ottnavigator.MainFragment;

import android.app.Activity;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class PairCombiner implements Function2 {

    public final int kind;

    public final Object first;

    public final Object second;

    public PairCombiner(Object onAction, int kind, Object data) {
        this.kind = kind;
        this.first = onAction;
        this.second = data;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                ChannelGroup channelGroup = (ChannelGroup)arg1;
                Channel channel = (Channel)arg2;
                // For kind 0, first must be a KeyHandler and second a Ref.ObjectRef. Both are
                // handed to UserScoped, and the dialog is shown on the KeyHandler's activity.
                Ref.ObjectRef importState = (Ref.ObjectRef) this.second;
                KeyHandler keyHandler = (KeyHandler) this.first;
                UserScoped userScoped = new UserScoped(keyHandler, 1, importState);
                new PlayerSelectDialog(channelGroup, null, channel, userScoped, null, null, false, 230).m(keyHandler.activity);
                return Unit.INSTANCE;
            default:
                Collection<FeatureFlags.MediaEntry> collection = (Collection)arg1;
                Collection<FeatureFlags.MediaEntry> collection2 = (Collection<FeatureFlags.MediaEntry>)arg2;
                // A LinkedHashSet keeps first-seen order and drops duplicate titles. Example:
                // first [a, b], arg1 titles [b, c] and arg2 titles [a] give "b,c" after the
                // removal below.
                AbstractCollection abstractCollection = new LinkedHashSet<>();
                abstractCollection.addAll((List)((PairCombiner)this).first);
                int collection3Size = CollectionsKt.collectionSizeOrDefault(collection, 10);
                ArrayList arrayList = new ArrayList<>(collection3Size);
                for (FeatureFlags.MediaEntry entry : collection) {
                    arrayList.add(entry.title);
                }

                abstractCollection.addAll(arrayList);
                int i = CollectionsKt.collectionSizeOrDefault(collection2, 10);
                ArrayList<String> arrayList2 = new ArrayList<>(i);
                for (FeatureFlags.MediaEntry entry : collection2) {
                    arrayList2.add(entry.title);
                }

                abstractCollection.removeAll(CollectionsKt.toMutableSet(arrayList2));
                // A limit of -1 means joinToString never truncates, so the ellipsis text is not
                // used.
                PrefKeys.O.e(CollectionsKt.joinToString(abstractCollection, ",", "", "", -1, "...", null));
                Activity onAction = (Activity) this.second;
                UiUtils uiUtils = UiUtils.INSTANCE;
                MainFragment mainFragment = UiUtils.getMainScreen(onAction);
                if (mainFragment != null) {
                    MainFragment.m0(mainFragment, false, false, true, 3);
                }

                return Unit.INSTANCE;
        }
    }
}
