/*
 * Builds a DbColumn in the table of the metadata's entity type, named after the attribute. Mode 0
 * prefixes the name with "__" and first requires the attribute's DB type to have a column. Mode 1
 * prefixes it with "__lastUpdate_" and makes no such check.
 */
package unnamed;

import app.db.schema.DbColumn;
import app.entity.AttributeTypeMetadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LastUpdateColumnSupplier extends Lambda<DbColumn> implements Function0<DbColumn> {

	public final int mode;
	public final Object repository;

	public LastUpdateColumnSupplier(int i, Object attributeTypeMetadata) {
		super(0);
		mode = i;
		repository = attributeTypeMetadata;
	}

	@Override
	public final DbColumn invoke() {
		switch (this.mode) {
			case 0: {
				var rep = (AttributeTypeMetadata) this.repository;
				if (!rep.getDbType().hasColumn()) {
					throw new IllegalStateException("The DBDataRepresentation doesn't have a column!");
				}

				// Example: for an attribute named title, mode 0 yields __title and mode 1 yields
				// __lastUpdate_title.
				return new DbColumn(((AttributeTypeMetadata) this.repository).entityType.getTable(), "__" + ((AttributeTypeMetadata) repository).name);
			}
			case 1:
				return new DbColumn(((AttributeTypeMetadata) repository).entityType.getTable(), "__lastUpdate_" + ((AttributeTypeMetadata) repository).name);
			default:
				throw null;
		}
	}
}
