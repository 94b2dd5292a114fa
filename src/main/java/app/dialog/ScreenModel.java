package app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import java.util.ArrayList;
import java.util.List;

import app.activity.PipController;
import app.cast.BasePlayer;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.epg.ChannelInfo;
import app.framerate.PlaybackSession;
import app.stream.TrackInfo;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.R;

/**
 * What the player's on-screen menus work on: the session, the activity and its player
 * (playerContext.host) and the channel's stored settings (playerContext.channels.current()). It
 * keeps the action to run when the overlay closes and the actions queued until then, and it shows
 * the track menus. PlayerController is the menu controller built on it.
 */
public abstract class ScreenModel {

    public final PlaybackSession session;
    public final PlayerContext playerContext;
    /** Runs once when the overlay closes; set by setOverlayAction. */
    public Function0 overlayAction;
    /** Actions queued by pushAction, run after the overlay closed. */
    public final List<Function0> pendingActions = new ArrayList<>();
    public boolean controlsVisible;

    protected ScreenModel(PlaybackSession session) {
        this.session = session;
        this.playerContext = new PlayerContext(session);
    }

    /** The player screen and the stored settings of the channel it plays. */
    public static final class PlayerContext {
        public final PlayerActivity host;
        public final Channels channels;

        public PlayerContext(PlaybackSession session) {
            this.host = session.activity;
            this.channels = new Channels(session);
        }
    }

    public static final class Channels {
        private final PlaybackSession session;

        public Channels(PlaybackSession session) {
            this.session = session;
        }

        /** The stored settings (tracks, delays, zoom) of the channel that plays. */
        public ChannelInfo current() {
            return session.channel.getChannelEntry();
        }
    }

    /** A player option row: its icon and title. */
    public static final class OptionViewHolder extends Presenter.ViewHolder {
        public final TextView title;
        public final IconView icon;

        public OptionViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.title);
            this.icon = (IconView) view.findViewById(R.id.icon);
        }
    }

    /** Shows an icon of the icon font by its code. */
    public static final class IconView extends TextView {
        public IconView(android.content.Context context, android.util.AttributeSet attrs) {
            super(context, attrs);
        }

        public void setIconRes(int code) {
            setText(code == 0 ? "" : String.valueOf((char) code));
        }
    }

    /** Hides the menu that shows. */
    public abstract void dismissDialog();

    /** Closes the menu and runs the overlay action, then the queued actions. */
    public void closeOverlay() {
        dismissDialog();
        controlsVisible = false;
        Function0 action = overlayAction;
        overlayAction = null;
        if (action != null) {
            action.invoke();
        }
        ArrayList<Function0> queued = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (Function0 queuedAction : queued) {
            runAction(queuedAction);
        }
    }

    public void setControlsVisible(boolean visible) {
        controlsVisible = visible;
        if (!visible) {
            dismissDialog();
        }
    }

    public final void setOverlayAction(Function0 action) {
        overlayAction = action;
    }

    /** Runs the action through runAction on the main thread, two main-thread hops later (NestedActionRunner). */
    public final void post(Function0 action) {
        postAction(new NestedActionRunner(0, this, action));
    }

    public final void postAction(Function0 action) {
        AppGlobals.mainHandler.getValue().post(action::invoke);
    }

    /** Queues the action until the overlay closes. */
    public final void pushAction(Function0 action) {
        pendingActions.add(action);
    }

    /** Runs the action; a failure is logged. */
    public final void runAction(Function0 action) {
        try {
            action.invoke();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }

    /**
     * The track menu of a type (1 audio, 2 video, 3 subtitles) under title: picking a track
     * selects it and stores it for the channel; with reload the stream opens again.
     */
    public void showToast(int type, String title, boolean reload) {
        BasePlayer player = session.activity.player;
        if (player == null) {
            return;
        }
        List<TrackInfo> tracks = player.getTracks(type);
        if (tracks == null || tracks.isEmpty()) {
            UiUtils.showMessage(session.activity, title, 2000);
            return;
        }
        ActionSheet sheet = new ActionSheet(title, null, true);
        for (TrackInfo track : tracks) {
            ActionSheet.addItem(sheet, track.label, null, null, false, false, null, null, null, null, null, false,
                    null, null, null, true, new TrackValueTask(this, type, track, reload), 0);
        }
        sheet.show(session.activity);
    }

    /** Opens the session's stream again at the current position. */
    public void reload() {
        BasePlayer player = session.activity.player;
        if (player != null) {
            player.reload();
        }
    }

    /** Applies the channel's stored audio delay to the player. */
    public void reloadDelay() {
        BasePlayer player = session.activity.player;
        Integer delay = playerContext.channels.current().audioDelay;
        if (player != null) {
            player.setAudioDelay(delay != null ? delay : 0L);
        }
    }

    /** Shows or stops the picture-in-picture window of the channel. */
    public void setPipState(boolean shown) {
        PipController pip = (PipController) session.activity.pipController.getValue();
        if (shown) {
            pip.scheduleStart(session.channel);
        } else {
            pip.stopPlayback();
        }
        closeOverlay();
    }

    /** Plays the session again from its current state. */
    public void startSession(PlaybackSession session) {
        closeOverlay();
        session.activity.startPlayback(session.mode, session.show, session.channel, session.breadcrumb, session.flags,
                session.shiftMs, true);
    }

    /** The session plays its channel live again. */
    public void resetState() {
        session.activity.startPlayback(0, null, session.channel, session.breadcrumb, session.flags, 0L, true);
    }

    /** The menu shows the session's state anew. */
    public abstract void refreshState();

    /** The player lays out its picture anew. */
    public void refreshDisplay() {
        BasePlayer player = session.activity.player;
        if (player != null) {
            player.refreshLayout();
        }
    }
}
