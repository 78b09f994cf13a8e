/*
 * Supplies, as a zero-argument function, one ImageView property that merges zero padding on every
 * side with the CENTER_CROP scale type; callers share the single INSTANCE.
 */
package app.ui.card;

import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import view.binding.StateUtils;
import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;
import app.view.binding.FlowOpsKt;

public final class CenterCropProvider extends Lambda<ViewProperty<? super ImageView>>
    implements Function0<ViewProperty<? super ImageView>> {
  public static final CenterCropProvider INSTANCE;
  
  static {
    INSTANCE = new CenterCropProvider();
  }
  
  public CenterCropProvider() {
    super(0);
  }
  
  /**
   * Each call builds a fresh merged property from the two bindings instead of reusing one result.
   */
  public final ViewProperty<? super ImageView> invoke() {
    return StateUtils.merge(ViewBindingsKt.paddingAllOf(0), FlowOpsKt.scaleTypeBinding(ImageView.ScaleType.CENTER_CROP));
  }
}
