package app.handlers;

import android.content.Intent;
import android.net.Uri;

import app.actions.PlaylistPicker;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An activity result handler by kind. Kind 16 takes the document the system picker returned for a
 * PlaylistPicker (request 1014) and hands it on as (name, uri, no file); no document does nothing.
 */
public final class ResultHandler implements Function1<Intent, Unit> {
    public final int kind;
    public final Object target;

    public ResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri != null) {
            PlaylistPicker picker = (PlaylistPicker) this.target;
            picker.onPicked.invoke(new Triple(uri.getLastPathSegment(), uri, null));
        }
        return Unit.INSTANCE;
    }
}
