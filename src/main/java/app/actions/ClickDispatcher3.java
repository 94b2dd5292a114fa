package app.actions;

import android.view.View;

/**
 * Every mode forwards the clicked view to listener.b unchanged. The mode value has no effect on
 * what a click does.
 */
public final class ClickDispatcher3 implements View.OnClickListener {
	public final int mode;
	public final f5.l_2 listener;

	public ClickDispatcher3(f5.l_2 listener, int mode) {
		this.mode = mode;
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		f5.l_2 listener;
		listener = this.listener;
		switch (this.mode) {
			case 0:
				listener.b(view);
				return;
			case 1:
				listener.b(view);
				return;
			case 2:
				listener.b(view);
				return;
			case 3:
				listener.b(view);
				return;
			case 4:
				listener.b(view);
				return;
			case 5:
				listener.b(view);
				return;
			case 6:
				listener.b(view);
				return;
			default:
				listener.b(view);
		}
	}
}
