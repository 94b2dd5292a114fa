package app.menu;

/** Whether the device has finished booting as far as the app's start is concerned. */
public final class BootState {
    private BootState() {
    }

    public static final class Holder {
        public static volatile boolean ready;

        private Holder() {
        }
    }
}
