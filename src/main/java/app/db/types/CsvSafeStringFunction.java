package app.db.types;

import p3.a0.h;
import p3.u.b.l;
import p3.u.c.k;

/**
 * Converts one item for CSV mode; its database form must be a String with neither '[' nor ','.
 */
public final class CsvSafeStringFunction extends k implements l {
    public final CollectionType childManager;

    public CsvSafeStringFunction(CollectionType collectionType) {
        super(1);
        this.childManager = collectionType;
    }

    @Override // p3.u.b.l
    public Object invoke(Object obj) {
        Object databaseObject = this.childManager.itemType.toDatabase(obj);
        // Non-strings, null included, also throw; "a,b" is rejected.
        if (!(!(databaseObject instanceof String) || h.a((CharSequence) databaseObject, '[', false, 2) || h.a((CharSequence) databaseObject, ',', false, 2))) {
            return (String) databaseObject;
        }
        throw new IllegalStateException("The child type manager must serialize data to a string that doesn't contain '[' nor ',' when in CSV mode");
    }
}
