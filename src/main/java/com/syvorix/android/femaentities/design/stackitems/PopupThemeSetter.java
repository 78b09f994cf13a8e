/*
 * Sets a toolbar's popup theme from a dark-mode flag: true picks the dark AppCompat overlay and
 * false the light one. It changes the toolbar held from construction and ignores the receiver
 * argument.
 */
package com.syvorix.android.femaentities.design.stackitems;

import androidx.appcompat.widget.Toolbar;

import fema.moviesfad.R;
import app.ui.widget.ToolbarContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PopupThemeSetter extends Lambda<Unit> implements Function2<ToolbarContainer, Boolean, Unit> {
	public final ToolbarContainer tabbedToolbar;
	
	public PopupThemeSetter(ToolbarContainer tabbedToolbar) {
		super(2);
		this.tabbedToolbar = tabbedToolbar;
	}
	
	@Override
	public Unit invoke(ToolbarContainer receiver, Boolean dark) {
		Toolbar toolbar = tabbedToolbar.getToolbar();
		boolean darkTheme = dark;
		toolbar.setPopupTheme(darkTheme ? R.style.ThemeOverlay_AppCompat_Dark : R.style.ThemeOverlay_AppCompat_Light);
		return Unit.INSTANCE;
	}
}
