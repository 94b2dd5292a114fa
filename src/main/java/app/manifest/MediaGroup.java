/*
 * Pairs a group id with read-only views of its streams and protection entries.
 */
package app.manifest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaGroup {
	public final int id;
	public final List<MediaStream> streams;
	public final List<ProtectionInfo> protections;

	public MediaGroup(int id, ArrayList streams, ArrayList protections) {
		this.id = id;
		this.streams = Collections.unmodifiableList(streams);
		// A null protections list becomes an empty list, so readers never need a null check.
		if (protections == null) {
			this.protections = Collections.emptyList();
		} else {
			this.protections = Collections.unmodifiableList(protections);
		}
	}
}
