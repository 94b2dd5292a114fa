package app.icons;

/** An icon by its code; IconView turns the code into a drawable. */
public class IconRes implements Icon {
    public final int resId;
    /** resId under the name the menu builder reads. */
    public final int id;

    public IconRes(int resId) {
        this.resId = resId;
        this.id = resId;
    }

    /** True when the icon's code is the given one. */
    public static boolean hasFlag(int code, int value) {
        return code == value;
    }
}
