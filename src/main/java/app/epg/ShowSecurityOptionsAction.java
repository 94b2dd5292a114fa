/*
 * Builds a sheet with one item for each preset key in ProfileManager.presetValues, each item
 * carrying that key's limit. Choosing an item runs ApplyKeyAction, which sets the key, persists
 * the profile and reopens its options sheet. The sheet itself receives a ReopenOptionsAction, and
 * its title uses the same string resource as the options sheet's preset item.
 */
package app.epg;

import android.app.Activity;

import java.util.Map;

import app.dialog.ActionSheet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.profile.PlaybackEvent;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ShowSecurityOptionsAction implements Function0 {

    public final Activity activity;

    public final PlaybackEvent profile;

    public final Function0<Unit> callback;

    public ShowSecurityOptionsAction(Activity activity, Function0 callback, PlaybackEvent playback) {
        this.activity = activity;
        this.profile = playback;
        this.callback = callback;
    }


    @Override
    public final Object invoke() {
        String string = BaseApplication.instance.getString(2131951914);
        Activity activity = this.activity;
        PlaybackEvent profile = this.profile;
        Function0<Unit> callback = this.callback;

        ReopenOptionsAction reopenOptionsAction = new ReopenOptionsAction(activity, callback, profile);
        // The same activity, profile and callback flow into ReopenOptionsAction and into every
        // ApplyKeyAction, so every path returns to this profile's options sheet.
        ActionSheet actionSheet = new ActionSheet(4, (Function0) reopenOptionsAction, string, false);

        // Items follow the map's own entry order. The Lazy builds the map on first use and returns
        // that same map afterwards.
        for (Map.Entry entry : ((Map<String, Integer>) ProfileManager.presetValues.getValue()).entrySet()) {
            String key = (String) entry.getKey();
            int maxEntries = ((Number) entry.getValue()).intValue();

            // areEqual gives true only for the item whose key equals profile.key and accepts a
            // null key, in which case no item gets true.
            ActionSheet.addItem(
                    actionSheet,
                    key,
                    null,
                    null,
                    Intrinsics.areEqual(profile.key, key),
                    false,
                    null,
                    maxEntries,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    new ApplyKeyAction(profile, key, activity, callback),
                    65462);
        }

        actionSheet.show(activity);
        return Unit.INSTANCE;
    }
}
