package app.dialog;

/** Posted once the stored search history is loaded: the dialog recounts, which shows the history's close button. */
public final class SearchUpdater implements Runnable {
    public final SearchDialog dialog;

    public SearchUpdater(SearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.updateCounts();
    }
}
