/*
 * When the view it was posted for is still attached, shows an ActionSheet about the provider named
 * by tag. The sheet has one item whose action is a ProviderTemplateLoader and one whose action is
 * EmptyAction. The provider is looked up in PlaylistStore for the titles, and the sheet is shown
 * on the host fragment's activity. Any exception thrown along the way is passed to
 * AppGlobals.report and does not leave run.
 */
package app.actions;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.cast.PlaylistStore;
import app.cast.Provider;
import app.core.AppGlobals;
import app.core.DelayedAction;
import app.dialog.ActionSheet;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ShowErrorRunnable implements Runnable {
    public final WeakReference viewRef;
    public final String tag;
    public final ProviderEditFragment host;
    public final Function1 callback;
    public final String message;

    public ShowErrorRunnable(WeakReference viewRef, String tag, ProviderEditFragment host, Function1 callback, String message) {
        this.viewRef = viewRef;
        this.tag = tag;
        this.host = host;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        ProviderEditFragment host = this.host;
        String tag = this.tag;
        try {
            Reference viewRef = this.viewRef;
            // A null viewRef skips the view check entirely, so the sheet is shown with no view
            // tied to it.
            if (viewRef != null) {
                // Skip when the view is gone or no longer shown
                View view = (View) viewRef.get();
                if (view == null) {
                    return;
                }
                if (!view.isAttachedToWindow()) {
                    return;
                }
            }
            Provider provider = PlaylistStore.findProvider(PlaylistStore.INSTANCE, tag);
            // When the tag has no provider, "err" appears in both the sheet title and the first
            // item's second text.
            String name = provider != null ? provider.getDisplayName() : "err";
            ActionSheet sheet = new ActionSheet(6, null,
                    BaseApplication.instance.getString(2131952601) + " (" + name + ")", false);
            String itemTitle = BaseApplication.instance.getString(2131952556);
            // Thirty seconds in milliseconds: 30.0 * 1000 = 30000, which goes to the DelayedAction
            // on the first item.
            long delay = (long) (Integer.valueOf(30).doubleValue() * 1000L);
            ActionSheet.addItem(sheet, itemTitle, name, null, false, false, null, null, null, null, null, false, null, null,
                    new DelayedAction(delay), false, new ProviderTemplateLoader(host, tag, this.callback, this.message),
                    49148);
            ActionSheet.addItem(sheet, BaseApplication.instance.getString(2131952558), null, null, false, false, null,
                    null, null, null, null, false, null, null, null, false, EmptyAction.INSTANCE, 65534);
            sheet.show(host.getHostActivity());
        } catch (Exception e) {
            AppGlobals.report(e, null);
        }
    }
}
