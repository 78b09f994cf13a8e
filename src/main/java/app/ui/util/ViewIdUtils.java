package app.ui.util;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdUtils {
	public static final AtomicInteger idCounter = new AtomicInteger(1);

	public static int ensureViewId(@NotNull View view) {
		// An existing id is kept. Only a view with NO_ID gets a generated id, which changes the
		// view itself.
		if(view.getId() == View.NO_ID) {
			view.setId(View.generateViewId());
		}
		return view.getId();
	}

	public static @NotNull Set<Integer> collectViewIds(@NotNull Collection<View> views) {
		// Null entries are skipped, and duplicate ids collapse into one entry.
		HashSet<Integer> ids = new HashSet<>(views.size());
		for(View view : views) {
			if(view != null) {
				ids.add(ensureViewId(view));
			}
		}
		return ids;
	}

	public static @NotNull Set<Integer> collectViewIds(@NotNull View... views) {
		HashSet<Integer> ids = new HashSet<>(views.length);
		for(View view : views) {
			// Same rules as the collection overload: nulls are skipped and ids may be assigned.
			if(view != null) {
				ids.add(ensureViewId(view));
			}
		}
		return ids;
	}

	public static int generateViewId() {
		// This is Android API 17
		return View.generateViewId();
	}

	/**
	 * Gives the view and every view below it an id where it has none (ensureViewId), so that they
	 * can be told apart by id.
	 */
	public static void ensureIds(@NotNull View view) {
		ensureViewId(view);
		if (view instanceof android.view.ViewGroup) {
			final android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				ensureIds(group.getChildAt(i));
			}
		}
	}

	/**
	 * The view's id, given one first if it has none (ensureViewId).
	 */
	public static int idOf(@NotNull View view) {
		return ensureViewId(view);
	}

	/**
	 * A new view id (generateViewId).
	 */
	public static int newId() {
		return generateViewId();
	}
}
