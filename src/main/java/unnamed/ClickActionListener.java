package unnamed;

import android.view.View;

/**
 * Each variant casts target to f.b.a.a.a.a, so a target of another type throws ClassCastException
 * on click. Variants above 3 throw NullPointerException.
 */
public final class ClickActionListener implements View.OnClickListener {
	public final int variant;
	public final Object target;

	public ClickActionListener(int variant, Object target) {
		this.variant = variant;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (variant) {
			case 0: {
				// Fades towards the opposite of the current state
				f.b.a.a.a.d.a fader = ((f.b.a.a.a.a) target).B;
				fader.a(fader.n ? 0f : 1f);
				return;
			}
			case 1: {
				f.b.a.a.a.a controller = (f.b.a.a.a.a) target;
				boolean playing = controller.C;
				f.b.a.a.b.f player = controller.F;
				if (playing) {
					player.m();
				} else {
					player.p0();
				}
				return;
			}
			case 2: {
				f.b.a.a.a.a controller = (f.b.a.a.a.a) target;
				// Variants 2 and 3 pass views v and s to their listeners, not the clicked view.
				controller.z.onClick(controller.v);
				return;
			}
			case 3: {
				f.b.a.a.a.a controller = (f.b.a.a.a.a) target;
				controller.A.onClick(controller.s);
				return;
			}
			default:
				throw null;
		}
	}
}
