package app.menu;

/** After an empty menu search: shows the searched menu again. */
public final class ReopenMenu implements Runnable {
    public final MenuContext context;
    public final ActionSheet root;

    public ReopenMenu(MenuContext context, ActionSheet root) {
        this.context = context;
        this.root = root;
    }

    @Override
    public final void run() {
        this.root.show(this.context.activity, this.context.settingsItem);
    }
}
