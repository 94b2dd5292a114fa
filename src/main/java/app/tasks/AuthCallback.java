package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs after the server reported the app as locked (ActionHandler2 kind 7, code 1): kind 29 ends
 * the process once the message has been shown.
 */
public final class AuthCallback implements Function0 {
    public final int kind;

    public AuthCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 29) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return Unit.INSTANCE;
    }
}
