/*
 * Holds the review preferences as app-wide static fields backed by the default shared preferences,
 * plus the delete-post flow. The sort choice is stored as a string and exposed as a SortOption
 * through a two-way mapping built from ParseSortOption and SortOptionNamer. Deleting starts at
 * showDeleteDialog; its positive button hands off to DeletePostListener, which ends in deletePost.
 */
package app.review.ui;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.syvorix.android.femaentities.entities.Language;
import com.syvorix.android.femaentities.entities.Post;
import com.syvorix.android.femaentities.entities.User;

import org.jetbrains.annotations.NotNull;

import app.base2.BaseApplication;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.dataflow.MutableField;
import app.filter.rating.PostControversialSorter;
import app.filter.rating.PostHotSorter;
import app.filter.rating.PostReviewRatingSorter;
import app.filter.rating.PostUpvotesSorter;
import app.filter.rating.PostWhenSorter;
import app.filter.rating.Sorter2;
import app.prefs.FlowProvider;
import app.ui.util.TaskRunner;
import app.ui.util.ViewStyles;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Some preferences & common review operations home. */
public final class ReviewSettings {
    public static final ReviewSettings INSTANCE = new ReviewSettings();
    public static final Language language = Language.Companion.getInstance("5946f819-3855-11e6-9853-0amyMjQjFsSW4erEN1puta4Q");

    /**
     * Built when the class loads, so BaseApplication.get() must already return the application
     * before any member here is used. Defaults to false.
     */
    public static final FlowProvider<Boolean> hideUnconsumedReviews = ViewUtils.booleanPreference(PreferenceManager.getDefaultSharedPreferences(BaseApplication.get()), ViewUtils.getString(StringResources2.everyfad_preference_key_hide_reviews_for_not_consumed), false);
    /**
     * Defaults to true, so English posts are shown until the user turns them off.
     */
    public static final FlowProvider<Boolean> showEnglishPosts = ViewUtils.booleanPreference(PreferenceManager.getDefaultSharedPreferences(BaseApplication.get()), ViewUtils.getString(StringResources2.everyfad_preference_key_post_show_english_posts), true);
    /**
     * An absent stored value reads as "HOT", which matches ParseSortOption's fallback.
     */
    public static final FlowProvider<String> reviewSortPref = ViewUtils.orDefault(ViewUtils.stringPreference(PreferenceManager.getDefaultSharedPreferences(BaseApplication.get()), ViewUtils.getString(StringResources2.everyfad_preference_key_post_review_option)), SortOption.HOT.name());
    /**
     * Reading parses the stored string and writing stores the enum name: choosing NEW saves "NEW",
     * and a stale or disabled name reads back as HOT.
     */
    public static final MutableField<SortOption> reviewSortOption = reviewSortPref.getUnsafeMutable()
            .mapBidirectional(ParseSortOption.INSTANCE, SortOptionNamer.INSTANCE);

    /**
     * Runs a PostEventTask for the post, shows the deleted toast, and then calls onDeleted, in
     * that order.
     */
    public static void deletePost(ReviewSettings $this, final User user, final Post post, final Context context, final Function0<Unit> onDeleted) {
        TaskRunner.run(new PostEventTask(user, post));
        Toast.makeText(context, StringResources2.everyfad_post_deleted, Toast.LENGTH_SHORT).show();

        onDeleted.invoke();
    }

    /**
     * Only builds and shows the confirmation; cancel closes it, and the delete runs in
     * DeletePostListener once the user confirms.
     */
    public final void showDeleteDialog(@NotNull Context context, @NotNull final User user, @NotNull final Post post, @NotNull final Function0<Unit> onDeleted) {
        final AlertDialog.Builder b = ViewStyles.createThemedContext(context, null, 2);
        b.setMessage(StringResources2.everyfad_delete_post_question);
        b.setPositiveButton(StringResources2.everyfad_delete, new DeletePostListener(post, user, context, onDeleted));
        b.setNegativeButton(android.R.string.cancel, null);
        b.show();
    }

    /**
     * Each option carries its menu icon, its title, whether it is offered, and the sorter it uses.
     * The enum names double as the stored preference value, so renaming a constant makes choices
     * saved earlier read back as HOT.
     */
    public enum SortOption {
        HOT(DrawableIds.ic_hot_black_24dp, StringResources2.everyfad_post_sort_hot, true, new PostHotSorter(false)),
        BEST(DrawableIds.ic_best_black_24dp, StringResources2.everyfad_post_sort_best, true, new PostUpvotesSorter(true)),
        NEW(DrawableIds.ic_new_releases_black_24dp, StringResources2.everyfad_post_sort_new, true, new PostWhenSorter(true)),
        CONTROVERSIAL(DrawableIds.ic_controversial_black_24dp, StringResources2.everyfad_post_sort_controversial, true, new PostControversialSorter(false)),
        HIGHEST_RATE(DrawableIds.ic_thumb_up_black_24dp, StringResources2.everyfad_post_sort_highest_rate, true, new PostReviewRatingSorter(true)),
        LOWEST_RATE(DrawableIds.ic_thumb_down_black_24dp, StringResources2.everyfad_post_sort_lowest_rate, true, new PostReviewRatingSorter(false));

        public final int iconRes;
        public final int titleRes;
        /**
         * Disabled options are left out of the menu and are never matched by ParseSortOption.
         */
        public final boolean enabled;
        public final Sorter2 sorter;

        SortOption(int iconRes, int titleRes, boolean enabled, Sorter2 sorter) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.enabled = enabled;
            this.sorter = sorter;
        }
    }
}
