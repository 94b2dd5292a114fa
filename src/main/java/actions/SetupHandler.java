package actions;

import app.ui.actions.ActionHost;

/**
 * Host of the "Account Setup" actions that WL installs: the same instance is given to the menu
 * entry (ActionHandler2 kind 24) and to the provider source (ActionFactory kind 5). Neither reads a
 * member of it.
 */
public final class SetupHandler implements ActionHost {
}
