package unnamed;

import app.supplier.Premium;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * The start step that BaseApplication.onCreate runs once its premium component exists: the
 * component takes its first look at the stored entitlements, so the paid-feature gates
 * (isFullVersion, shouldShowAd, isRegistered) answer from them from the first screen on. It grants
 * nothing: an install without a plan stays unpaid.
 */
public final class AppInitializer {
    public static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

    public void init(BaseApplication app) {
        Premium premium = app.component;
        if (premium != null) {
            premium.checkPremium();
        }
    }
}
