package app.menu;

/** A settings group by its number, as SettingsGroups builds it. */
public final class PlainMenuItem extends SettingsGroups {
    public PlainMenuItem(int group) {
        super(group);
    }
}
