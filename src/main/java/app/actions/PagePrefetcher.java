/*
 * Restores a grid view's opacity and focus. Then, unless FeatureFlags reports a limited mode, it
 * may show a one-time tip once the movie fragment's tag adapter holds at least 20 entries. The
 * tip's condition is HasItemsCheck and its text comes from StatusTextProvider. Exceptions are
 * logged, not rethrown.
 */
package app.actions;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import androidx.leanback.widget.BaseGridView;
import app.channel.actions.FeatureFlags;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.grid.GridBridge;
import app.playlist3.VodItem;
import kotlin.jvm.functions.Function0;

public final class PagePrefetcher implements Runnable {

    public final BaseGridView view;
    public final MoviesFragment owner;

    public PagePrefetcher(BaseGridView gridView, MoviesFragment moviesFragment) {
        this.view = gridView;
        this.owner = moviesFragment;
    }

    @Override
    public final void run() {
        View target = this.view;
        MoviesFragment owner = this.owner;
        try {
            target.setAlpha(1.0f);
            target.requestFocus();
            if (!FeatureFlags.isLimited()) {
                MoviesFragment.MovieListHolder holder = owner.views;
                GridBridge<VodItem> gridBridge = (holder == null ? null : holder).tagAdapter;
                // 19 entries show nothing; from 20 on, showTipOnce gets its chance.
                if ((gridBridge == null ? null : gridBridge).store.entries.size() >= 20) {
                    showTipOnce(2, owner.requireActivity(), new HasItemsCheck(owner), StatusTextProvider.INSTANCE);
                }
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }

    /**
     * Shows the text once per tip id, the first time the condition holds. Shown ids are kept in the
     * app's preferences ("tip_" + id).
     */
    private static void showTipOnce(int id, Activity activity, Function0 condition, Function0 text) {
        // A missing or finishing activity gets no tip and no preference write.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences("tips", Activity.MODE_PRIVATE);
        String key = "tip_" + id;
        // A tip already marked short-circuits before the condition runs; otherwise only a Boolean
        // TRUE counts, so null or any other result shows nothing.
        if (prefs.getBoolean(key, false) || !Boolean.TRUE.equals(condition.invoke())) {
            return;
        }
        // The flag is stored before the message is shown, so a failure in showMessage still leaves
        // the tip marked.
        prefs.edit().putBoolean(key, true).apply();
        UiUtils.showMessage(activity, String.valueOf(text.invoke()), null);
    }
}
