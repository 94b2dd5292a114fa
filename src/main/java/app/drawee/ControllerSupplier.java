package app.drawee;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

/**
 * What a drawee controller builder is made from: the context, the controller factory and the
 * image pipeline Fresco was initialized with.
 */
public final class ControllerSupplier {
    public final Context context;
    public final Object controllerFactory;
    public final ImagePipeline imagePipeline;

    public ControllerSupplier(Context context, Object controllerFactory, ImagePipeline imagePipeline) {
        this.context = context;
        this.controllerFactory = controllerFactory;
        this.imagePipeline = imagePipeline;
    }

    /** Fresco's own builder supplier, which holds the same three. */
    public static ControllerSupplier ofFresco(Context context) {
        return new ControllerSupplier(context, Fresco.getDraweeControllerBuilderSupplier(), Fresco.getImagePipeline());
    }
}
