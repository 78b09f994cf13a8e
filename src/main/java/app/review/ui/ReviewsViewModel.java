/*
 * Adapter for a subject's reviews page that concatenates two lists. The first adapter holds the
 * banner row and the user's own review row; the loading adapter holds the other posts.
 * Companion.create builds every flow from a ReviewsInfo observable, and ReviewsInfo is a value
 * class of user, subject and ratings provider. The model is then bound to the hide-unconsumed
 * setting. While consumed is true, getItemCount reports zero, which empties the whole list. The
 * static ids are shared row and view ids for the page.
 */
package app.review.ui;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.data.async.FlowStrategies;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.Signal;
import app.data.async.WorkContext;
import app.dataflow.field.ConstantState;
import app.explore.ExploreParams;
import app.dataflow.operators.ParcelUtil;
import app.recycler.fields.ModelItem;
import app.recycler.fields.NoopBinder;
import app.recycler.fields.ViewType;
import app.ui.explore.PostAdapter;
import app.ui.list.ProgressBarType;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.recycler.fields.FieldRecyclerAdapter;
import app.dataflow.field.ObservableField;
import androidx.recyclerview.widget.RecyclerView;
import f.a.c.observer.ChangeListener;
import app.account.UserAccount;
import app.ui.util.ViewIdUtils;
import app.ui.list.ConcatAdapter;
import app.ui.list.LoadingAdapter;
import app.entity.ReadOnlyEntity;

