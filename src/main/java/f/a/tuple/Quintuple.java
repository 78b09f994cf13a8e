/*
 * An immutable value holding five values of independent types. Equality, hashing and the
 * parenthesised, comma-separated text form all cover the fields in order. Null is allowed in any
 * field.
 */
package f.a.tuple;

import kotlin.jvm.internal.Intrinsics;

public final class Quintuple<A, B, C, D, E> {
  public final A first;
  public final B second;
  public final C third;
  public final D fourth;
  public final E fifth;

  @Override
  public final boolean equals(Object o) {
    // Same instance is equal at once; otherwise the other object must be a Quintuple whose five
    // fields are pairwise equal, with null matching only null.
    return this != o ? (o instanceof Quintuple ? (Intrinsics.areEqual(this.first, ((Quintuple) o).first) && Intrinsics.areEqual(this.second, ((Quintuple) o).second) && Intrinsics.areEqual(this.third, ((Quintuple) o).third) && Intrinsics.areEqual(this.fourth, ((Quintuple) o).fourth) && Intrinsics.areEqual(this.fifth, ((Quintuple) o).fifth)) : false) : true;
  }

  @Override
  public final int hashCode() {
    A first = this.first;
    // Folds the first four fields with multiplier 31, treating null as 0, and multiplies once more
    // so the fifth hash is added as the last term; tuples equal under equals hash alike.
    int result = ((((first != null ? first.hashCode() : 0) * 31 + (this.second != null ? this.second.hashCode() : 0)) * 31 + (this.third != null ? this.third.hashCode() : 0)) * 31 + (this.fourth != null ? this.fourth.hashCode() : 0)) * 31;
    E fifth = this.fifth;
    return result + (fifth != null ? fifth.hashCode() : 0);
  }

  @Override
  public final String toString() {
    return "(" + this.first + ", " + this.second + ", " + this.third + ", " + this.fourth + ", " + this.fifth + ')';
  }

  public Quintuple(A first, B second, C third, D fourth, E fifth) {
    super();
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }
}
