package app.menu;

/** A settings group by its number, as SettingsGroups builds it. */
public final class SimpleItem extends SettingsGroups {
    public SimpleItem(int group) {
        super(group);
    }
}
