/*
 * Handles the save dialog's buttons: choice 0 saves the overlay's options and then removes it from
 * its stack, choice 1 only removes it.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.options;

import android.content.DialogInterface;

import app.ui.stack2.StackScreen;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
		public final int choice;
		public final Object overlay;
		
		public DialogChoiceListener(int choice, Object overlay) {
			this.choice = choice;
			this.overlay = overlay;
		}
		
		@Override
		public final void onClick(DialogInterface dialog, int which) {
			switch (choice) {
				case 0: {
					ConsumedOptionsOverlay.saveOptions((ConsumedOptionsOverlay) overlay);
					StackScreen screen = (ConsumedOptionsOverlay) overlay;
					screen.stack.remove(screen);
					return;
				}
				case 1: {
					StackScreen screen = (ConsumedOptionsOverlay) overlay;
					screen.stack.remove(screen);
					return;
				}
				// Any other choice throws a NullPointerException, since throw null raises one.
				default: throw null;
			}
		}
	}
