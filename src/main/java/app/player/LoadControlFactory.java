package app.player;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;

public final class LoadControlFactory implements DataSource.Factory {
	@Override
	public final DataSource createDataSource() {
		// Every call returns a new UdpDataSource; none is cached or shared here.
		return new UdpDataSource(5000, 60000);
	}
}
