package app.dialog;

import kotlin.jvm.functions.Function1;

/**
 * Holder factory of the search results: the same as ItemFactory2 mode 0, under the name
 * SearchDialog.ResultPresenter uses.
 */
public final class ResultHolderFactory implements Function1 {
    public final ItemFactory2 factory;

    public ResultHolderFactory(SearchDialog searchDialog) {
        this.factory = new ItemFactory2(searchDialog);
    }

    @Override
    public final Object invoke(Object view) {
        return this.factory.invoke(view);
    }
}
