/*
 * Builds the Fresco image pipeline configuration once, in the constructor, from a filled-in
 * Builder. The builder's context starts the configuration, the registry's decoder config is added
 * when a registry is set, and the policy decides whether downsampling is on.
 */
package app.client;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

import app.registry.AdapterRegistry;

/** The image pipeline's configuration (ActionHandler2 kind 25): custom decoders and downsampling. */
public final class ClientConfig {
    public final ImagePipelineConfig config;

    public ClientConfig(Builder builder) {
        ImagePipelineConfig.Builder config = ImagePipelineConfig.newBuilder(builder.context);
        if (builder.registry != null) {
            config.setImageDecoderConfig(builder.registry.config);
        }
        // Downsampling is on only for ALWAYS. The builder starts at NEVER, so it stays off unless
        // the caller changes the policy.
        config.setDownsampleEnabled(builder.policy == Policy.ALWAYS);
        this.config = config.build();
    }

    public static final class Builder {
        public final Context context;
        public AdapterRegistry registry;
        public Policy policy = Policy.NEVER;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
