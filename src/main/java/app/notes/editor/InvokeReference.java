/*
 * Wraps a Function1 as a bound Kotlin function reference, so calling it forwards to the wrapped
 * function's invoke.
 */
package app.notes.editor;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Bound reference to Function1.invoke of the wrapped function
public final class InvokeReference extends FunctionReference implements Function1 {
  public InvokeReference(Function1 function) {
    // Arity 1, with the wrapped function stored as the bound receiver, which invoke casts back to
    // Function1.
    super(1, function);
  }

  @Override
  public Unit invoke(Object view) {
    ((Function1) receiver).invoke(view);
    return Unit.INSTANCE;
  }

  @Override
  public final String getName() {
    return "invoke";
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(Function1.class);
  }

  @Override
  public final String getSignature() {
    // JVM descriptor of the erased Function1.invoke; together with getName and getOwner it
    // describes the target to Kotlin reflection.
    return "invoke(Ljava/lang/Object;)Ljava/lang/Object;";
  }
}
