/*
 * Routes every ObjectTypeInfo call to the implementation registered for the given class, falling
 * back to a default implementation. Each method first resolves its target through infoFor and then
 * forwards the same arguments to it, so a registered info sees exactly the class it was looked up
 * by. Lookups use the exact class as the map key, so a subclass of a registered class gets the
 * default unless it has its own entry.
 */
package app.ui.consumption3;

import app.entity.display2.PropertyModel;
import app.data.async.Observable;
import app.image.request.Image2;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.Year;
import org.threeten.bp.YearMonth;

public final class WrappedObjectTypeInfo<E> implements ObjectTypeInfo<E> {
   /**
    * Used for a null class and for any class that has no entry in the map.
    */
   public final ObjectTypeInfo<E> defaultObjectTypeInfo;
   /**
    * Holds the reference it was given, so later changes to that map change which info later
    * lookups return.
    */
   public final Map<Class<? extends E>, ObjectTypeInfo<?>> wrappedMap;

   /**
    * Both arguments are required; passing null for either fails at construction.
    */
   public WrappedObjectTypeInfo(ObjectTypeInfo<E> defaultObjectTypeInfo, Map<Class<? extends E>, ? extends ObjectTypeInfo<?>> wrappedMap) {
      Intrinsics.checkNotNullParameter(defaultObjectTypeInfo, "defaultObjectTypeInfo");
      Intrinsics.checkNotNullParameter(wrappedMap, "wrappedMap");
      this.defaultObjectTypeInfo = defaultObjectTypeInfo;
      // The cast only adjusts the map's declared value type; infoFor reads values through the raw
      // ObjectTypeInfo type.
      this.wrappedMap = (Map)wrappedMap;
   }

   @Override
   public Observable<Image2> getProgressSource(Class<? extends E> objClass) {
      // A resolved info may return null here, just as the default does, so callers must handle a
      // null source.
      return this.infoFor(objClass).getProgressSource(objClass);
   }

   @Override
   public PropertyModel<E> createEntityList(Class<? extends E> objClass) {
      return this.infoFor(objClass).createEntityList(objClass);
   }

   @Override
   public PropertyModel<E> createListAdapter(Class<? extends E> objClass) {
      // The adapter call is forwarded as a whole, so the resolved info's own createListAdapter
      // decides the result, not this wrapper's createEntityList.
      return this.infoFor(objClass).createListAdapter(objClass);
   }

   @Override
   public String getCurrentlyConsumingLabel(Class<? extends E> objClass) {
      return this.infoFor(objClass).getCurrentlyConsumingLabel(objClass);
   }

   @Override
   public Observable<String> getConsumedRatioLabel(Class<? extends E> objClass, Observable<Long> consumedCount, Observable<Long> total) {
      Intrinsics.checkNotNullParameter(consumedCount, "consumedCount");
      Intrinsics.checkNotNullParameter(total, "total");
      // The null checks on the observables run before any info is resolved, so a null argument
      // fails here whatever the class.
      return this.infoFor(objClass).getConsumedRatioLabel(objClass, consumedCount, total);
   }

   @Override
   public Observable<String> getConsumedTimesLabel(Class<? extends E> objClass, Observable<Long> consumedCount) {
      Intrinsics.checkNotNullParameter(consumedCount, "consumedCount");
      return this.infoFor(objClass).getConsumedTimesLabel(objClass, consumedCount);
   }

   @Override
   public String getUnitLabel(Class<? extends E> objClass) {
      return this.infoFor(objClass).getUnitLabel(objClass);
   }

   @Override
   public String getYearLabel(Class<? extends E> objClass, Year year, int currentYear) {
      Intrinsics.checkNotNullParameter(year, "year");
      // The year and currentYear values pass through unchanged; only the class decides which info
      // formats them.
      return this.infoFor(objClass).getYearLabel(objClass, year, currentYear);
   }

   @Override
   public String getYearSummaryLabel(Class<? extends E> objClass, Year year, int currentYear) {
      Intrinsics.checkNotNullParameter(year, "year");
      return this.infoFor(objClass).getYearSummaryLabel(objClass, year, currentYear);
   }

   @Override
   public String getMonthLabel(Class<? extends E> objClass, YearMonth month, int currentMonth) {
      Intrinsics.checkNotNullParameter(month, "month");
      return this.infoFor(objClass).getMonthLabel(objClass, month, currentMonth);
   }

   @Override
   public Observable<String> getConsumedEntitiesCountLabel(Class<? extends E> objClass, Observable<Long> consumedCount) {
      Intrinsics.checkNotNullParameter(consumedCount, "consumedCount");
      return this.infoFor(objClass).getConsumedEntitiesCountLabel(objClass, consumedCount);
   }

   @Override
   public Observable<String> getEntitiesLabel(Class<? extends E> objClass, Observable<Long> entities) {
      Intrinsics.checkNotNullParameter(entities, "entities");
      return this.infoFor(objClass).getEntitiesLabel(objClass, entities);
   }

   @Override
   public String getDayLabel(Class<? extends E> objClass) {
      return this.infoFor(objClass).getDayLabel(objClass);
   }

   @Override
   public String getHeaderLabel(Class<? extends E> objClass) {
      return this.infoFor(objClass).getHeaderLabel(objClass);
   }

   @Override
   public Observable<String> getUniqueEntitiesLabel(Class<? extends E> objClass, Observable<Long> consumedCount) {
      Intrinsics.checkNotNullParameter(consumedCount, "consumedCount");
      return this.infoFor(objClass).getUniqueEntitiesLabel(objClass, consumedCount);
   }

   @Override
   public Observable<String> getConsumedEntitiesLabel(Class<? extends E> objClass, Observable<Long> consumedCount) {
      Intrinsics.checkNotNullParameter(consumedCount, "consumedCount");
      return this.infoFor(objClass).getConsumedEntitiesLabel(objClass, consumedCount);
   }

   @Override
   public Observable<String> getConsumedPercentLabel(Class<? extends E> objClass, Observable<Double> consumedPercent) {
      Intrinsics.checkNotNullParameter(consumedPercent, "consumedPercent");
      return this.infoFor(objClass).getConsumedPercentLabel(objClass, consumedPercent);
   }

   @Override
   public String getSecondaryLabel(Class<? extends E> objClass) {
      return this.infoFor(objClass).getSecondaryLabel(objClass);
   }

   @Override
   public String getTimeSpentLabel(Class<? extends E> objClass) {
      return this.infoFor(objClass).getTimeSpentLabel(objClass);
   }

   // Falls back to the default info when no class is given or no wrapped info is registered for it
   public final ObjectTypeInfo<E> infoFor(Class<? extends E> objClass) {
      ObjectTypeInfo info;
      // A null class skips the map entirely, so the default is used even when the map holds an
      // entry under a null key.
      if (objClass == null) {
         info = this.defaultObjectTypeInfo;
      } else {
         // For example, with a map that holds only class A, infoFor(A) gives A's info, while
         // infoFor(B) and infoFor(null) give the default.
         info = this.wrappedMap.get(objClass);
         if (info == null) {
            info = this.defaultObjectTypeInfo;
            // Returning here or falling through to the final return gives the same result.
            return info;
         }
      }

      return info;
   }
}
