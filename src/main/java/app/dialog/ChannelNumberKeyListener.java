/*
 * Turns remote key presses in the channel-number dialog into edits of the owner's channelNumber,
 * acting only when a key is released. Digits append, the delete key removes the last digit, back
 * keys close the dialog, and confirm keys close it and pass the matching channel, if there is one,
 * to the owner's onChannelChosen. Every key handled on release first calls cancelPendingHide on
 * the owner. Each edit is followed by refresh, so the shown number stays current.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.channel.actions.KeyCodeSets;
import app.epg.ChannelRepository;
import app.epg.model.Channel;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ChannelNumberKeyListener implements DialogInterface.OnKeyListener {
    public final ChannelNumberDialog owner;

    public ChannelNumberKeyListener(ChannelNumberDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN: {
                // Key codes 7 to 16 are KEYCODE_0 to KEYCODE_9. On press, digits are consumed only
                // while shouldShowAd() is true; otherwise returning false lets the press pass on.
                if (7 <= keyCode && keyCode < 17
                        && BaseApplication.instance.shouldShowAd()) {
                    return true;
                }

                return false;
            }
            case KeyEvent.ACTION_UP: {
                ChannelNumberDialog owner = this.owner;

                if (KeyCodeSets.backKeys.contains(keyCode)) {
                    owner.cancelPendingHide();
                    dialogInterface.dismiss();
                    return true;
                }

                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    owner.cancelPendingHide();
                    // Integer division drops the last digit: 123 becomes 12, and a single digit
                    // becomes 0.
                    owner.channelNumber /= 10;
                    owner.refresh();
                    return true;
                }

                if (KeyCodeSets.confirmKeys.contains(keyCode)) {
                    owner.cancelPendingHide();
                    dialogInterface.dismiss();

                    // The dialog is dismissed before the lookup, so a number that matches no
                    // channel closes it with nothing chosen.
                    Channel ch = ChannelRepository.findChannel(owner.channelNumber, true, true, owner.source);
                    if (ch != null) owner.onChannelChosen.invoke(ch);
                    return true;
                }

                if (7 <= keyCode && keyCode < 17) {
                    owner.cancelPendingHide();

                    // Appends the pressed digit. With 12 shown, key code 12 gives 12 - 7 + 12 * 10
                    // = 125.
                    owner.channelNumber = owner.channelNumber == 0
                            ? keyCode - KeyEvent.KEYCODE_0
                            : keyCode - KeyEvent.KEYCODE_0 + owner.channelNumber * 10;

                    // Limits input to four digits by restarting from the newest digit: 9999
                    // followed by 3 gives 99993, which becomes 3.
                    if (owner.channelNumber > 9999) owner.channelNumber = owner.channelNumber % 10;

                    owner.refresh();
                    return true;
                }

                return false;
            }
            default: {
                return false;
            }
        }
    }
}
