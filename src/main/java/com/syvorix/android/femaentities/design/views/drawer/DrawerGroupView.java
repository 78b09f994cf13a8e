/*
 * Hosts an expandable group of drawer rows in a RecyclerView that does not scroll, and draws a
 * thin divider along its bottom edge. The inner GroupAdapter asks the subclass for the row count
 * and row binding through getItemCount and bindItem, and creates each row with createItemView.
 * When the observer registered on open fires, the open state is written to the default
 * SharedPreferences under preferenceKey, but only if a key has been set.
 */
package com.syvorix.android.femaentities.design.views.drawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.entity.view.ListRowView;
import app.ui.entity.view.TintableIcon;
import app.list.async.AsyncAdapter;
import app.list.async.RecyclerViewExtensionsKt;
import app.ui.util.Dimens;
import app.ui.widget2.ExpandableLayout;

import app.util.ViewUtils;

import kotlin.Unit;

public abstract class DrawerGroupView extends ExpandableLayout {

	/**
	 * Fills the bottom padding strip in draw; its colour is set only by setSoftDivider, which the
	 * constructor calls with true.
	 */
	public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final RecyclerView recyclerView;
	public final AsyncAdapter<?> adapter;
	/**
	 * Key under which savePreferences stores the open state; while it is null, nothing is saved.
	 */
	@Nullable public String preferenceKey;

	public DrawerGroupView(@NonNull Context context) {
		super(context);
		// A ViewGroup that will not draw skips its own draw pass, so this flag must be cleared for
		// the divider override to run.
		setWillNotDraw(false);
		// This 1dp bottom padding is the strip the divider paints.
		setPadding(0, 0, 0, Dimens.DP1);
		setHideWhenCollapsed(true);
		setAnimationDuration(250);
		setSoftDivider(true);

		recyclerView = new RecyclerView(context);
		// Vertical scrolling is off, so the list never scrolls by itself; together with the
		// unspecified height in onMeasure it takes its full content height.
		recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});

		adapter = new GroupAdapter();
		recyclerView.setAdapter(adapter);
		addView(recyclerView);

		// Each callback from the observer on open passes this view to the static saveState, which
		// saves only when preferenceKey is set.
		ViewUtils.observe(this, open, (v, val) -> {
			saveState(v);
			return Unit.INSTANCE;
		});
	}

	public final void savePreferences() {
		if (preferenceKey != null) {
			// apply() writes in the background and returns at once, so calling this from the UI
			// thread does not block it.
			PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
				.putBoolean(preferenceKey, open.getValue())
				.apply();
		}
	}

	@Override
	public void draw(@NonNull Canvas canvas) {
		super.draw(canvas);
		// Drawn after super.draw, so it lies over any child, from getHeight() minus the bottom
		// padding down to the bottom edge; with the 1dp padding this is a 1dp line across the full
		// width.
		canvas.drawRect(0, getHeight() - getPaddingBottom(), getWidth(), getHeight(), dividerPaint);
	}

	public abstract void bindItem(@NonNull ListRowView<?> view, int position);

	public abstract int getItemCount();

	@NonNull
	public ListRowView<?> createItemView() {
		return new TintableIcon(getContext());
	}

	/**
	 * Only the height spec is replaced and the width spec passes through as given, so a parent's
	 * height limit never cuts off rows.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is measured unconstrained, with a very large size hint
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(10_000_000, MeasureSpec.UNSPECIFIED));
	}

	public final void setSoftDivider(boolean softDivider) {
		// Both colours are black; the soft one has alpha 0x10 (16 of 255) and the other has 0x27
		// (39 of 255).
		dividerPaint.setColor(softDivider ? 0x10000000 : 0x27000000);
	}

	/**
	 * Subclasses never touch this adapter; they only implement the abstract methods that it
	 * forwards to.
	 */
	public final class GroupAdapter extends AsyncAdapter<app.list.async.ViewHolder<ListRowView<?>>> {

		@Override
		public int getItemCount() {
			return DrawerGroupView.this.getItemCount();
		}

		@NonNull
		@Override
		public app.list.async.ViewHolder<ListRowView<?>> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			ListRowView<?> view = createItemView();
			// Every row is indented one level, whatever view createItemView returns.
			view.setIndentation(1);
			RecyclerViewExtensionsKt.matchParentWidth(null, view);
			return new app.list.async.ViewHolder<>(view);
		}

		@Override
		public void onBindViewHolder(@NonNull app.list.async.ViewHolder<ListRowView<?>> holder, int position) {
			bindItem(holder.view, position);
		}
	}

	/**
	 * Static so that the observer lambda in the constructor can call it with the view it is given;
	 * it only forwards to savePreferences.
	 */
	public static void saveState(DrawerGroupView owner) {
		owner.savePreferences();
	}
}
