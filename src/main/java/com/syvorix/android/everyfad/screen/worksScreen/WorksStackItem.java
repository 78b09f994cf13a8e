/*
 * Builds a stack screen that lists a person's works as tabs, one per work type. Everything on the
 * screen comes from personObservable, which has no source until onInitialize finds a person uid in
 * its arguments. worksInfoObservable derives the grouped works from that person through
 * PersonCombiner. The constructor feeds that result through WorksTabsBuilder into the tab source.
 * The toolbar title and the blurred hero image are derived from the same person observable. Each
 * tab's view is a vertical list with one ItemData per subject entity, and each ItemData also
 * carries the subject that comes before it.
 */
package com.syvorix.android.everyfad.screen.worksScreen;

import app.dataflow.operators.ParcelUtil;
import app.util.ViewUtils;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;
import com.syvorix.android.femaentities.design.stackitems.BaseTabbedStackItem;
import com.syvorix.android.femaentities.entities.Person;

import app.account.AccountManager;
import app.core2.TaggedData;
import app.menu.icons.ImageAttributesKt;
import app.ui.works.stack.HashKeyFunction;
import app.ui.works.stack.WorksItemBinder;
import app.ui.works.stack.WorksViewFactory;
import app.person.mapping.PersonCombiner;
import app.person.mapping.WorkEntry;
import app.person.mapping.WorkType;
import app.person.mapping.WorksInfo;
import app.entity.Entity;
import app.ui.theme.DesignApplication;
import app.ui.stack2.StackManager;
import app.ui.widget.MatrixImageView;
import app.ui.widget.ToolbarStatusHolder;
import app.ui.widget.WrappedViewLayout;
import app.base2.BaseApplication.MissingInstanceException;
import app.image.transform.BlurTransformation;
import app.image.transform.IgnoreTransformation;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.recycler.fields.FieldRecyclerAdapter;


