/*
 * Callback that receives one attribute per call to visit.
 */
package app.entity;

public interface AttributeVisitor {
    void visit(Attribute<?> attr);
}
