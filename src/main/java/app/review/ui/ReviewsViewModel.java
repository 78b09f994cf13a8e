package app.review.ui;

import android.view.View;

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

/**
 * Concatenates the first adapter with the paged review list and hides everything once the subject
 * is consumed.
 */
public final class ReviewsViewModel extends ConcatAdapter {
    public static final Companion Companion = new Companion(null);
    public static final long idBase;
    public static final long idAvatar;
    public static final long idName;
    public static final long idStars;
    public static final long idCount;
    public final Field2<ExploreViewModel> reviews;
    public final AdsState presenter;
    public final LoadingAdapter<?, ExploreContext, ExploreViewModel> dataSource;
    public final WritableField<Boolean> consumedState;
    public boolean consumed;
    public final ChangeListener<Boolean> consumedListener;

    // Ids are shifted past Integer.MAX_VALUE
    static {
        long offset = Integer.MAX_VALUE;
        idBase = ViewIdUtils.newId() + offset;
        idAvatar = View.generateViewId() + offset;
        idName = View.generateViewId() + offset;
        idStars = View.generateViewId() + offset;
        idCount = offset + View.generateViewId();
    }

    public ReviewsViewModel(Field2 reviews, AdsState presenter, FieldRecyclerAdapter firstAdapter, LoadingAdapter dataSource, DefaultConstructorMarker marker) {
        super((java.util.List) CollectionsKt.listOf(new RecyclerView.Adapter[]{firstAdapter, dataSource}));
        this.reviews = reviews;
        this.presenter = presenter;
        this.dataSource = dataSource;
        consumedState = new ObservableField<>(Boolean.FALSE);
        // Starts as the field's initial value (false). Later changes arrive through the listener
        // registered below.
        consumed = consumedState.getValue().booleanValue();
        consumedListener = new SpoilerFlagListener(this);
        // Stable ids rely on the fixed ids above staying distinct from item ids.
        setHasStableIds(true);
        // Registered last, after the listener field is assigned.
        consumedState.getListeners().addListener(consumedListener);
    }

    @Override
    public int getItemCount() {
        // Reports no rows at all while consumed, so neither the first adapter nor the list shows.
        return consumed ? 0 : super.getItemCount();
    }

    /**
     * Value holder for the user, the subject and the ratings provider. Equality and hash use all
     * three fields.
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
            // Standard 31-multiplier hash over the three fields in declaration order, with a null
            // field counting as 0.
            int userHash;
            int subjectHash;
            UserAccount userAccount = this.user;
            int providerHash = 0;
            if (userAccount != null) {
                userHash = userAccount.hashCode();
            } else {
                userHash = 0;
            }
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
    }
}
