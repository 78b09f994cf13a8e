/*
 * Lazy factory that creates one MetadataView child, chosen by index: 0 rating, 1 release date, 2
 * runtime, 3 status, 4 year.
 */
package app.ui.card;

import android.widget.TextView;

import app.entity.display2.PropertyKey;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ValueViewFactory extends Lambda<TextView> implements Function0<TextView> {

  public final int index;

  public final Object owner;

  public ValueViewFactory(int index, Object owner) {
    super(0);
    this.index = index;
    this.owner = owner;
  }

  @Override
  public final TextView invoke() {
    // Text items pass a minimum width in dp: 32 for release date, status and year, and 16 for
    // runtime. Any other index reaches throw null, which throws a NullPointerException.
    int i = this.index;
    if (i == 0) {
      return MetadataView.createRatingView((MetadataView) this.owner, PropertyKey.RATING);
    }
    if (i == 1) {
      return MetadataView.createTextView((MetadataView) this.owner, PropertyKey.RELEASE_DATE, 32);
    }
    if (i == 2) {
      return MetadataView.createTextView((MetadataView) this.owner, PropertyKey.RUNTIME, 16);
    }
    if (i != 3) {
      if (i == 4) {
        return MetadataView.createTextView((MetadataView) this.owner, PropertyKey.YEAR, 32);
      }
      throw null;
    }
    return MetadataView.createTextView((MetadataView) this.owner, PropertyKey.STATUS, 32);
  }
}
