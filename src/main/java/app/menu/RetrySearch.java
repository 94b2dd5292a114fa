package app.menu;

/** After a menu search found nothing: asks for the search text again (as the search item does). */
public final class RetrySearch implements Runnable {
    public final MenuContext context;
    public final ActionSheet root;

    public RetrySearch(MenuContext context, ActionSheet root) {
        this.context = context;
        this.root = root;
    }

    @Override
    public final void run() {
        new DialogRunnable(this.context, this.root).run();
    }
}
