/*
 * Paged adapter for a list of production companies with a single section whose cards all read from
 * one shared observable. It creates either a progress frame or a production company card depending
 * on the view type, and only card rows can be selected. Sections carry no hide or loading
 * condition and need no binding beyond a null check.
 */
package productioncompany.list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvorix.android.femaentities.entities.ProductionCompany;

import app.dataflow.Field2;
import app.data.async.Observable;
import app.util.ViewUtils;
import app.list.async.ViewHolder;
import app.ui.card.ProductionCompanyView;
import app.ui.card.ProgressFrame;
import app.ui.list.PagedLoadAdapter;
import app.ui.list.SelectionPredicate;

import kotlin.jvm.internal.Intrinsics;

public final class ProductionCompanyAdapter extends PagedLoadAdapter implements SelectionPredicate {
    // view type 1 is the production company card, 0 the progress frame
    public static final int[] viewTypes = {1};
    public final Context context;
    public final Observable<ProductionCompany> productionCompanies;

    @Override
    public boolean isSelectable(int position) {
        // Selection follows the view type, so progress rows are never selectable.
        return getItemViewType(position) == 1;
    }

    @Override
    public int getSectionViewType(int sectionId) {
        return viewTypes[sectionId];
    }

    @Override
    public long getSectionId(int sectionIndex) {
        // Maps a section index to a negative id: index 0 gives -2 and index 1 gives -3.
        return (long) (-sectionIndex - 2);
    }

    @Override
    public int getSectionCount() {
        // Equals the length of viewTypes, which is one.
        return viewTypes.length;
    }

    @Override
    public Field2<Boolean> getHideCondition(int sectionId) {
        return null;
    }

    @Override
    public Field2<Boolean> getLoadingCondition(int sectionId) {
        return null;
    }

    @Override
    public void bindSection(RecyclerView.ViewHolder holder, int sectionId) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewHolder holder;
        // Progress frames are obtained from a shared prefetcher for this context instead of being
        // built fresh each time.
        if (viewType == 0) {
            ProgressFrame.Companion companion = ProgressFrame.Companion;
            holder = new ViewHolder<>(ProgressFrame.prefetcher.obtain(this.context));
        } else if (viewType == 1) {
            Context context = this.context;
            ProductionCompanyView productionCompanyView = new ProductionCompanyView(context);
            // Each new card gets the same productionCompanies observable as its source, so every
            // card reads one shared stream.
            productionCompanyView.getProductionCompany().setSource(this.productionCompanies);
            holder = new ViewHolder<>(productionCompanyView);
        } else {
            // Any view type other than 0 or 1 fails at once with the unknown type in the message.
            throw new IllegalStateException("Unknown view type " + viewType);
        }
        ViewUtils.attachToParent(holder, parent);
        return holder;
    }

    public ProductionCompanyAdapter(Context context, Observable<ProductionCompany> productionCompany) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(productionCompany, "productionCompany");
        this.context = context;
        this.productionCompanies = productionCompany;
        // reset() runs only after context and the observable are stored, so both are already set
        // while it runs.
        reset();
    }

}
