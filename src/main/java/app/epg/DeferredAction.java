/*
 * Acts as a Function0 whose invoke uses one url string in one of four ways, chosen by mode:
 * extract its host, return it unchanged, write it to a setting, or store it in the disk cache with
 * a null value.
 */
package app.epg;

import app.storage.DbCache;
import app.storage.DiskCache;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import app.menu.Settings2;

public final class DeferredAction implements Function0 {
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
                return StringsKt.substringBefore(StringsKt.substringAfter(str, "://", str), "/", StringsKt.substringAfter(str, "://", str));
            // Mode 1 returns the url unchanged.
            case 1:
                break;
            case 2:
                Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.HudBtnAnother, obj);
                obj = Unit.INSTANCE;
                break;
            // Any mode other than 0, 1 or 2 lands here.
            default:
                ((DiskCache) DbCache.diskCache.getValue()).store(str, null);
                return Unit.INSTANCE;
        }
        return obj;
    }
}
