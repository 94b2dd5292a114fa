/*
 * Value object that pairs a required content-protection scheme id with an optional UUID and
 * optional scheme data, and compares and hashes on all three fields.
 */
package app.manifest;

import java.util.UUID;

import app.drm.DrmData;
import kotlin.jvm.internal.Intrinsics;

public final class ProtectionInfo {
	public final String schemeId;
	public final UUID uuid;
	public final DrmData.SchemeEntry data;

	public ProtectionInfo(String schemeId, UUID uuid, DrmData.SchemeEntry data) {
		// throws on a null scheme id
		schemeId.getClass();
		this.schemeId = schemeId;
		this.uuid = uuid;
		this.data = data;
	}

	@Override
	public final boolean equals(Object o) {
		boolean isSameType = o instanceof ProtectionInfo;
		boolean result = false;
		if (!isSameType) {
			return false;
		}
		if (o == this) {
			return true;
		}
		ProtectionInfo other = (ProtectionInfo) o;
		String otherSchemeId = other.schemeId;
		// The scheme ids must be equal, while uuid and data are compared null-safely, so two
		// entries whose uuids are both null are equal when the other fields match.
		return schemeId.equals(otherSchemeId) && Intrinsics.areEqual(uuid, other.uuid) && Intrinsics.areEqual(data, other.data) ? true : result;
	}

	@Override
	public final int hashCode() {
		// Folds the three hashes with multiplier 37 and counts a null field as 0. For example,
		// with uuid and data both null the result is schemeId.hashCode() * 37 * 37.
		int hash = schemeId.hashCode() * 37;
		UUID uuid = this.uuid;
		int hash1 = (hash + (uuid != null ? uuid.hashCode() : 0)) * 37;
		DrmData.SchemeEntry data = this.data;
		return hash1 + (data != null ? data.hashCode() : 0);
	}
}
