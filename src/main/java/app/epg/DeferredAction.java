package app.epg;

import app.storage.DbCache;
import app.storage.DiskCache;
import core.Unit;
import functions.Callback;
import settings.Settings2;
import text.StringUtils2;

/**
 * The result depends on mode: 0 returns the url's host, 1 the url itself, 2 writes the setting and
 * returns Unit, any other value stores the url in the disk cache.
 */
public final class DeferredAction implements Callback {
    public final int mode;
    public final String url;

    public DeferredAction(String url, int mode) {
        this.mode = mode;
        this.url = url;
    }

    @Override
    public final Object invoke() {
        String str = this.url;
        Object obj = str;
        switch (mode) {
            case 0:
                // host part of the url
                return StringUtils2.substringBefore(StringUtils2.substringAfter(str, "://"), "/");
            case 1:
                break;
            case 2:
                Settings2.PrefsWriter.write(Settings2.companion, Settings2.HudBtnAnother, obj);
                obj = Unit.INSTANCE;
                break;
            default:
                ((DiskCache) DbCache.diskCache.getValue()).store(str, null);
                return Unit.INSTANCE;
        }
        return obj;
    }
}
