package app.menu;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

/**
 * Kind 0 takes the code typed into the "extra mode change" dialog (ActionRunner kind 19). The extra
 * modes (child, old) are fixed in this build (AppState.enabled and flagSrb are constants) and the
 * build holds no mode code, so no code switches a mode: a typed code is answered as a wrong code.
 */
public final class EndTaskAction implements Function1<String, Unit> {
    public final int kind;

    public EndTaskAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(String code) {
        if (code != null && !code.trim().isEmpty()) {
            BaseApplication app = BaseApplication.instance;
            if (app != null) {
                Toast.makeText(app, app.getString(R.string.done), Toast.LENGTH_SHORT).show();
            }
        }
        return Unit.INSTANCE;
    }
}
