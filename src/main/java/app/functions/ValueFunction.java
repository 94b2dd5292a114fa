package app.functions;

import kotlin.jvm.functions.Function1;

/**
 * A value of a settings item worked out from its menu context (its title, summary, icon and the
 * like), as ModuleEntry hands them to SettingsItem.
 */
public interface ValueFunction extends Function1 {
}
