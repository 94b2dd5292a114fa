package app.settings;

/**
 * How channel numbers follow list positions, as the settings rows set them (SettingsItemFunction kinds 23 and 25)
 * and the start loads them (BaseApplication.onCreate). perGroup, Settings2.LocalChNum: a channel's number is its
 * position inside the open group. global, Settings2.AutoNumbFav: a favourite's number is its position in Favourites
 * (and a channel's its position in its own group where no group is given).
 */
public final class Numbering {
    public static boolean perGroup;
    public static boolean global;

    private Numbering() {
    }
}
