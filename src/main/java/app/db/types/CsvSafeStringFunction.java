/*
 * Converts one collection element to its database form for CSV encoding, using the element adapter
 * of the given CollectionType. It insists that the result is a String containing neither '[' nor
 * ','.
 */
package app.db.types;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class CsvSafeStringFunction extends Lambda<String> implements Function1<Object, String> {
    public final CollectionType childManager;

    public CsvSafeStringFunction(CollectionType collectionType) {
        super(1);
        this.childManager = collectionType;
    }

    @Override // kotlin.jvm.functions.Function1
    public String invoke(Object obj) {
        Object databaseObject = this.childManager.getItemsTypeManager().toDatabase(obj);
        // Returns only when both checks pass: "abc" is returned, while "a,b", "[x" or a non-string
        // such as an Integer throws.
        if (!(!(databaseObject instanceof String) || StringsKt.contains((CharSequence) databaseObject, '[', false) || StringsKt.contains((CharSequence) databaseObject, ',', false))) {
            return (String) databaseObject;
        }
        throw new IllegalStateException("The child type manager must serialize data to a string that doesn't contain '[' nor ',' when in CSV mode");
    }
}
