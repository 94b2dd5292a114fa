package app.actions;

import android.app.Activity;
import android.content.Context;

import java.io.InputStream;

/**
 * ImportHandler under the names TaskDispatcher kind 8 calls: context is the activity, read hands
 * the opened stream to importFrom, and finish ends the import, with the error message or null.
 */
public abstract class FileImporter extends ImportHandler {
    public final Context context;

    protected FileImporter(Activity activity) {
        super(activity);
        this.context = activity;
    }

    public final void read(InputStream stream) throws Exception {
        importFrom(stream);
    }

    public final void finish(String error) {
        finish(error == null ? null : new Exception(error));
    }
}
