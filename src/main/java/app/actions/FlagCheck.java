/*
 * Function0 singleton that tells whether bit 0x80 is set in FlagsState.flags; refresh passes it to
 * MainFragment.openScreen.
 */
package app.actions;

import app.ui.actions.FlagsState;
import kotlin.jvm.functions.Function0;

public final class FlagCheck
implements Function0
{
	public static final FlagCheck INSTANCE;

	@Override
	public final Object invoke() {
		return (FlagsState.flags & 0x80) == 0x80;
	}

	static {
		INSTANCE = new FlagCheck();
	}
}
