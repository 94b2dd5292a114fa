package app.actions;

import app.channel.actions.UiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Jobs of the playlist source dialog. Kind 0 gives the text colour of a row whose entry is not
 * the enabled one (the theme's primary text colour, resolved against the dialog's context); any
 * other kind (2, after a new provider entry is saved) refreshes the list.
 */
public final class KeyTapAnimationListener implements Function0 {
    public final SourceDialog owner;
    public final int kind;

    public KeyTapAnimationListener(SourceDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return UiUtils.resolveColor(this.owner.dialog.getContext(), android.R.attr.textColorPrimary);
        }
        this.owner.refreshAdapter();
        return Unit.INSTANCE;
    }
}
