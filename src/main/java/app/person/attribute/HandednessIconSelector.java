/*
 * Picks the 24dp handedness icon as an Image2 built from the application's resources. Only a value
 * that toStaticHandedness maps to AMBIDEXTERITY gets the ambidexterity drawable. Every other
 * result, including right-handed, gets the left-handed drawable, and HandednessRotationSelector
 * returns -1 for right-handed so that drawable is mirrored.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.Handedness;

import app.data.async.WorkContext;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.core.DrawableIds;
import app.util.CommonHelpers;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class HandednessIconSelector extends Lambda<Image2> implements Function2<WorkContext, Handedness, Image2> {
  public static final HandednessIconSelector INSTANCE = new HandednessIconSelector();

  public HandednessIconSelector() {
    super(2);
  }

  @Override
  public final Image2 invoke(WorkContext $receiver, Handedness handedness) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    DrawableSource source;
    // The handedness may be null here, and whatever toStaticHandedness returns for it is compared
    // against the single AMBIDEXTERITY constant.
    if (Handedness.Companion.toStaticHandedness(handedness) == Handedness.StaticHandedness.AMBIDEXTERITY) {
      source = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_ambidexterity_black_24dp);
    } else {
      source = new DrawableSource(CommonHelpers.getApplicationResources("BaseApplication.get()", "BaseApplication.get().resources"), DrawableIds.ic_left_handed_black_24dp);
    }
    return CommonHelpers.imageOf(source, "source", source);
  }
}
