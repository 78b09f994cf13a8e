/*
 * Maps each picker entry to a long item id and is passed as the id function to the adapter built
 * in VisibilityFilter.select; a mode's id is its hashCode widened to long.
 */
package app.filter.ui;

import app.filter.ShowProgressFilter.ShowProgressMode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stable item id for a mode; the "anything" entry (null) gets -1.
 */
public final class IdSelector extends Lambda<Long> implements Function1<ShowProgressMode, Long> {
   public static final IdSelector INSTANCE = new IdSelector();

   public IdSelector() {
      super(1);
   }

   @Override
   public Long invoke(ShowProgressMode showProgressMode) {
      return Long.valueOf(showProgressMode != null ? (long) showProgressMode.hashCode() : -1);
   }
}
