package icons;

/** app.icons.IconRes under the name the studio's slot list builds it by. */
public final class IconRes extends app.icons.IconRes {
    public IconRes(int resId) {
        super(resId);
    }
}
