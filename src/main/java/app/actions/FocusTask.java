/*
 * Runnable for a folder with nothing to show: it tells the user no information is available, moves
 * focus to the screen title and hides the watch button. It runs only while its weakly held view is
 * still present and attached, or when no view was given. Exceptions are logged, not thrown.
 */
package app.actions;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

public final class FocusTask
implements Runnable
{
	public final WeakReference viewRef;
	public final BrowseScreen2 screen;

	public FocusTask(final WeakReference viewRef, final BrowseScreen2 screen)
	{
		this.viewRef = viewRef;
		this.screen = screen;
	}

	@Override
	public final void run()
	{
		try {
			if (this.viewRef != null) {
				final View view = (View)this.viewRef.get();
				if (view == null) {
					return;
				}
				if (!view.isAttachedToWindow()) {
					return;
				}
			}
			final UiUtils utils = UiUtils.INSTANCE;
			final FragmentActivity activity = this.screen.getActivity();
			UiUtils.showMessageSafely(activity, BaseApplication.instance.getString(R.string.no_information), null);
			this.screen.titleView.requestFocus();
			this.screen.watchButton.setVisibility(View.GONE);
		}
		catch (Exception cause) {
			AppGlobals.logError(cause, null);
		}
	}
}
