package app.drawee;

import studio.daldefen.ottnavigator.BaseApplication;

/** The drawee controller builder supplier of the initialized Fresco (read once Fresco is up). */
public final class DraweeConfig {
    public static ControllerSupplier builderSupplier;

    static {
        builderSupplier = ControllerSupplier.ofFresco(BaseApplication.instance);
    }

    private DraweeConfig() {
    }
}
