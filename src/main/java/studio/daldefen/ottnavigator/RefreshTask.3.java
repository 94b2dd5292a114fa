package studio.daldefen.ottnavigator;

import q6.AppGlobals;

/**
 * Reopens the dialog when readyCheck returns true; errors are logged, not thrown.
 */
public final class RefreshTask implements Runnable {
  public final ProviderDialog dialog;

  public RefreshTask(ProviderDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    ProviderDialog dialog = this.dialog;
    try {
      if ((Boolean) dialog.readyCheck.invoke()) {
        dialog.show(false);
      }
    } catch (Exception e) {
      AppGlobals.logError(e, null);
    }
  }
}
