/*
 * Supplies a fixed long as the value source for any attribute, ignoring which attribute is passed.
 */
package app.entity;

import app.data.async.Signal;

public final class LongAttributeSource extends ValueSource {

	public final long value;

	public LongAttributeSource(long value) {
		this.value = value;
	}

	@Override
	public Signal createValue(Attribute attr) {
		return new TimedStoreLoader(value);
	}

}
