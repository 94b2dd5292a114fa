/*
 * Turns a Builder's callbacks list into a Drawee configuration at construction, adding each
 * drawable factory in list order; Initializer hands the built config to Fresco.
 */
package app.startup;

import java.util.List;

import com.facebook.drawee.backends.pipeline.DraweeConfig;
import com.facebook.imagepipeline.drawable.DrawableFactory;

/** The image views' configuration (ActionHandler2 kind 25): the app's drawable factories. */
public final class InitConfig {
    public final DraweeConfig config;

    public InitConfig(Builder builder) {
        DraweeConfig.Builder config = DraweeConfig.newBuilder();
        // A null list builds a configuration with no custom factories.
        if (builder.callbacks != null) {
            for (DrawableFactory factory : builder.callbacks) {
                config.addCustomDrawableFactory(factory);
            }
        }
        this.config = config.build();
    }

    public static final class Builder {
        public List<DrawableFactory> callbacks;
    }
}
