/*
 * Handles a click on a show status by logging the selection and then opening an explore screen
 * listing shows that have that status.
 */
package app.entity.display;

import android.content.Context;
import android.view.View;

import com.syvorix.android.everyfad.screen.EveryfadExploreBlockStackItem;
import com.syvorix.android.femaentities.entities.ExploreBlockType;
import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.ShowStatus;

import app.core.AnalyticsApplication;
import app.explore.ExploreBlock2;
import app.ui.theme.DesignApplication;
import app.ui.util.ViewIdUtils;
import app.base2.BaseApplication.MissingApplicationException;
import kotlin.collections.SetsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ShowStatusClickAction extends Lambda<Unit> implements Function2<Context, View, Unit> {

	public final ShowStatus status;

	public ShowStatusClickAction(ShowStatus status) {
		super(2);
		this.status = status;
	}

	@Override
	public Unit invoke(Context c, View view) {
		// Both application instances must exist; if either is missing the click throws
		// MissingApplicationException, and because logging comes first, a missing navigator still
		// leaves the selection logged.
		AnalyticsApplication analytics = AnalyticsApplication.instance;
		if (analytics == null) {
			throw new MissingApplicationException(AnalyticsApplication.class);
		}
		analytics.logSelectContent(status);
		DesignApplication navigator = DesignApplication.instance;
		if (navigator == null) {
			throw new MissingApplicationException(DesignApplication.class);
		}
		// The explore block is built from the show-status block type, the show entity type uid and
		// this status's uid, and the ids collected from the clicked view are passed along.
		DesignApplication.startItemOn(navigator, c, EveryfadExploreBlockStackItem.class, EveryfadExploreBlockStackItem.Companion.createArguments(new ExploreBlock2(
				ExploreBlockType.StaticExploreBlockType.SHOW_STATUS,
				SetsKt.setOf(Show.Companion.getEntityTypeUid()),
				SetsKt.setOf(status.getUid())
		), false), 0, ViewIdUtils.collectViewIds(view), 8);
		return Unit.INSTANCE;
	}
}
