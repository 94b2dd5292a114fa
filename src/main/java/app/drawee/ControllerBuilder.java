package app.drawee;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.core.ImagePipeline;

import app.listeners.ControllerListener;

/**
 * A drawee controller builder over Fresco's: the caller context and the image data source
 * (controllerListener, a retaining supplier) are set as fields and passed on in build().
 */
public final class ControllerBuilder {
    public final Context context;
    public final Object controllerFactory;
    public final ImagePipeline imagePipeline;
    public Object callerContext;
    public ControllerListener controllerListener;

    public ControllerBuilder(Context context, Object controllerFactory, ImagePipeline imagePipeline, Object boundListeners, Object boundListeners2) {
        this.context = context;
        this.controllerFactory = controllerFactory;
        this.imagePipeline = imagePipeline;
    }

    public final DraweeController build() {
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setCallerContext(this.callerContext);
        if (this.controllerListener != null) {
            builder.setDataSourceSupplier((com.facebook.common.internal.Supplier) this.controllerListener);
        }
        return builder.build();
    }
}
