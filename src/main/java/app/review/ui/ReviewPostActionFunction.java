/*
 * Combines four loaded inputs into an explore view model listing reviews. It builds an AND of
 * filters for the subject, the review post context and a text filter, optionally an OR over the
 * chosen languages and an exclusion of the user's own posts, then pairs it with the chosen sorter
 * over ReviewPost and TraktComment entities.
 */
package app.review.ui;

import com.syvorix.android.femaentities.entities.Language;
import com.syvorix.android.femaentities.entities.ReviewPost;
import com.syvorix.android.femaentities.entities.TraktComment;
import com.syvorix.android.femaentities.entities.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.account.UserAccount;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.entity.EntityType2;
import app.explore.CustomExploreBuilder;
import app.explore.ExploreParams;
import app.explore.ExploreViewModel;
import app.filter.AndFilter;
import app.filter.PostContextFilter;
import app.filter.Filter2;
import app.filter.PostTextFilter;
import app.filter.LanguageFilter;
import app.filter.OrFilter;
import app.filter.PostExcludeUserFilter;
import app.filter.SubjectFilter;
import app.filter.rating.Sorter2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Builds the explore view model that lists the reviews of the subject */
public final class ReviewPostActionFunction extends Lambda<ExploreViewModel> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, ExploreViewModel> {
    public ReviewPostActionFunction() {
        super(2);
    }

    @Override
    public ExploreViewModel invoke(WorkContext $this$rawTransform, List list) {
        // The list must hold, in order, explore params, reviews info, the locale set and the sort
        // option; any other order fails at the casts.
        Object params = ((Loaded) list.get(0)).value;
        Object info = ((Loaded) list.get(1)).value;
        Object localeInfo = ((Loaded) list.get(2)).value;
        ReviewSettings.SortOption s = (ReviewSettings.SortOption) ((Loaded) list.get(3)).value;
        Set localeInfo1 = (Set)localeInfo;
        ReviewsViewModel.ReviewsInfo reviewsInfo = (ReviewsViewModel.ReviewsInfo)info;
        ExploreParams params1 = (ExploreParams)params;

        List<Filter2> filters = kotlin.collections.CollectionsKt.mutableListOf(new Filter2[]{
                new SubjectFilter(reviewsInfo.subject),
                new PostContextFilter("review"),
                new PostTextFilter(true)});
        // An empty locale set adds no language filter, so all languages match. For two locales the
        // OR holds two LanguageFilters by uid, and a non-local user then gives five AND terms in
        // all.
        if (!localeInfo1.isEmpty()) {
            // Capacity is the set's size, via collectionSizeOrDefault.
            List userLocaleFilter = new ArrayList<Filter2>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(localeInfo1, 10));
            for (Language locale: (Iterable<Language>) localeInfo1) {
                userLocaleFilter.add(new LanguageFilter(locale.getUid()));
            }
            filters.add(new OrFilter(userLocaleFilter));
        }
        // For a non-local account the user's own posts are filtered out of the list.
        if (!reviewsInfo.user.isLocal()) {
            User user = reviewsInfo.user.user;
            Intrinsics.checkNotNullExpressionValue(user, "i.user.user");
            filters.add(new PostExcludeUserFilter(user));
        }

        UserAccount user2 = reviewsInfo.user;

        AndFilter filter2 = new AndFilter(filters);
        Sorter2 sorter3 = s.sorter;
        Set<EntityType2> entityTypes= kotlin.collections.SetsKt.setOf(new EntityType2[]{ReviewPost.Companion, TraktComment.Companion});
        CustomExploreBuilder customizer = new CustomExploreBuilder(filter2, sorter3, entityTypes);
        return ExploreViewModel.getOrCreate(user2, params1, customizer.build());
    }

}
