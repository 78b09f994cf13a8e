/*
 * Runs one query per chunk of entities that joins the entity table with the table of the
 * metadata's entity type on uid. It then handles each returned row by the reference attribute's
 * on-delete action. Under DROP it loads the row's entity and adds it to the shared set; otherwise
 * it finds the cached entity's attribute by the row's tag and hands it to a revision-based
 * callback. The callbacks receive this object, so they can reach its pool, metadata, set and
 * revision.
 */
package app.entity;

import android.database.Cursor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class EntityTagChunkLoader extends Lambda<Unit> implements Function1<List<? extends Entity>, Unit> {
  public final EntityPool repository;
  public final AttributeTypeMetadata entityMetadata;
  public final HashSet collectedKeys;
  public final long revision;
  public final Set possibleTypes;

  public EntityTagChunkLoader(EntityPool repository, AttributeTypeMetadata entityMetadata, HashSet collectedKeys, long revision,
                       Set possibleTypes) {
    super(1);
    this.repository = repository;
    this.entityMetadata = entityMetadata;
    this.collectedKeys = collectedKeys;
    this.revision = revision;
    this.possibleTypes = possibleTypes;
  }

  @Override public Unit invoke(List<? extends Entity> chunked) {
    Intrinsics.checkParameterIsNotNull(chunked, "chunked");
    String[] args = new String[chunked.size()];
    // One bind argument per entity, its latest uid, in chunk order to match the placeholders of
    // the IN list.
    for(int i = 0; i< args.length; i++)args[i] = chunked.get(i).getLatestUid();

    String query = "SELECT e.uid, e.entityType, at.tag FROM __Entity e INNER JOIN ";
    StringBuilder sb = new StringBuilder(query);
    entityMetadata.entityType.getTable().appendTo(sb);
    sb.append(" at ON e.uid = at.uid WHERE ");
    sb.append("e.uid");
    sb.append(" IN (");
    // one "?" placeholder per entity of the chunk
    kotlin.collections.CollectionsKt.joinTo(chunked, sb, ",", "", "", -1,
            "...",  UnknownLabelFunction.INSTANCE);
    sb.append(")");
    query = sb.toString();

    // The cursor is closed when the block ends, including when a row handler throws.
    try (Cursor c = repository.getDatabase().getReadableDatabase().rawQuery(query, args)){
      int uidIndex = c.getColumnIndex("uid");
      int etIndex = c.getColumnIndex("entityType");
      int tagIndex = c.getColumnIndex("tag");
      while(c.moveToNext()){
        String eUid = c.getString(uidIndex);
        if (((ReferenceAttributeMetadata)entityMetadata).referenceOnDeleteAction == ForeignKeyAction.DROP) {
          collectedKeys.add(repository.loadEntity(eUid, c.getString(etIndex)));
        } else {
          // Rows whose entity is not in the pool's cache, or lacks the tagged attribute, are
          // skipped.
          Entity e = repository.getCachedEntity(c.getString(uidIndex));
          String tag = c.getString(tagIndex);
          Attribute attribute = null;
          if (e != null){
            AttributeSet2 as = e.optAttributeHolder$library_release(entityMetadata);
            if (as != null)attribute = as.getAttribute(tag);
          }
          if (e != null && attribute != null) {
            // Chosen by ordinal: the first two enum constants pick loadRange and filter, and any
            // other throws IllegalStateException.
            switch (((ReferenceAttributeMetadata)entityMetadata).referenceOnDeleteAction.ordinal()) {
              case 0:
                attribute.loadRange(revision, false, new EntityValueLookup(this));
                break;
              case 1:
                attribute.filter(revision, new EntityKeyMatcher(this));
                break;
              default:
                throw new IllegalStateException();
            }
          }
        }
      }
    }
    return Unit.INSTANCE;
  }
}
