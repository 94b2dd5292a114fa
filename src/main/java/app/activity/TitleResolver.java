/*
 * Looks up the playlist entry for the PIP channel and returns its stream URL as a Triple of URL,
 * channel and null, or null when no entry or no URL is found.
 */
package app.activity;

import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.channel.actions.UiUtils;
import app.epg.model.Channel;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import app.menu.Settings2;

import studio.daldefen.ottnavigator.BaseApplication;

public final class TitleResolver implements Function0 {

    public final Channel channel;
    public final PipController controller;

    public TitleResolver(Channel channel, PipController controller) {
        this.channel = channel;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        Channel para = this.channel;
        String url = null;
        StreamSource entry = PlaylistStore.findEntryForItem(para);
        if (entry != null) url = entry.getStreamUrl(para);
        if (url != null) {
            PipController controller = this.controller;
            // The hint is shown once per controller and only when the PIP codec setting is 0.
            // hintShown is still set when the setting is not 0, so switching it to 0 later shows
            // no hint.
            if (!controller.hintShown && Settings2.PictureInPictureCodec.intValue() == 0) {
                UiUtils.showMessageSafely(controller.activity,
                    BaseApplication.application.getString(2131951913), 1500);
            }
            controller.hintShown = true;
        }
        if (url != null) return new Triple<>(url, para, null);
        return null;
    }
}
