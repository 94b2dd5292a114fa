package app.tasks;

import app.actions.ProviderEditFragment;
import app.cast.PlaylistStore;
import app.cast.Provider;
import app.core.AppGlobals;
import app.state.SessionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A provider template load of the provider edit screen, run off the main thread (kind 2, the
 * only one made). The check runs on the typed text; when it answers TRUE, the screen switches to
 * the template of the given key on the main thread and the callback gets the text. It is the
 * current session from construction until it ends.
 */
public final class PendingTask implements Function0 {
    public final Function1 check;
    public final String text;
    public final String templateKey;
    public final ProviderEditFragment fragment;
    public final Function1 callback;
    public final int kind;

    public PendingTask(Function1 check, String text, String templateKey, ProviderEditFragment fragment, Function1 callback, int kind) {
        this.check = check;
        this.text = text;
        this.templateKey = templateKey;
        this.fragment = fragment;
        this.callback = callback;
        this.kind = kind;
        SessionState.current = this;
    }

    @Override
    public final Object invoke() {
        try {
            if (Boolean.TRUE.equals(this.check.invoke(this.text))) {
                AppGlobals.post(this::applyTemplate);
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        } finally {
            SessionState.current = null;
        }
        return Unit.INSTANCE;
    }

    /** On the main thread: a detached screen or an unknown key changes nothing. */
    private Object applyTemplate() {
        ProviderEditFragment screen = this.fragment;
        Provider template = PlaylistStore.findProvider(PlaylistStore.INSTANCE, this.templateKey);
        if (template != null && screen.isAdded()) {
            screen.template = template;
            screen.bindTemplate();
            screen.setButtonVisible(true);
            this.callback.invoke(this.text);
        }
        return Unit.INSTANCE;
    }
}
