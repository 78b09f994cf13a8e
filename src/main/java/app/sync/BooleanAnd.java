package app.sync;

/**
 * Combiner for canTransfer.
 */
public final class BooleanAnd extends p3.u.c.k implements p3.u.b.p<Boolean, Boolean, Boolean> {
		public static final BooleanAnd instance = new BooleanAnd();

		@Override
		public Boolean invoke(Boolean first, Boolean second) {
				// Throws NullPointerException when unboxing if either value is null.
				return first && second;
		}

		public BooleanAnd() {
				super(2);
		}
}
