package app.epg;

import android.app.Activity;

import app.actions.SettingsMenuTask;
import app.cast.PlaylistStore;
import app.core.AppGlobals;
import app.channel.actions.UiUtils;
import app.epg.model.Channel;
import app.menu.Settings2;
import app.tasks.PlayerTask;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.ProviderDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A step that needs only the activity it was built for; kind picks the step.
 */
public final class ActivityTask implements Function0 {
    public final Activity activity;
    public final int kind;

    public ActivityTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        switch (this.kind) {
            case 0:
            case 1: {
                // After a profile change or the profile picker: the home screen shows the data of
                // the profile now active.
                MainFragment mainScreen = UiUtils.getMainScreen(activity);
                if (mainScreen != null) {
                    MainFragment.refresh(mainScreen, false, true, true, 1);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Resets the settings of every channel, as the group menu does for one group.
                List<Channel> channels = ChannelRepository2.listChannels(Dispatcher.fetchTask, null, false, true, false, false, 51);
                return new PlayerTask(null, 20, LazyKt.lazyOf(channels)).invoke();
            }
            case 4:
                // Forgets every playlist entry.
                PlaylistStore.INSTANCE.setEntries(new ArrayList<PlaylistStore.Entry>(), Settings2.PrefsWriter.getPreferences());
                return Unit.INSTANCE;
            case 5:
                // The provider dialog asks for the login and password and shows itself.
                new ProviderDialog<>(activity);
                return Unit.INSTANCE;
            case 6:
                // The dialog opens again only while its activity is still on screen.
                return Boolean.valueOf(!activity.isFinishing() && !activity.isDestroyed());
            case 7:
                // The guide is loaded now, as the user asked (the TV guide settings' first row, the player's key, a
                // reload after the guide was cleared); the load state is published on the main thread.
                AppGlobals.post(() -> EpgLoader.getRefreshState(true));
                return Unit.INSTANCE;
            case 8:
                // Reached once the settings are unlocked.
                return new SettingsMenuTask(activity, 1).invoke();
            default:
                // Kind 2 is not written yet.
                throw new IllegalStateException("no step for kind " + this.kind);
        }
    }
}
