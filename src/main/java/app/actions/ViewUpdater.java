/*
 * Serves as the one-argument callback for a ProviderEditFragment, switching on mode. It either
 * toggles the enabled flag and its icon, opens a text input dialog, writes returned text into one
 * of the value views, or shows a message when given false. The dialog-opening modes (1 and the
 * default) prefill the input with the current text and pass a new ViewUpdater in mode 2 or 5 as
 * the result callback. That way the entered text comes back through this same class into the
 * matching view. Every branch that changes a value also calls setButtonVisible(true).
 */
package app.actions;

import net.steamcrafted.materialiconlib.MaterialIconView;

import app.channel.actions.UiUtils;
import app.dialog.TextInputDialog;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ViewUpdater implements Function1 {
	public final int mode;
	public final ProviderEditFragment owner;

	public ViewUpdater(int mode, ProviderEditFragment owner) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final Object invoke(Object any) {
		TextInputDialog document;
		ProviderEditFragment owner = this.owner;
		switch (this.mode) {
			case 0 -> {
				// The compound assignment flips the field in place, so enabled holds the new
				// value: false becomes true, and the icon code is chosen from that.
				boolean enabled = owner.isEnabled ^= true;
				MaterialIconView iconView = owner.iconView;
				UiUtils instance = UiUtils.INSTANCE;
				iconView.setIcon(UiUtils.selectCodeForFlag(enabled));
				owner.setButtonVisible(true);
			}
			case 1 -> {
				document = new TextInputDialog(2, owner.getToken(), false);
				TextInputDialog.setInputText$default(document, owner.macValue.getText(), null, 2);
				document.showDialog(owner.requireActivity(), null, new ViewUpdater(2, owner));
			}
			case 2 -> {
				// The argument must be a String; any other type fails the cast before the view
				// changes.
				owner.macValue.setText((String) any);
				owner.setButtonVisible(true);
			}
			case 3 -> {
				owner.deviceIdValue.setText((String) any);
				owner.setButtonVisible(true);
			}
			case 4 -> {
				owner.serialValue.setText((String) any);
				owner.setButtonVisible(true);
			}
			case 5 -> {
				owner.deviceId2Value.setText((String) any);
				owner.setButtonVisible(true);
			}
			case 6 -> {
				// A message appears only for false; true does nothing. A null argument would fail
				// when unboxed.
				if (!(Boolean) any) {
					UiUtils instance = UiUtils.INSTANCE;
					androidx.fragment.app.FragmentActivity fragmentActivity = owner.getActivity();
					UiUtils.showMessageSafely(fragmentActivity, BaseApplication.app.getString(2131952113), null);
				}
			}
			default -> {
				// The second device-id dialog takes its title from the label's current text, and
				// its result returns through mode 5.
				String labelText = owner.deviceId2Label.getText().toString();
				document = new TextInputDialog(6, labelText, false);
				TextInputDialog.setInputText$default(document, owner.deviceId2Value.getText(), null, 2);
				document.showDialog(owner.requireActivity(), null, new ViewUpdater(5, owner));
			}
		}
		return Unit.INSTANCE;
	}
}
