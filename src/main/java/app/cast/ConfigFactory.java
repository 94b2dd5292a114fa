package app.cast;

import app.epg.model.Channel;
import app.menu.MenuContext;
import app.playlist2.PlaylistSource;
import app.playlist2.StalkerPortalSource;
import app.playlist2.XtreamPlaylist;
import app.playlist2.XtreamVodProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

import java.util.LinkedHashMap;

/**
 * One function per kind: the labels and actions of the update menu, the source that each kind of
 * playlist entry reads from, and two small filters.
 */
public final class ConfigFactory implements Function1 {
    public final int kind;

    public ConfigFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return BaseApplication.instance.getString(R.string.autoupdate);
            case 1: {
                // Choices of the update channel, each shown under its own name.
                LinkedHashMap<String, String> choices = new LinkedHashMap<>();
                for (String channel : UpdateChecker.stableChannels) {
                    choices.put(channel, channel);
                }
                return choices;
            }
            case 2:
                return BaseApplication.instance.getString(R.string.menu_version);
            case 3:
                // A check asked for by hand runs even when the next reminder lies in the future; the
                // constructor runs it.
                new UpdateChecker(((MenuContext) obj).activity, true, 0);
                return Unit.INSTANCE;
            case 4:
                return new XtreamVodProvider();
            case 7:
                return Boolean.valueOf(!StringsKt.isBlank((String) obj));
            case 23:
                // A playlist file or URL that the user gives.
                return new PlaylistSource();
            case 25:
                return new StalkerPortalSource(null, null, null, 63);
            case 26:
                // Version 1 of the Xtream Codes panel: the whole account as one M3U playlist.
                return new XtreamPlaylist();
            case 28: {
                // Channels without an EPG id have nothing to ask for one by one.
                Channel channel = (Channel) obj;
                return channel.epgId != null ? channel : null;
            }
            default:
                // Kinds 5 to 22 and 24 build the sources of the built-in provider lists, which
                // this build switches off (AppState.enabled).
                throw new IllegalStateException("no source for kind " + this.kind);
        }
    }
}
