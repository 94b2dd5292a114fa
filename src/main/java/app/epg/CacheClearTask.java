/*
 * Runs the channel grid presenter's cache clear when executed, and logs any exception it throws
 * instead of letting it escape.
 */
package app.epg;

import app.core.AppGlobals;
import app.dialog.ChannelGridPresenter;

public final class CacheClearTask implements Runnable {

    @Override
    public final void run() {
      try {
        ChannelGridPresenter.Companion.clearCache();
      } catch (Exception error) {
        AppGlobals.logError(error, null);
      }
    }

}
