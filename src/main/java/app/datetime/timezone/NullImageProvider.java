/*
 * Provides a zero-argument function whose invoke always returns null, passed to
 * ViewUtils.imageDisplayer for the option icon's logo.
 */
package app.datetime.timezone;

import android.widget.ImageView;

import view.binding.ViewProperty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/* Supplies no view property for the logo image */
public final class NullImageProvider extends Lambda<ViewProperty<? super ImageView>> implements Function0<ViewProperty<? super ImageView>> {

	public static final NullImageProvider instance = new NullImageProvider();

	public NullImageProvider() {
		super(0);
	}

	@Override
	public ViewProperty<? super ImageView> invoke() {
		return null;
	}
}
