package app.startup;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

import app.client.ClientConfig;

/** Starts the image library (ActionHandler2 kind 25); null configurations take its defaults. */
public final class Initializer {
    private Initializer() {
    }

    public static void init(Context context, ClientConfig client, InitConfig views) {
        Fresco.initialize(context, client != null ? client.config : null, views != null ? views.config : null);
    }
}
