/*
 * Binds one StyleOption to a SortItemView. The view is enabled while the holder's current style
 * equals this option, and it shows the option's icon and title. Its click and long-click handlers
 * are derived from the current style through SelectClickFactory and LongClickFactory.
 */
package app.display.sync;

import android.content.Context;

import app.ui.card.SortItemView;
import view.binding.ViewBindingsKt;
import app.dataflow.operators.ParcelUtil;
import data.result.transform.FlowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StyleBinder extends Lambda<Unit> implements Function2<SortItemView, StyleOption, Unit> {
	public final DisplayInfoHolder holder;
	public StyleBinder(DisplayInfoHolder holder, Context context) {
		super(2);
		this.holder = holder;
	}

	@Override
	public Unit invoke(SortItemView view, StyleOption style) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(style, "style");
		view.enabled.bindTo(FlowKt.eq(this.holder.styleHolder, style));
		view.getLogo().setImageResource(style.getIcon());
		view.getName().setText(style.getTitle());
		ViewBindingsKt.setOnLongClickListener(view, ParcelUtil.transformField(this.holder.styleHolder, new LongClickFactory(this, style)));
		ViewBindingsKt.setOnClickListener(view, ParcelUtil.transformField(this.holder.styleHolder, new SelectClickFactory(this, style)));
		return Unit.INSTANCE;
	}
}
