package app.ui.card;

import android.content.Context;
import android.content.res.ColorStateList;

import java.util.List;

import app.dataflow.Field2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The background tint of the action button from three fields, in order: whether its action is
 * enabled, whether the dark theme is on, and the colour of disabled content. An enabled (or not
 * yet known) action gets the surface colour of the theme (dark grey or white), a disabled one the
 * disabled colour.
 */
public final class IconTintFactory extends Lambda<ColorStateList> implements Function1<List<? extends Field2<?>>, ColorStateList> {
	public final Context context;

	public IconTintFactory(Context context) {
		super(1);
		this.context = context;
	}

	@Override
	public ColorStateList invoke(List<? extends Field2<?>> fields) {
		Object enabled = fields.get(0).getValue();
		Object dark = fields.get(1).getValue();
		Object disabledColor = fields.get(2).getValue();
		if (Boolean.FALSE.equals(enabled) && disabledColor != null) {
			return ColorStateList.valueOf((Integer) disabledColor);
		}
		return ColorStateList.valueOf(Boolean.TRUE.equals(dark) ? 0xFF424242 : 0xFFFFFFFF);
	}
}
