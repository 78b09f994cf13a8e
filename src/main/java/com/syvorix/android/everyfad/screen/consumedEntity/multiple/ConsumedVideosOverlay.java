/*
 * An abstract ConsumedEntitiesOverlay subtype that adds no behavior of its own; it only forwards
 * the stack manager to the parent constructor.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.multiple;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import app.ui.stack2.StackManager;

public abstract class ConsumedVideosOverlay<E, G, CE extends ConsumedEntity> extends ConsumedEntitiesOverlay<E, G, CE>{

	public ConsumedVideosOverlay(StackManager layoutStackManager){
		super(layoutStackManager);
	}
}
