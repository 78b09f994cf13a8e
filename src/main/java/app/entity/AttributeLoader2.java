/*
 * Singleton visitor that queues an attribute for download through the current EntityPool, passing
 * the flag true and a LoadedCheck bound to that same attribute.
 */
package app.entity;

import app.base2.BaseApplication;
import app.data.async.Loading;

public final class AttributeLoader2 extends Loading implements AttributeVisitor {
    public static final AttributeLoader2 INSTANCE = new AttributeLoader2();

    @Override
    public void visit(Attribute<?> attr) {
        // Attributes of a fake definition are rejected before any pool lookup.
        if (attr.getDefinition().isFake()) {
            throw new IllegalStateException("Check failed.");
        }

        EntityPool pool = EntityPool.current;
        if (pool == null) {
            throw new BaseApplication.MissingApplicationException(EntityPool.class);
        }
        pool.getAttributeDownloader().queueDownload(attr, true, new LoadedCheck(attr));
    }
}
