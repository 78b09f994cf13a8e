/*
 * Contract for per-type display details of consumed entities: a progress image source, list models
 * and labels, each keyed by an entity class. The implementations in this package accept a null
 * class. Plain labels come back as strings, where the default often returns null for none. Labels
 * tied to changing counts come back as observables derived from the observables passed in.
 * DefaultObjectTypeInfo gives the base behaviour, and WrappedObjectTypeInfo picks an
 * implementation for each class.
 */
package app.ui.consumption3;

import app.entity.display2.PropertyModel;
import app.data.async.Observable;
import app.image.request.Image2;
import org.threeten.bp.Year;
import org.threeten.bp.YearMonth;

public interface ObjectTypeInfo<E> {
   Observable<Image2> getProgressSource(Class<? extends E> objClass);

   PropertyModel<E> createEntityList(Class<? extends E> objClass);

   /**
    * In the default implementation this is built from createEntityList, but a separate
    * implementation can return its own model.
    */
   PropertyModel<E> createListAdapter(Class<? extends E> objClass);

   String getCurrentlyConsumingLabel(Class<? extends E> objClass);

   /**
    * The two observables are passed separately; the default combines them in consumed-then-total
    * order.
    */
   Observable<String> getConsumedRatioLabel(Class<? extends E> objClass, Observable<Long> consumedCount, Observable<Long> total);

   Observable<String> getConsumedTimesLabel(Class<? extends E> objClass, Observable<Long> consumedCount);

   String getUnitLabel(Class<? extends E> objClass);

   /**
    * The default returns null for this label and for the year summary and month labels.
    */
   String getYearLabel(Class<? extends E> objClass, Year year, int currentYear);

   String getYearSummaryLabel(Class<? extends E> objClass, Year year, int currentYear);

   String getMonthLabel(Class<? extends E> objClass, YearMonth month, int currentMonth);

   Observable<String> getConsumedEntitiesCountLabel(Class<? extends E> objClass, Observable<Long> consumedCount);

   Observable<String> getEntitiesLabel(Class<? extends E> objClass, Observable<Long> entities);

   String getDayLabel(Class<? extends E> objClass);

   String getHeaderLabel(Class<? extends E> objClass);

   Observable<String> getUniqueEntitiesLabel(Class<? extends E> objClass, Observable<Long> consumedCount);

   Observable<String> getConsumedEntitiesLabel(Class<? extends E> objClass, Observable<Long> consumedCount);

   Observable<String> getConsumedPercentLabel(Class<? extends E> objClass, Observable<Double> consumedPercent);

   String getSecondaryLabel(Class<? extends E> objClass);

   String getTimeSpentLabel(Class<? extends E> objClass);
}
