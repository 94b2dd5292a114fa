package app.listeners;

import com.facebook.datasource.RetainingDataSourceSupplier;

/**
 * The debug image view's data source: a retaining supplier, so the player's HUD ticker can swap
 * the shown image (replaceSupplier) without rebuilding the drawee controller.
 */
public class ControllerListener extends RetainingDataSourceSupplier<Object> {
}
