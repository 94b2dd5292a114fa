package app.tasks;

import kotlin.jvm.functions.Function1;

/**
 * ActionHandler2 under the name the guide's group pick uses: a one-argument action of the given
 * kind over its target, handed on to ActionHandler2 (kind 22: the picked group is switched to in
 * the guide presenter).
 */
public final class Havit implements Function1 {
    public final ActionHandler2 action;

    public Havit(int kind, Object target) {
        this.action = new ActionHandler2(kind, target);
    }

    @Override
    public final Object invoke(Object obj) {
        return this.action.invoke(obj);
    }
}
