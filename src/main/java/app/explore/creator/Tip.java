/*
 * Immutable value for a tip: a name, a Boolean visibility field and a click action, with text and
 * visible as second names for name and visibility. Equality, hashing and the string form use only
 * the three constructor arguments.
 */
package app.explore.creator;

import app.dataflow.Field2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Tip {

	public final String name;
	public final Field2<Boolean> visibility;
	/** The same values under the names the creator screen reads them by. */
	public final Field2<Boolean> visible;
	public final String text;

	public Tip(String name, Field2<Boolean> visibility, Function0<Unit> onClick) {
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(visibility, "visibility");
		Intrinsics.checkNotNullParameter(onClick, "onClick");
		this.name = name;
		this.visibility = visibility;
		this.visible = visibility;
		this.text = name;
		this.onClick = onClick;
	}

	/**
	 * Declared after the constructor but still assigned in it, as a final field must be.
	 */
	public final Function0<Unit> onClick;

	@Override
	public boolean equals(Object other) {
		// The same instance is equal at once; otherwise another Tip must match name, visibility
		// and onClick by equals.
		if (this != other) {
			if (other instanceof Tip) {
				Tip tip = (Tip) other;
				if (Intrinsics.areEqual(this.name, tip.name) && Intrinsics.areEqual(this.visibility, tip.visibility) && Intrinsics.areEqual(this.onClick, tip.onClick)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		String str = this.name;
		// Combined as (name * 31 + visibility) * 31 + onClick, with 0 for any null, over the same
		// three fields equals compares.
		int hashCode = (str != null ? str.hashCode() : 0) * 31;
		Field2<Boolean> field2 = this.visibility;
		int hashCode2 = (hashCode + (field2 != null ? field2.hashCode() : 0)) * 31;
		Function0<Unit> function0 = this.onClick;
		return hashCode2 + (function0 != null ? function0.hashCode() : 0);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Tip(name=");
		sb.append(this.name);
		sb.append(", visibility=");
		sb.append(this.visibility);
		sb.append(", onClick=");
		sb.append(this.onClick);
		sb.append(")");
		return sb.toString();
	}
}
