/*
 * Square-root curve, the chart's default bar transformation; for shares between 0 and 1 it lifts
 * small values, so 0.04 becomes 0.2.
 */
package app.ui.card;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SqrtLambda extends Lambda<Float> implements Function1<Float, Float> {
  
	public static final SqrtLambda INSTANCE;

	public final Float invoke(Float value) {
	    return (float)Math.sqrt(value.floatValue());
	  }

	  static {
	    INSTANCE = new SqrtLambda();
	  }

	  public SqrtLambda() {
	    super(1);
	  }
	  
  
}
