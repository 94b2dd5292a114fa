package app.player;

import media.upstream.Source;
import media.upstream.TimedSource;

public final class LoadControlFactory implements Source.Factory {
	@Override
	public final Source create() {
		// Every call returns a new TimedSource; none is cached or shared here.
		return new TimedSource(5000, 60000);
	}
}
