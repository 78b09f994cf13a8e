package app.stats.summary;

import android.content.Context;

import app.stats.view.ProgressStatView2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the progress row shown for each pair inside a card, using the context it is given.
 */
public final class StatItemViewFactory extends Lambda<ProgressStatView2> implements Function1<Context, ProgressStatView2> {
	public static final StatItemViewFactory instance;

	static {
		StatItemViewFactory statItemViewFactory = new StatItemViewFactory();
		instance = statItemViewFactory;
	}

	public StatItemViewFactory() {
		super(1);
	}

	@Override
	public ProgressStatView2 invoke(Context it) {
		Intrinsics.checkNotNullParameter(it, "it");
		return new ProgressStatView2(it);
	}
}
