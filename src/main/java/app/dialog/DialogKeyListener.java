/*
 * Handles dialog key events in one of three ways, picked by kind, and returns whether the event
 * was consumed. Kind 0 serves a BaseDialog: its keyHandler goes first, then a key-down that is
 * neither back nor select is mapped to a ButtonAction, and the dialog is dismissed if it handles
 * that action. Everything else goes to onUnhandledKey. Kind 1 turns first key-down presses into
 * typing in a TextInputDialog. Any other kind drives a GuidePresenter's grid navigation, mostly on
 * key-up, and uses repeat counts on key-down for held keys.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import app.actions.ItemMenu;
import app.channel.actions.KeyCodeSets;
import app.channel.actions.PlayerUtils;
import app.guide2.EpgState;
import app.guide2.GuidePresenter;
import app.menu.ButtonAction;
import kotlin.text.StringsKt;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final Object target;

    public DialogKeyListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        switch (this.kind) {
            case 0: {
                BaseDialog baseDialog = (BaseDialog) this.target;
                // When keyHandler consumes the key, onKey returns true and nothing else runs.
                boolean consumed = baseDialog.keyHandler.consume(keyCode, event);
                boolean z = true;
                if (!consumed) {
                    // Key-up events and back or select keys skip the mapping. They go straight to
                    // onUnhandledKey and return false, so the dialog's default handling still
                    // applies.
                    if (event.getAction() == 0 && !KeyCodeSets.backKeys.contains(keyCode) && !KeyCodeSets.selectKeys.contains(keyCode)) {
                        Dialog dialog = baseDialog.dialog;
                        if (dialog == null) {
                            dialog = null;
                        }
                        if (dialog.isShowing()) {
                            ButtonAction buttonAction = PlayerUtils.actionForKey(keyCode, null);
                            // Unbind means no action is bound to the key. A key that is bound and
                            // handled closes the dialog and is consumed.
                            if (buttonAction != ButtonAction.Unbind && baseDialog.handleKeyAction(buttonAction)) {
                                Dialog dialog2 = baseDialog.dialog;
                                if (dialog2 == null) {
                                    dialog2 = null;
                                }
                                dialog2.dismiss();
                                return z;
                            }
                        }
                    }
                    baseDialog.onUnhandledKey(keyCode, event);
                    z = false;
                }
                return z;
            }
            case 1: {
                int action = event.getAction();
                boolean z = false;
                // Only the first key-down of a press types. Repeats, key-ups and back, select and
                // navigation keys return false, leaving focus movement and closing to the dialog.
                if (action == 0 && event.getRepeatCount() == 0 && !KeyCodeSets.backKeys.contains(keyCode) && !KeyCodeSets.selectKeys.contains(keyCode)
                        && !KeyCodeSets.navigationKeys.contains(keyCode)) {
                    TextInputDialog inputDialog = (TextInputDialog) this.target;
                    // 67 is the delete key: drop the last typed character
                    if (keyCode == 67) {
                        TextView inputView = inputDialog.inputView;
                        if (inputView == null) {
                            inputView = null;
                        }
                        CharSequence text = inputView.getText();
                        if (text.length() > 0) {
                            TextView inputView2 = inputDialog.inputView;
                            if (inputView2 == null) {
                                inputView2 = null;
                            }
                            // take keeps all but the last character, so "abc" becomes "ab". On
                            // empty text nothing changes, yet the key is still consumed.
                            inputView2.setText(StringsKt.take(text, text.length() - 1));
                            inputDialog.onInputChanged(false);
                        }
                    } else {
                        // A key with no printable character reports 0 here and is not consumed.
                        int unicodeChar = event.getUnicodeChar();
                        if (unicodeChar == 0) {
                            return z;
                        }
                        String s = String.valueOf((char) unicodeChar);
                        TextView inputView = inputDialog.inputView;
                        if (inputView == null) {
                            inputView = null;
                        }
                        // Appends the character, so "ab" plus c becomes "abc", then notifies the
                        // dialog that the input changed.
                        inputView.setText(inputView.getText() + s);
                        inputDialog.onInputChanged(false);
                    }
                    z = true;
                }
                return z;
            }
            default: {
                // Canceled events are never consumed.
                boolean canceled = event.isCanceled();
                boolean z = false;
                if (!canceled) {
                    int action = event.getAction();
                    GuidePresenter presenter = (GuidePresenter) this.target;
                    if (action != 0) {
                        if (action != 1) {
                            return z;
                        }
                        // On key-up, 20, 19, 21 and 22 move one cell and 82 opens options. 275, 89
                        // and 92 page up, 274, 90 and 93 page down, and select keys select. Any
                        // other key-up returns false.
                        if (keyCode == 20) {
                            presenter.moveDown();
                        } else if (keyCode == 19) {
                            presenter.moveUp();
                        } else if (keyCode == 21) {
                            presenter.moveLeft();
                        } else if (keyCode == 22) {
                            presenter.moveRight();
                        } else if (keyCode == 82) {
                            presenter.openOptions();
                        } else if (keyCode != 275 && keyCode != 89 && keyCode != 92) {
                            if (keyCode != 274 && keyCode != 90 && keyCode != 93) {
                                if (!KeyCodeSets.selectKeys.contains(keyCode)) {
                                    return z;
                                }
                                presenter.select();
                            } else {
                                presenter.pageDown();
                            }
                        } else {
                            presenter.pageUp();
                        }
                    } else if (keyCode != 21 && keyCode != 22) {
                        // On key-down, 20 and 19 move only while held (repeat count above 0).
                        // Select opens the item menu for the current guide state once, at the
                        // first repeat. 166 and 167 page immediately, and any other key-down
                        // returns false.
                        if (keyCode == 20) {
                            if (event.getRepeatCount() > 0) {
                                presenter.moveDown();
                            }
                        } else if (keyCode == 19) {
                            if (event.getRepeatCount() > 0) {
                                presenter.moveUp();
                            }
                        } else if (KeyCodeSets.selectKeys.contains(keyCode)) {
                            if (event.getRepeatCount() == 1) {
                                EpgState state = presenter.state;
                                ItemMenu.show$default(state.owner, state.item, null, null, null, 28);
                            }
                        } else if (keyCode == 166) {
                            presenter.pageUp();
                        } else {
                            if (keyCode != 167) {
                                return z;
                            }
                            presenter.pageDown();
                        }
                    } else if (event.getRepeatCount() == 1) {
                        // Left and right on key-down open options once, at the first repeat. A
                        // first press is consumed without effect, because the move happens on
                        // key-up.
                        presenter.openOptions();
                    }
                    z = true;
                }
                return z;
            }
        }
    }
}
