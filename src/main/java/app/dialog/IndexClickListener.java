package app.dialog;

import android.view.View;

import java.util.Iterator;

import app.channel.actions.UiUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Click listener of the search dialog's buttons. Index 0 closes the dialog, 1 opens voice search,
 * 2, 3 and 4 show the "all", "archive" and "vod" tabs, and 5 lists the search history.
 */
public final class IndexClickListener implements View.OnClickListener {
    public final SearchDialog owner;
    public final int index;

    public IndexClickListener(SearchDialog owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        final SearchDialog owner = this.owner;
        switch (this.index) {
            case 0:
                owner.dialog.dismiss();
                return;
            case 1:
                // Recognised phrases go into the query box and are searched, as when voice search
                // starts by itself.
                new VoiceSearchDialog(owner.activity, new Function1() {
                    @Override
                    public final Object invoke(Object phrases) {
                        java.util.List terms = (java.util.List) phrases;
                        owner.views.queryInput.setText(CollectionsKt.joinToString(terms, "; ", "", "", -1, "...", null));
                        SearchDialog.updateQuery(owner, terms);
                        return Unit.INSTANCE;
                    }
                });
                return;
            case 2:
                owner.showResults("all", true);
                return;
            case 3:
                owner.showResults("archive", true);
                return;
            case 4:
                owner.showResults("vod", true);
                return;
            default:
                // The history sheet is a paid feature, as in TextInputDialog.
                if (!BaseApplication.instance.shouldShowAd()) {
                    UiUtils.showMessageSafely(owner.activity, BaseApplication.instance.getString(2131952064), null);
                    return;
                }
                ActionSheet sheet = new ActionSheet(6, null, BaseApplication.instance.getString(2131951786), false);
                Iterator it = owner.history.iterator();
                while (it.hasNext()) {
                    String query = (String) it.next();
                    ActionSheet.addItem(sheet, query, null, null, false, false, null, null, null, null, null,
                            false, null, null, null, false, new ActionTask2(owner, 5, query), 65534);
                }
                sheet.show(owner.activity);
                return;
        }
    }
}
