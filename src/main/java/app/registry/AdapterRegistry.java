package app.registry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.decoder.ImageDecoderConfig;

/**
 * The image pipeline's custom decoders (ActionHandler2 kind 25): factories are the format checkers,
 * adapters map each format to its decoder. config is the pipeline's decoder configuration.
 */
public final class AdapterRegistry {
    public final ImageDecoderConfig config;

    public AdapterRegistry(Builder builder) {
        ImageDecoderConfig.Builder config = ImageDecoderConfig.newBuilder();
        int index = 0;
        if (builder.adapters != null) {
            for (Map.Entry<ImageFormat, ImageDecoder> entry : builder.adapters.entrySet()) {
                // The i-th checker recognises the i-th format.
                if (builder.factories != null && index < builder.factories.size()) {
                    config.addDecodingCapability(entry.getKey(), builder.factories.get(index), entry.getValue());
                } else {
                    config.overrideDecoder(entry.getKey(), entry.getValue());
                }
                index++;
            }
        }
        this.config = config.build();
    }

    public static final class Builder {
        public List<ImageFormat.FormatChecker> factories;
        public HashMap<ImageFormat, ImageDecoder> adapters;
    }
}
