package app.home;

import app.extras.TemplateValueFunction;

import kotlin.jvm.functions.Function1;

/**
 * Checks on the home screen's card views, chosen by kind: 9, a container child is shown; 15, the
 * default visibility check of a home item (always shown); 18, the settings card, shown while the
 * settings section is enabled. TemplateValueFunction holds these checks under the same kinds.
 */
public final class ViewFunction implements Function1 {
    public final int kind;

    public ViewFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view) {
        return new TemplateValueFunction(kind).invoke(view);
    }
}
