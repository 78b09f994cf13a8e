package app.entity.action;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.base2.BaseApplication.NotInitializedException;
import app.core.AnalyticsApplication;
import app.data.async.Observable;
import app.entity.Entity;
import app.menu.icons.ClickHandler;
import app.ui.stack2.StackScreen;
import app.ui.theme.DesignApplication;
import app.ui.util.ViewIdUtils;
import data.result.transform.FlowKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The click of an entity item: records the open, then starts the entity's screen with the ids of
 * the clicked view. Both application singletons must be set before any click, or the click throws
 * NotInitializedException.
 */
public final class EntityScreenOpener extends Lambda<Unit> implements Function2<Context, View, Unit> {
	public final Entity entity;
	public final Class<? extends StackScreen> screenClass;
	public final Bundle arguments;

	public EntityScreenOpener(Entity entity, Class<? extends StackScreen> screenClass, Bundle arguments) {
		super(2);
		this.entity = entity;
		this.screenClass = screenClass;
		this.arguments = arguments;
	}

	/**
	 * The fixed click action of an item, as a model's getActions gives it.
	 */
	public static Observable<ClickHandler> of(Entity entity, Class<? extends StackScreen> screenClass, Bundle arguments) {
		return FlowKt.attributeOfValue(ClickHandler.Companion.createAction(new EntityScreenOpener(entity, screenClass, arguments)));
	}

	@Override
	public Unit invoke(Context c, View v) {
		Intrinsics.checkParameterIsNotNull(c, "c");
		AnalyticsApplication analytics = AnalyticsApplication.instance;
		if (analytics == null) {
			throw new NotInitializedException(AnalyticsApplication.class);
		}
		// Tracking runs first, so a missing DesignApplication still leaves the open recorded.
		analytics.logSelectContent(entity);
		DesignApplication design = DesignApplication.instance;
		if (design == null) {
			throw new NotInitializedException(DesignApplication.class);
		}
		design.startItem(c, screenClass, arguments, 0, ViewIdUtils.collectViewIds(v));
		return Unit.INSTANCE;
	}
}
