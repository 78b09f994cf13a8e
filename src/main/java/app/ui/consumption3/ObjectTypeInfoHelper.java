package app.ui.consumption3;

import app.entity.display2.PropertyModel;

/**
 * Shared default behaviour for ObjectTypeInfo implementations.
 */
public final class ObjectTypeInfoHelper {
   // Default list adapter: the entity list of the given info
   public static PropertyModel createEntityList(ObjectTypeInfo info, Class clazz) {
      return info.createEntityList(clazz);
   }
}
