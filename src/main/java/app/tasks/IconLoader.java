package app.tasks;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0: the password the user entered for a backup; it protects the backup, which then starts
 * (BackgroundTask kind 0).
 * Kind 11: copies one cached record of a backup, for the profile given ("&lt;none&gt;": the shared
 * one), into the backup's JSON object; JsonFieldHandler kind 11 does that work.
 */
public final class IconLoader implements Function1 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public IconLoader(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public final Object add(Object profile) {
        return invoke(profile);
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ArchiveCache options = (ArchiveCache) this.third;
                options.password = (String) obj;
                return new BackgroundTask((Controller) this.first, (Activity) this.second, options, 0).invoke();
            }
            case 11:
                return new JsonFieldHandler(this.first, this.second, this.third, 11).invoke(obj);
            default:
                // Kind 12 (renaming a saved query) is not written yet.
                throw new UnsupportedOperationException("IconLoader kind " + this.kind);
        }
    }
}
