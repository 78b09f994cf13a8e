/*
 * Maps each signal from a source into a flow. A NotLoaded signal is passed on as the flow of its
 * copied state, while a Loaded value is handed to a transform that returns an observable whose
 * flow is used. The transform always receives one context built around this resolver, and a
 * WorkContextException it throws becomes a cached not-loaded attribute instead of escaping.
 */
package app.flow.ops;

import app.data.async.NotLoaded;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.Signal;
import app.data.async.ValueReceiver;
import app.data.async.WorkContext;
import app.data.async.WorkContextKt;
import app.data.async.WorkContextException;
import data.result.transform.FlowKt;
import app.dataflow.Field2;
import app.flow.delegate.DelegatingFlow;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DerivedFlowResolver extends DelegatingFlow {
   public final WorkContext context;
   public final Function2 transform;

   public DerivedFlowResolver(Function2 transform, Observable attr, Observable source) {
      super(source);
      this.transform = transform;
      // One ValueReceiver built on this instance is created up front and reused as the receiver
      // for every transform call.
      this.context = new ValueReceiver(this);
   }

   @Override
   public Field2 transform(Object value) {
      Signal signal = (Signal)value;
      Intrinsics.checkNotNullParameter(signal, "value");
      Field2 result;
      if (signal instanceof NotLoaded) {
         // Not-loaded states skip the transform entirely; copyAs produces the state whose flow is
         // returned.
         result = ((NotLoaded)signal).copyAs().asFlow();
      } else {
         // Only NotLoaded and Loaded are handled; any other Signal subtype throws
         // NoWhenBranchMatchedException.
         if (!(signal instanceof Loaded)) {
            throw new NoWhenBranchMatchedException();
         }

         Observable observable;
         try {
            observable = (Observable)this.transform.invoke(this.context, ((Loaded)signal).value);
         } catch (WorkContextException exception) {
            observable = FlowKt.cachedAttribute(WorkContextKt.getNotLoaded(this.context, exception));
         }

         result = observable.asFlow();
      }

      return result;
   }
}
