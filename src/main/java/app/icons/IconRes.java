package app.icons;

/** An icon by its code; IconView turns the code into a drawable. */
public final class IconRes {
    public final int resId;

    public IconRes(int resId) {
        this.resId = resId;
    }

    /** True when the icon's code is the given one. */
    public static boolean hasFlag(int code, int value) {
        return code == value;
    }
}
