package app.actions;

import java.util.Comparator;

/**
 * Comparators of the group menus. Kind 0 (the only one made) orders the EPG folder names of the
 * main menu alphabetically, ignoring case.
 */
public final class ChoiceHandler implements Comparator<Object> {
    public final int kind;

    public ChoiceHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
    }
}
