package v6;

/** app.icons.IconRes under the name the HUD option labels build it by. */
public final class IconRes extends app.icons.IconRes {
    public IconRes(int resId) {
        super(resId);
    }
}
