package app.search;

import android.app.Activity;

import app.dialog.ActionSheet;
import app.grid.GridBridge;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Picks one of several search matches: a sheet of the match names; the picked match's item is
 * selected and focused in the host's active grid (a single match is selected directly).
 */
public class ResultPicker {
    public final Host host;

    public ResultPicker(Host host) {
        this.host = host;
    }

    /** The screen the matches are shown in. */
    public static class Host {
        public Activity activity;
        public GridBridge<Object> activeGrid;
    }

    public void showChoices(List keys, final Map results, String title) {
        ActionSheet sheet = new ActionSheet(4, null, title, false);
        for (final Object key : keys) {
            ActionSheet.addItem(sheet, String.valueOf(key), null, null, false, false, null, null, null, null, null, false, null, null, null, false,
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            host.activeGrid.selectItem(results.get(key), null);
                            host.activeGrid.requestFocus();
                            return Unit.INSTANCE;
                        }
                    }, 65534);
        }
        sheet.show(host.activity);
    }
}
