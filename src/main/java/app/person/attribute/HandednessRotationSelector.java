/*
 * Returns the horizontal scale factor for a handedness icon: -1 for a value that
 * toStaticHandedness maps to RIGHT_HANDED, and 1 for anything else, including ambidextrous and
 * unmapped values.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.Handedness;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class HandednessRotationSelector extends Lambda<Float> implements Function2<WorkContext, Handedness, Float> {
  public static final HandednessRotationSelector INSTANCE = new HandednessRotationSelector();

  public HandednessRotationSelector() {
    super(2);
  }

  // Right-handed icons are mirrored horizontally
  @Override
  public final Float invoke(WorkContext $receiver, Handedness handedness) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    // Pairs with HandednessIconSelector, which draws the left-handed icon for right-handed values
    // too, so the -1 flips that icon.
    return Handedness.Companion.toStaticHandedness(handedness) == Handedness.StaticHandedness.RIGHT_HANDED ? -1.0F : 1.0F;
  }
}
