/*
 * Builds the localized handedness label from two loaded values: the handedness at index 0 and the
 * sex at index 1 of the list. The combined sources must keep that order. The sex only selects the
 * grammatical gender passed to getName, and without a static handedness the label is null.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.Handedness;
import com.syvorix.android.femaentities.entities.Sex;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.i18n.Gender;
import app.util.CommonHelpers;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class HandednessLabelSelector extends Lambda<String> implements Function2<WorkContext, List<? extends Loaded<?>>, String> {
  @Override
  public final String invoke(WorkContext $this$rawTransform, List<? extends Loaded<?>> list) {
    Handedness handedness = (Handedness)((Loaded)CommonHelpers.getItemAt($this$rawTransform, "$this$rawTransform", list, "list", 0)).value;
    // Index 1 is read directly, so a list with fewer than two elements throws
    // IndexOutOfBoundsException.
    Sex sex = (Sex)((Loaded)list.get(1)).value;
    Handedness.StaticHandedness staticHandedness = Handedness.Companion.toStaticHandedness(handedness);

    // A handedness with no static form yields null instead of a label, whatever the sex is.
    if (staticHandedness != null) {
      Sex.StaticSex staticSex = Sex.Companion.toStaticSex(sex);
      // Unknown sex falls back to the neutral grammatical gender
      Gender gender = staticSex != null ? staticSex.getGrammaticalGender() : null;
      if (gender == null) {
        gender = Gender.NEUTRAL;
      }

      return staticHandedness.getName(gender, 1);
    }

    return null;
  }

  public HandednessLabelSelector() {
    super(2);
  }
}
