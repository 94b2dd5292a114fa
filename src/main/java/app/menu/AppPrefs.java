package app.menu;

import app.storage.Flag;

/**
 * Preferences under the names the entry choices publish them by: listNo18 is the playlist selection,
 * PrefKeys.providerQuickSelect (not the adult-lists flag), and onNext stores a value in it as
 * ActionTask's entry choice does (setValue).
 */
public final class AppPrefs {
    public static final Publisher listNo18 = new Publisher(PrefKeys.providerQuickSelect);

    private AppPrefs() {
    }

    public static final class Publisher {
        public final Flag flag;

        public Publisher(Flag flag) {
            this.flag = flag;
        }

        public final void onNext(Object value) {
            this.flag.setValue(value);
        }
    }
}
