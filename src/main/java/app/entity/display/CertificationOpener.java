/*
 * Click handler for one certification. It first logs a select-content analytics event for the
 * certification, then starts CertificationStackItem with arguments built from that certification
 * and the view ids collected from the clicked view. Both the analytics and the design application
 * singletons must be initialized before a click, or SingletonNotInitializedException is thrown.
 */
package app.entity.display;

import android.content.Context;
import android.view.View;

import com.syvorix.android.everyfad.screen.certificationScreen.CertificationStackItem;
import com.syvorix.android.femaentities.entities.Certification;

import app.core.AnalyticsApplication;
import app.ui.theme.DesignApplication;
import app.ui.util.ViewIdUtils;
import app.base2.BaseApplication.SingletonNotInitializedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CertificationOpener extends Lambda<Unit> implements Function2<Context, View, Unit> {
	public final Certification certification;
	
	public CertificationOpener(final Certification certification) {
		super(2);
		this.certification = certification;
	}
	
	@Override
	public Unit invoke(final Context c, final View v) {
		final AnalyticsApplication analytics = AnalyticsApplication.instance;
		if (analytics == null) throw new SingletonNotInitializedException(AnalyticsApplication.class);
		// Logging runs before the design singleton is checked, so the event is recorded even if
		// starting the screen then throws.
		analytics.logSelectContent(certification);
		final DesignApplication design = DesignApplication.instance;
		if (design == null) throw new SingletonNotInitializedException(DesignApplication.class);
		// 8 is the default-argument mask
		DesignApplication.startItemOn$default(design, c, CertificationStackItem.class, CertificationStackItem.COMPANION.createArgs(certification), 0, ViewIdUtils.collectViewIds(v), 8);
		// Function2 requires a return value, so Unit.INSTANCE is returned after the side effects.
		return Unit.INSTANCE;
	}
}
