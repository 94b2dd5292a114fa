package app.picker;

import android.app.Activity;

import java.util.List;

import app.epg.model.Channel;
import app.extras.StreamPicker;
import studio.daldefen.ottnavigator.PlayerActivity;

/** The player a reminder's channel is picked in (SettingsTask kind 17): its activity. */
public final class ChannelPicker {
    public final PlayerActivity activity;

    public ChannelPicker(PlayerActivity activity) {
        this.activity = activity;
    }

    /** The stream check before a channel joins the ones already playing: StreamPicker.pickStream. */
    public static Channel pick(Activity activity, Channel channel, List<Channel> playing) {
        return StreamPicker.pickStream(activity, channel, playing);
    }
}
