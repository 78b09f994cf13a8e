/*
 * Turns an observable date into an observable label. For each emitted Temporal it builds a text
 * stream from the date's string form and combines it asynchronously with the parent card's data
 * stream, then formats the pair with ClassLabelFormatter. The parent CardViews is held so each
 * emission reads its current data stream.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.Temporal;

import app.core2.TaggedData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.view.binding.FlowOpsKt;
import app.data.async.FlowStrategies;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;

public final class ConsumptionDateMapper extends Lambda<Observable<? extends CharSequence>>
    implements Function1<Observable<? extends Temporal>, Observable<? extends CharSequence>>
{
  public final CardViews parent;
  
  public ConsumptionDateMapper(final CardViews parent)
  {
    super(1);
    this.parent = parent;
  }
  
  public Observable<? extends CharSequence> invoke(Observable<? extends Temporal> consumptionDate)
  {
	  
	  Intrinsics.checkNotNullParameter(consumptionDate, "consumptionDate");
      return consumptionDate.flatMap((Function2<WorkContext, Temporal, Observable<? extends CharSequence>>) (workContext, d) -> {
          Intrinsics.checkNotNullParameter(workContext, "$receiver");
          MutableObservable<TaggedData<Object>> dataStream = this.parent.getDataStream();
          // A null date passes null to orDefaultFlow rather than throwing, so an empty date still
          // yields a stream.
          Observable dateText = FlowOpsKt.orDefaultFlow(d != null ? d.toStringRepresentation() : null);
          // The data stream comes first and the date text second in the combined list handed to
          // the formatter.
          return FlowKt.combineAttributes(new Observable[] { dataStream, dateText }, FlowStrategies.ASYNC, new ClassLabelFormatter());
      });

  }
  
}
