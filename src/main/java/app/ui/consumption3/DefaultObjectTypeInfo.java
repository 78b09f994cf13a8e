/*
 * Base implementation of ObjectTypeInfo. Most label methods that take an observable count map it
 * through one of the shared label functions in this package, and the remaining methods return
 * fixed resource strings or null. The ratio label is the only one that joins two observables,
 * combining the consumed count and the total with the sync strategy. createListAdapter goes back
 * through the helper to createEntityList, so a subclass that overrides createEntityList changes
 * the adapter too.
 */
package app.ui.consumption3;

import app.util.ViewUtils;
import app.entity.display2.EntityAttributes;
import app.entity.display2.PropertyModel;
import app.core.StringResources2;
import app.base2.BaseApplication;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.image.request.Image2;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.Year;
import org.threeten.bp.YearMonth;

public class DefaultObjectTypeInfo<E> implements ObjectTypeInfo<E> {
   @Override
   public Observable<Image2> getProgressSource(Class<? extends E> clazz) {
      // No progress image source by default; callers get null.
      return null;
   }

   @Override
   public PropertyModel<E> createEntityList(Class<? extends E> clazz) {
      // Each call builds a new, empty attributes model.
      return new EntityAttributes<>();
   }

   @Override
   public PropertyModel<E> createListAdapter(Class<? extends E> klass) {
      // Goes through the helper back to this object's createEntityList, so overriding that one
      // method covers both.
      return ObjectTypeInfoHelper.createEntityList(this, klass);
   }

   @Override
   public String getCurrentlyConsumingLabel(Class<? extends E> klass) {
      // The string is looked up from the application instance on each call.
      return BaseApplication.getInstance().getString(StringResources2.everyfad_currently_consuming);
   }

   @Override
   public Observable<String> getConsumedRatioLabel(Class<? extends E> objClass, Observable<Long> consumedCount, Observable<Long> total) {
      Intrinsics.checkNotNullParameter(consumedCount, "consumedCount");
      Intrinsics.checkNotNullParameter(total, "total");
      LoadState strategy = FlowStrategies.SYNC;
      // The array order, consumed count then total, is the order in which ConsumedRatioLabel reads
      // its list; swapping the two would swap the numbers in the label. A new label function is
      // created on each call because it has no shared instance.
      return FlowKt.combineAttributes(new Observable[]{consumedCount, total}, strategy, new ConsumedRatioLabel());
   }

   @Override
   public Observable<String> getConsumedTimesLabel(Class<? extends E> objClass, Observable<Long> consumedCount) {
      Intrinsics.checkNotNullParameter(consumedCount, "consumedCount");
      return consumedCount.mapTo(ConsumedTimesLabel.INSTANCE);
   }

   @Override
   public String getUnitLabel(Class<? extends E> objClass) {
      // Null means no unit label; the year, year summary, month, day, header and secondary labels
      // below also return null by default.
      return null;
   }

   @Override
   public String getYearLabel(Class<? extends E> objClass, Year year, int currentYear) {
      Intrinsics.checkNotNullParameter(year, "year");
      return null;
   }

   @Override
   public String getYearSummaryLabel(Class<? extends E> objClass, Year year, int currentYear) {
      Intrinsics.checkNotNullParameter(year, "year");
      return null;
   }

   @Override
   public String getMonthLabel(Class<? extends E> objClass, YearMonth month, int currentMonth) {
      Intrinsics.checkNotNullParameter(month, "month");
      return null;
   }

   @Override
   public Observable<String> getConsumedEntitiesCountLabel(Class<? extends E> objClass, Observable<Long> consumedCount) {
      Intrinsics.checkNotNullParameter(consumedCount, "consumedCount");
      return consumedCount.mapTo(ConsumedEntitiesCountLabel.INSTANCE);
   }

   @Override
   public Observable<String> getEntitiesLabel(Class<? extends E> objClass, Observable<Long> entities) {
      Intrinsics.checkNotNullParameter(entities, "entities");
      // With no class, the count is shown with the generic entities quantity string; with a class,
      // it is shown as the raw number followed by the class name, for example 2 with a.B gives "2
      // a.B".
      return objClass == null ? entities.mapTo(EntitiesCountLabel.INSTANCE) : entities.mapTo(new ClassEntitiesLabel(objClass));
   }

   @Override
   public String getDayLabel(Class<? extends E> objClass) {
      return null;
   }

   @Override
   public String getHeaderLabel(Class<? extends E> objClass) {
      return null;
   }

   @Override
   public Observable<String> getUniqueEntitiesLabel(Class<? extends E> objClass, Observable<Long> consumedCount) {
      Intrinsics.checkNotNullParameter(consumedCount, "consumedCount");
      return consumedCount.mapTo(UniqueEntitiesLabel.INSTANCE);
   }

   @Override
   public Observable<String> getConsumedEntitiesLabel(Class<? extends E> clazz, Observable<Long> consumedCount) {
      Intrinsics.checkNotNullParameter(consumedCount, "consumedCount");
      // ConsumedEntitiesLabel accepts a null count and then gives the label without a quantity.
      return consumedCount.mapTo(ConsumedEntitiesLabel.INSTANCE);
   }

   @Override
   public Observable<String> getConsumedPercentLabel(Class<? extends E> objClass, Observable<Double> consumedPercent) {
      Intrinsics.checkNotNullParameter(consumedPercent, "consumedPercent");
      return consumedPercent.mapTo(ConsumedPercentLabel.INSTANCE);
   }

   @Override
   public String getSecondaryLabel(Class<? extends E> klass) {
      return null;
   }

   @Override
   public String getTimeSpentLabel(Class<? extends E> klass) {
      // Unlike most plain labels here, the time spent label has a value by default.
      return ViewUtils.getString(StringResources2.everyfad_time_spent);
   }
}