import app.ads.banner.AdsState;
import app.explore.ExploreContext;
import app.explore.ExploreViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewsViewModel extends ConcatAdapter {
    public static final Companion Companion = new Companion(null);
    public static final long idBase;
    public static final long idAvatar;
    public static final long idName;
    public static final long idStars;
    public static final long idCount;
    /**
     * The reviews field is the explore model built from params, info, languages and sort option.
     */
    public final Field2<ExploreViewModel> reviews;
    public final AdsState presenter;
    public final LoadingAdapter<?, ExploreContext, ExploreViewModel> dataSource;
    /**
     * The consumedState field is bound in create to the hide-unconsumed setting.
     */
    public final WritableField<Boolean> consumedState;
    /**
     * The consumed field is the flag read by getItemCount.
     */
    public boolean consumed;
    public final ChangeListener<Boolean> consumedListener;

    // Ids are shifted past Integer.MAX_VALUE
    static {
        // Adding Integer.MAX_VALUE to a positive int id lifts it above every int value. Row ids
        // taken from post.hashCode() in RatingStateCombiner are ints, so they cannot collide with
        // these.
        long offset = Integer.MAX_VALUE;
        idBase = ViewIdUtils.newId() + offset;
        idAvatar = View.generateViewId() + offset;
        idName = View.generateViewId() + offset;
        idStars = View.generateViewId() + offset;
        idCount = offset + View.generateViewId();
    }

    public ReviewsViewModel(Field2 reviews, AdsState presenter, FieldRecyclerAdapter firstAdapter, LoadingAdapter dataSource, DefaultConstructorMarker marker) {
        // The first adapter comes before dataSource, so the banner and own-review rows stay above
        // the other posts.
        super((java.util.List) CollectionsKt.listOf(new RecyclerView.Adapter[]{firstAdapter, dataSource}));
        this.reviews = reviews;
        this.presenter = presenter;
        this.dataSource = dataSource;
        consumedState = new ObservableField<>(Boolean.FALSE);
        // The consumed field starts as the field's initial false; later changes of consumedState
        // reach this model through consumedListener.
        consumed = consumedState.getValue().booleanValue();
        consumedListener = new SpoilerFlagListener(this);
        // Stable ids let the ids set on ModelItems, such as idBase or post hash codes, identify
        // rows across updates.
        setHasStableIds(true);
        consumedState.getListeners().addListener(consumedListener);
    }

    @Override
    public int getItemCount() {
        // A true consumed flag hides every row from both adapters at once.
        return consumed ? 0 : super.getItemCount();
    }

    /**
     * Value class used as the page's input; equals and hashCode compare all three fields and
     * accept nulls.
     */
    public static final class ReviewsInfo {
        public final UserAccount user;
        public final ReadOnlyEntity subject;
        public final Object ratingsProvider;

        public ReviewsInfo(UserAccount user, ReadOnlyEntity subject, Object ratingsProvider) {
            this.user = user;
            this.subject = subject;
            this.ratingsProvider = ratingsProvider;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ReviewsInfo)) {
                return false;
            }
            ReviewsInfo reviewsInfo = (ReviewsInfo) obj;
            return Intrinsics.areEqual(this.user, reviewsInfo.user) && Intrinsics.areEqual(this.subject, reviewsInfo.subject) && Intrinsics.areEqual(this.ratingsProvider, reviewsInfo.ratingsProvider);
        }

        @Override
        public int hashCode() {
            int userHash;
            int subjectHash;
            UserAccount userAccount = this.user;
            int providerHash = 0;
            if (userAccount != null) {
                userHash = userAccount.hashCode();
            } else {
                userHash = 0;
            }
            // The hash is 31 × (31 × user + subject) + provider, with null fields counting 0. For
            // example, hashes 1, 2 and 3 give (31 + 2) × 31 + 3 = 1026.
            int result = userHash * 31;
            ReadOnlyEntity readOnlyEntity = this.subject;
            if (readOnlyEntity != null) {
                subjectHash = readOnlyEntity.hashCode();
            } else {
                subjectHash = 0;
            }
            result = (result + subjectHash) * 31;
            Object obj = this.ratingsProvider;
            if (obj != null) {
                providerHash = obj.hashCode();
            }
            return result + providerHash;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ReviewsInfo(");
            sb.append("user=");
            sb.append(this.user);
            sb.append(", ");
            sb.append("subject=");
            sb.append(this.subject);
            sb.append(", ");
            sb.append("ratingsProvider=");
            sb.append(this.ratingsProvider);
            sb.append(")");
            return sb.toString();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The reviews page of a subject: the user's own review first, then the posts of the others
         * in the languages the user reviews in (English as the setting says), in the chosen order.
         */
        public ReviewsViewModel create(Context context, Observable<ReviewsInfo> info) {
            // userSubject is reused for the locale lookup and for the consumed state.
            // userLanguages gives an empty set directly for an empty locale set, rather than
            // combining an empty array.
            Observable userSubject = info.mapTo(UserSubjectMapper.instance);
            // The languages of the locales the user reviews in
            Observable userLanguages = userSubject.flatMap((Function2) ItemLocalesFunction.instance).flatMap((Function2<WorkContext, Set, Observable>) (w, locales) ->
                    locales.isEmpty() ? FlowKt.attributeOfValue(Collections.emptySet()) : FlowKt.combineAttributes(
                            (Observable[]) CollectionsKt.map(locales, LocaleLanguageMapper.INSTANCE).toArray(new Observable[0]), FlowStrategies.ASYNC,
                            (Function2<WorkContext, List, Set>) (w2, list) -> new HashSet<>(CollectionsKt.map(list, (Loaded l) -> l.value))));
            // Merges the user's languages with the show-English setting into the language set for
            // the query.
            Observable languages = FlowKt.combineAttributes(new Observable[]{userLanguages, FlowKt.async(ReviewSettings.showEnglishPosts)},
                    FlowStrategies.ASYNC, new FavoriteLanguagesTransform());
            // Any change in the explore params, the info, the languages or the sort option yields
            // a new reviews model.
            Field2<ExploreViewModel> reviews = FlowKt.combineAttributes(new Observable[]{ExploreParams.paramsFlow, info, languages,
                    FlowKt.async(ReviewSettings.reviewSortOption)}, FlowStrategies.ASYNC, new ReviewPostActionFunction()).toFlow();
            // My own review, shown above the others' (never loading once the info is there)
            Observable<ModelItem> mine = FlowKt.combineAttributes(new Observable[]{FlowKt.attributeOfValue(Boolean.FALSE),
                    info.flatMap(ReviewEntryMapper.INSTANCE).flatMap(ReviewPairMapper.INSTANCE)}, FlowStrategies.ASYNC,
                    new RatingStateCombiner(ProgressBarType.instance, new ViewType<>(ReviewViewFactory.INSTANCE, ReviewPostBinder.INSTANCE)));
            // The banner's place, above my review while its ad shows
            AdsState ads = new AdsState();
            // The banner row uses a PositionedViewFactory over the same AdsState that is passed to
            // the model as presenter.
            Observable<ModelItem> banner = FlowKt.async(ads.showAds).mapTo(new OptionalRatingFunction(new ViewType<>(new PositionedViewFactory(ads), NoopBinder.INSTANCE)));
            Function1<Signal<ModelItem>, List> row = s -> s instanceof Loaded && ((Loaded) s).value != null
                    ? Collections.singletonList(((Loaded) s).value) : Collections.emptyList();
            // The row helper turns each signal into zero or one item: non-Loaded signals and null
            // values add nothing. The banner comes before the own review. Because mine's loading
            // flag is constant FALSE, an info without an own post adds no row.
            FieldRecyclerAdapter first = new FieldRecyclerAdapter(ParcelUtil.combineTwoFields(banner.asFlow(), mine.asFlow(),
                    (Function2<Signal<ModelItem>, Signal<ModelItem>, List>) (b, m) -> CollectionsKt.plus(row.invoke(b), (Iterable) row.invoke(m))), null);
            // The model starts with consumedState false. It is then bound to the setting through
            // ConsumedRatingLoader, so the list is empty whenever that chain yields true.
            ReviewsViewModel model = new ReviewsViewModel(reviews, ads, first, new PostAdapter<>(context, ConstantState.FALSE_STATE), null);
            // Hidden while the subject is not consumed, when the user asked so
            model.consumedState.bindTo(ReviewSettings.hideUnconsumedReviews.flatMap(new ConsumedRatingLoader(userSubject)));
            return model;
        }
    }
}
