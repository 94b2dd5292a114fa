/*
 * A channel group made from a row type rather than from a name alone. Its id is "vt-" plus the
 * type name and any given name, and its title comes from resolveTitle by the type's ordinal. It
 * also carries a payload and an optional member set. Its title and icon suppliers are each
 * computed once, on first use, and then reused.
 */
package app.epg.model;

import app.epg.RowType;
import app.icon.DispatchAction;
import app.tasks.TaskRunner;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import core.MissingBranchException;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.Collection;
import java.util.HashSet;

public final class VirtualChannelGroup extends ChannelGroup {

	public final RowType type2;
	public final Object payload;
	public transient HashSet members;
	public final Lazy titleSupplier;
	public final Lazy iconSupplier;

	public VirtualChannelGroup(RowType type, String name, int defaultsMask) {
		// Bit 2 of defaultsMask drops the name, and this constructor always passes a null payload:
		// mask 2 gives an id of "vt-" plus the type name alone.
		this(type, (defaultsMask & 2) != 0 ? null : name, null);
	}

	@Override
	public final int typeSortRank() {
		// Ordinals 0, 1, 2, 22 and 23 rank 97, 98, 96, 100 and 99; every other row ranks 0.
		switch (this.type2.ordinal()) {
			case 0:
				return 97;
			case 1:
				return 98;
			case 2:
				return 96;
			case 22:
				return 100;
			case 23:
				return 99;
		}
		return 0;
	}

	public final void addMembers(Collection<?> other) {
		if (other == null) return;

		// The set is made on the first add, and a null collection adds nothing; because it is a
		// set, repeated members are kept once.
		if (members == null) {
			members = new HashSet();
		}
		members.addAll(other);
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (other == null || !VirtualChannelGroup.class.equals(other.getClass())) return false;

		// Besides ChannelGroup's own test, the name and the row type must also match.
		boolean superEq = super.equals(other);
		if (!superEq) return false;

		return Intrinsics.areEqual(name, ((VirtualChannelGroup) other).name) && type2 == ((VirtualChannelGroup) other).type2;
	}

	@Override
	public final int hashCode() {
		int h1 = id.hashCode() * 31;
		return h1 + name.hashCode();
	}

	public VirtualChannelGroup(RowType type, String name, Object payload2) {
		// The title is resolved inside the super call, before any field is set; a null name adds
		// no suffix to the id.
		super("vt-" + type.name() + (name == null ? "" : "-" + name), resolveTitle(type, name));
		this.type2 = type;
		this.payload = payload2;
		Lazy unresolvedLazy2 = LazyKt.lazy(new TaskRunner(1, this));
		this.titleSupplier = unresolvedLazy2;
		Lazy unresolvedLazy3 = LazyKt.lazy(new DispatchAction(3, this));
		this.iconSupplier = unresolvedLazy3;
	}

	private static String resolveTitle(RowType type, String name) {
		BaseApplication app = BaseApplication.instance;
		switch (type.ordinal()) {
			case 0:
				return (app != null ? app : null).getString(2131951785);
			case 1:
				return (app != null ? app : null).getString(2131951788);
			case 2:
				return (app != null ? app : null).getString(2131951789);
			case 3:
				// this row keeps the given name as its title
				return name;
			case 4:
			case 5:
			case 6:
				return (app != null ? app : null).getString(2131951773);
			case 7:
			case 8:
			case 9:
				return (app != null ? app : null).getString(2131951777);
			case 10:
			case 11:
			case 12:
				return (app != null ? app : null).getString(2131951772);
			case 13:
			case 14:
			case 15:
				return (app != null ? app : null).getString(2131951774);
			case 16:
			case 17:
			case 18:
				return (app != null ? app : null).getString(2131951776);
			case 19:
			case 20:
			case 21:
				return (app != null ? app : null).getString(2131951775);
			case 22:
				return (app != null ? app : null).getString(2131951769);
			case 23:
				return (app != null ? app : null).getString(2131951786);
			// Ordinals beyond 23 have no title and throw.
			default:
				throw new MissingBranchException();
		}
	}
}
