package app.dialog;

import android.view.View;

/**
 * LongClickDispatcher under the name SearchDialog.ResultPresenter uses: the same modes and
 * arguments (mode 1 opens a search result).
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final LongClickDispatcher dispatcher;

    public ItemLongClickListener(int mode, Object target, Object argument, boolean unused) {
        this.dispatcher = new LongClickDispatcher(mode, target, argument, unused);
    }

    @Override
    public final boolean onLongClick(View view) {
        return this.dispatcher.onLongClick(view);
    }
}
