package app.ui.actions;

import app.ui.StringHelper;

/** StringHelper under the name the name generators use. */
public final class CaseHelper extends StringHelper {
    private CaseHelper() {
    }
}
