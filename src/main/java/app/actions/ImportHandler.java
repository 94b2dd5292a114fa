package app.actions;

import android.app.Activity;

import java.io.InputStream;

/**
 * Imports a document the user picked (ActionHandler2 kind 16): importFrom reads the opened
 * stream, finish ends the import (with an error, or null).
 */
public abstract class ImportHandler {
    public final Activity activity;

    protected ImportHandler(Activity activity) {
        this.activity = activity;
    }

    public abstract void importFrom(InputStream stream) throws Exception;

    public abstract void finish(Throwable error);
}