import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class WorksStackItem extends BaseTabbedStackItem {
	/**
	 * Single source of truth for the screen; title, hero image and tabs all chain off it.
	 */
	public final MutableObservable<TaggedData<Person>> personObservable = FlowKt.emptyState();
	/**
	 * Holds the works of the current person, grouped by work type. It updates whenever
	 * personObservable changes.
	 */
	public final Observable<WorksInfo> worksInfoObservable =
			personObservable.flatMap(new PersonCombiner(false));
	
	public WorksStackItem(@NonNull final StackManager layoutStackManager) {
		super(layoutStackManager, false);
		// Wiring this in the constructor means the tabs exist as soon as a person is set, whether
		// or not the views have been created yet.
		tabsSource.setSource(worksInfoObservable.mapTo(WorksTabsBuilder.INSTANCE));
	}
	
	@Override
	public void onInitialize(final Bundle args) {
		// Without the uid key, or with null args, no source is set, so the title, image and tabs
		// never receive a person.
		if (args != null && args.containsKey("EXTRA_PERSON_UID")) {
			// requireNonNull throws NullPointerException when the key is present but maps to null.
			final Person person = (Person) Person.Companion.getInstance(
					Objects.requireNonNull(args.getString("EXTRA_PERSON_UID")));
			final AccountManager accountManager = AccountManager.instance;
			if (accountManager == null) {
				throw new MissingInstanceException(AccountManager.class);
			}
			// Tagging the person with the current user is what lets PersonNameGetter resolve the
			// name for that user.
			personObservable.setSource(ViewUtils.tagWithCurrentUser(accountManager.data.user, person));
		}
	}
	
	@NonNull
	@Override
	public ToolbarStatusHolder createToolbarView() {
		final ToolbarStatusHolder toolbarView = super.createToolbarView();
		// Chain: tagged person, then name via PersonNameGetter, then "works of" text via
		// WorksTitleFormatter, bound as a flow to the title text.
		toolbarView.getWrappedView().getToolbar().titleText
				.bindTo(personObservable.flatMap(PersonNameGetter.INSTANCE).mapTo(WorksTitleFormatter.INSTANCE).toFlow());
		return toolbarView;
	}
	
	@Override
	public boolean isOverlay() {
		return false;
	}
	
	@NonNull
	@Override
	public WrappedViewLayout<? extends MatrixImageView> createHeroView() {
		final WrappedViewLayout<? extends MatrixImageView> view = super.createHeroView();
		final MatrixImageView matrixImage = Objects.requireNonNull(view.getWrappedView());
		// mask 8: the last argument takes its default value
		final BlurTransformation blurTransform = new BlurTransformation(getContext(), 10, 4, 0.0F, 8);
		// The blur is wrapped in IgnoreTransformation and held in a state observable, which is the
		// form bindImage accepts for its transform argument.
		final MutableObservable imageTransform = FlowKt.stateOf(new IgnoreTransformation(blurTransform));
		// The image source is the person's best profile image, converted to an image attribute
		// before binding.
		ViewUtils.bindImage(matrixImage, ImageAttributesKt.toImageAttribute(personObservable.flatMap(PersonImageGetter.INSTANCE)), imageTransform);
		return view;
	}
	
	@NonNull
	@Override
	public View newPrimaryView() {
		// Each call builds a new hero view rather than reusing one.
		return createHeroView();
	}
	
	@NonNull
	@Override
	public View newSecondaryView() {
		return createToolbarView();
	}
	
	/**
	 * One tab per work type of a given WorksInfo. The tab title follows the work type's label.
	 */
	public static final class WorkTypeTab extends TabInfo {
		@NonNull
		public final WorksInfo worksInfo;
		@NonNull
		public final WorkType workType;
		
		public WorkTypeTab(@NonNull final WorksInfo worksInfo, @NonNull final WorkType workType) {
			this.worksInfo = worksInfo;
			this.workType = workType;
			title.bindTo(workType.label.toFlow());
		}
		
		@NonNull
		@Override
		public View createView(@NonNull final Context context) {
			// The view is built fresh for each call, and its items are a snapshot of worksInfo at
			// this moment.
			final PaddedRecyclerView view = new PaddedRecyclerView(context);
			
			// Every DesignApplication.instance read is checked separately, and each check throws
			// MissingInstanceException when the instance is absent.
			final DesignApplication app = DesignApplication.instance;
			if (app == null) {
				throw new MissingInstanceException(DesignApplication.class);
			}
			// Sets the start padding to medium, then horizontal padding to medium, then bottom
			// padding to large.
			view.startPadding.setValue(app.mediumPadding);
			final DesignApplication app2 = DesignApplication.instance;
			if (app2 == null) {
				throw new MissingInstanceException(DesignApplication.class);
			}
			ViewUtils.setHorizontalPadding(view, app2.mediumPadding);
			final DesignApplication app3 = DesignApplication.instance;
			if (app3 == null) {
				throw new MissingInstanceException(DesignApplication.class);
			}
			ViewUtils.setPaddingBottom(view, app3.largePadding);
			
			view.setApplyDefaultBehaviorInLayoutManager(true);
			view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
			
			// MapsKt.getValue throws NoSuchElementException when workType is not a key.
			// WorksTabsBuilder only makes tabs for keys of the same map, so the key is present.
			final List<Map.Entry<Entity, List<WorkEntry<?>>>> entries =
					CollectionsKt.toList(MapsKt.getValue(worksInfo.getGroupedWorks(), workType).entrySet());
			// collectionSizeOrDefault returns the list size here, so the capacity matches the
			// entry count exactly.
			final List<ItemData> items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entries, 10));
			int index = 0;
			// Example: with entries [A, B, C] the items are (0, prev null, A), (1, prev A, B) and
			// (2, prev B, C). getOrNull(-1) gives null for the first entry.
			for (final Map.Entry<Entity, List<WorkEntry<?>>> entry : entries) {
				items.add(
						new ItemData(
								index, worksInfo, CollectionsKt.getOrNull(entries, index - 1) != null ?
								CollectionsKt.getOrNull(entries, index - 1).getKey() :
								null,
								entry.getKey(), entry.getValue()
						)
				);
				++index;
			}
			// Hands the items to a field-backed adapter, together with the hash key function, the
			// view factory and a binder that receives this tab and the context.
			view.setAdapter(
					FieldRecyclerAdapter.create(
							ParcelUtil.findOrCreateField(items),
							HashKeyFunction.INSTANCE,
							WorksViewFactory.INSTANCE,
							new WorksItemBinder(this, context)
					)
			);
			return view;
		}
		
		/**
		 * Immutable row model for one subject. previousSubject is null only for the first row.
		 */
		public static final class ItemData {
			public final int index;
			@NonNull
			public final WorksInfo worksInfo;
			@Nullable
			public final Entity previousSubject;
			@NonNull
			public final Entity subject;
			@NonNull
			public final List<WorkEntry<?>> workEntries;
			
			public ItemData(
					final int index, @NonNull final WorksInfo worksInfo,
					@Nullable final Entity previousSubject, @NonNull final Entity subject,
					@NonNull final List<? extends WorkEntry<?>> workEntries
			) {
				this.index = index;
				this.worksInfo = worksInfo;
				this.previousSubject = previousSubject;
				this.subject = subject;
				// This is an unchecked cast of the same list, so the entries are stored by
				// reference and not copied.
				this.workEntries = (List<WorkEntry<?>>) (List) workEntries;
			}
			
			@Override
			public boolean equals(final Object o) {
				if (this == o) {
					return true;
				} else if (o instanceof ItemData) {
					final ItemData it = (ItemData) o;
					// All five fields take part, so rows with equal content and index compare
					// equal even across separate createView calls.
					return this.index == it.index &&
							Objects.equals(this.worksInfo, it.worksInfo) &&
							Objects.equals(this.previousSubject, it.previousSubject) &&
							Objects.equals(this.subject, it.subject) &&
							Objects.equals(this.workEntries, it.workEntries);
				} else {
					return false;
				}
			}
			
			@Override
			public int hashCode() {
				// Standard 31-multiplier hash seeded with the index. For index 2 it starts at 2,
				// then becomes 2*31 plus the worksInfo hash, and so on through the remaining
				// fields.
				int result = this.index;
				result = result * 31 + (this.worksInfo != null ? this.worksInfo.hashCode() : 0);
				result = result * 31 + (this.previousSubject != null ? this.previousSubject.hashCode() : 0);
				result = result * 31 + (this.subject != null ? this.subject.hashCode() : 0);
				result = result * 31 + (this.workEntries != null ? this.workEntries.hashCode() : 0);
				return result;
			}
			
			@NonNull
			@Override
			public String toString() {
				return "ItemData(index=" + this.index + ", worksInfo=" + this.worksInfo +
						", previousSubject=" + this.previousSubject + ", subject=" + this.subject +
						", workEntries=" + this.workEntries + ')';
			}
		}
	}
}
