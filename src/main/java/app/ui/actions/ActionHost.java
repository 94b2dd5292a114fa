package app.ui.actions;

/**
 * The object that the account-setup actions are run for (ActionHandler2 kind 24 hands it on to the
 * "via CODE" action). Callers only hold and pass it, so it declares no members.
 */
public interface ActionHost {
}
