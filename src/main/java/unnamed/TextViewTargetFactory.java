/*
 * Supplies a visibility view property for a TextView. All three shared instances call the same
 * visibleState factory, so they differ only in their mode value.
 */
package unnamed;

import android.widget.TextView;

import view.binding.ViewBindingsKt;
import view.binding.ViewProperty;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextViewTargetFactory extends Lambda<ViewProperty<? super TextView>> implements Function0<ViewProperty<? super TextView>> {

	public final int mode;
	public static final TextViewTargetFactory FIRST = new TextViewTargetFactory(0);
	public static final TextViewTargetFactory SECOND = new TextViewTargetFactory(1);
	public static final TextViewTargetFactory THIRD = new TextViewTargetFactory(2);

	public TextViewTargetFactory(int i) {
		super(0);
		mode = i;
	}

	@Override
	public final ViewProperty<? super TextView> invoke() {
		// Each call asks ViewBindingsKt for the property; nothing is cached in this object.
		switch (this.mode) {
			case 0:
				return ViewBindingsKt.visibleState();
			case 1:
				return ViewBindingsKt.visibleState();
			case 2:
				return ViewBindingsKt.visibleState();
			default:
				throw null;
		}
	}
}
