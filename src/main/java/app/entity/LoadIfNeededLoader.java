/*
 * A Loading state whose visit asks the visited attribute's definition to load itself if needed.
 */
package app.entity;

import app.data.async.Loading;

public final class LoadIfNeededLoader extends Loading implements AttributeVisitor {
  public static final LoadIfNeededLoader INSTANCE = new LoadIfNeededLoader();
  
  @Override public void visit(Attribute<?> attr) {
    attr.getDefinition().loadIfNeeded();
  }
}
