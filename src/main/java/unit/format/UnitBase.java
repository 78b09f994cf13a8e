/*
 * Empty self-bounded base type that ties units and quantities to one family.
 */
package unit.format;

public abstract class UnitBase<UT extends UnitBase<UT>> {

}
