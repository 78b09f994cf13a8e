/*
 * Maps bounds to a Rect2 built from 0, 0, half the height and half the width, in that order; 100
 * wide by 60 high gives 0, 0, 30, 50.
 */
package app.ui.card;

import app.view.main.Rect2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InsetBoundsFunction extends Lambda<Rect2> implements Function1<Rect2, Rect2> {

	public static final InsetBoundsFunction instance = new InsetBoundsFunction();

	public InsetBoundsFunction() {
		super(1);
	}

	@Override
	public Rect2 invoke(Rect2 ins) {
		return new Rect2(0, 0, ins.height() / 2, ins.width() / 2);
	}
}
