/*
 * An immutable value holding four values of independent types. Equality and hashing cover all four
 * fields in order, and null fields are allowed in both.
 */
package f.a.tuple;

import kotlin.jvm.internal.Intrinsics;

public final class Quadruple<A, B, C, D> {
  public final A first;
  public final B second;
  public final C third;
  public final D fourth;

  @Override
  public final boolean equals(Object o) {
    // Same instance is equal at once; otherwise the other object must be a Quadruple whose fields
    // are pairwise equal, with null matching only null.
    return this != o ? (o instanceof Quadruple ? (Intrinsics.areEqual(this.first, ((Quadruple) o).first) && Intrinsics.areEqual(this.second, ((Quadruple) o).second) && Intrinsics.areEqual(this.third, ((Quadruple) o).third) && Intrinsics.areEqual(this.fourth, ((Quadruple) o).fourth)) : false) : true;
  }

  @Override
  public final int hashCode() {
    A first = this.first;
    // Standard 31-multiplier fold in field order with null counting as 0, so tuples that are equal
    // under equals hash alike.
    int result = ((first != null ? first.hashCode() : 0) * 31 + (this.second != null ? this.second.hashCode() : 0)) * 31 + (this.third != null ? this.third.hashCode() : 0);
    D fourth = this.fourth;
    return result * 31 + (fourth != null ? fourth.hashCode() : 0);
  }

  @Override
  public final String toString() {
    return "(" + this.first + ", " + this.second + ", " + this.third + ", " + this.fourth + ')';
  }

  public Quadruple(A first, B second, C third, D fourth) {
    super();
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }
}
