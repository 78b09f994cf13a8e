/*
 * Function object that ands two Boolean values; a null argument fails when it is unboxed for the
 * && operator.
 */
package app.sync;

public final class BooleanAnd extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function2<Boolean, Boolean, Boolean> {
		public static final BooleanAnd instance = new BooleanAnd();

		@Override
		public Boolean invoke(Boolean first, Boolean second) {
				return first && second;
		}

		public BooleanAnd() {
				super(2);
		}
}
