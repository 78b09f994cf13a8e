/*
 * Holds exactly one value tagged as either the Left or the Right side. Callers tell the sides
 * apart by subclass, and getValue returns the stored value for either side.
 */
package app.ui.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Either<A, B> {

  public Either(DefaultConstructorMarker marker) {
  }

  public Either() {
  }

  public abstract Object getValue();

  public static final class Left<A> extends Either<A, Object> {

    public final A value;

    public Left(A value) {
      // Passing null selects the marker constructor, which does nothing.
      super(null);
      this.value = value;
    }

    @Override
    public A getValue() {
      return value;
    }
  }

  public static final class Right<B> extends Either<Object, B> {

    public final B value;

    public Right(B value) {
      super(null);
      this.value = value;
    }

    @Override
    public B getValue() {
      return value;
    }
  }

}
