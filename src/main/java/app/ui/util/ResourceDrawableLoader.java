/*
 * Shared function that maps a drawable resource id to a Drawable, using the resources of the
 * running application.
 */
package app.ui.util;

import android.app.Application;
import android.graphics.drawable.Drawable;

import app.base2.BaseApplication;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResourceDrawableLoader extends Lambda<Drawable> implements Function1<Integer, Drawable> {
  public static final ResourceDrawableLoader INSTANCE = new ResourceDrawableLoader();

  @Override
  public Drawable invoke(Integer resourceId) {
    Application application = BaseApplication.get();
    return application.getResources().getDrawable(resourceId);
  }

  public ResourceDrawableLoader() {
    // Declares an arity of one argument.
    super(1);
  }
}
