/*
 * Directly stored representation fixed to SQL TEXT, with no constraint kind.
 */
package app.entity.representation;

import app.db.schema.SqlType;
import app.entity.EntityTypeMetadata;

public final class TextDBDataRepresentation extends BaseDBDataRepresentation {

  public TextDBDataRepresentation(EntityTypeMetadata entityTypeMetadata) {
    super(SqlType.TEXT, null, null);
  }
}
