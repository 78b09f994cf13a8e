/*
 * Hosts at most one child view and mirrors that child's scroll and visual-top fields into its own
 * trackers, so the fields returned by getScroll and getVisualTop exist before any child is set.
 * Saved hierarchy state that arrives while the frame is empty is parked in savedState and handed
 * to the child once setChild attaches it. When saving while still empty, the parked entries are
 * copied out so they survive another save and restore cycle.
 */
package app.ui.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import app.dataflow.FieldFactory;
import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import app.ui.theme.ScrollProvider;
import app.ui.theme.VisualTopProvider;

public class PageFrame extends FrameLayout implements ScrollProvider, VisualTopProvider {
    public SparseArray<Parcelable> savedState;
	public final WritableField<Float> scrollTracker;
    public final WritableField<Float> visualTopTracker;

	public PageFrame(final Context context) {
		super(context);

		this.scrollTracker = FieldFactory.wrapValue(0F);
        this.visualTopTracker = new ObservableField<>(0F);
	}

	public void setChild(View child) {
		// A second child is rejected, because the restore and save paths assume the only child
		// sits at index 0.
		if (this.getChildCount() > 0) {
			throw new IllegalStateException();
		} else {
			this.addView(child, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			if (child instanceof ScrollProvider) {
				// Only providers are bound; otherwise the tracker keeps its initial value of 0.
				this.scrollTracker.bindTo(((ScrollProvider) child).getScroll());
			}
            if (child instanceof VisualTopProvider) {
                this.visualTopTracker.bindTo(((VisualTopProvider) child).getVisualTop());
            }


			if (this.savedState != null) {
				child.restoreHierarchyState(this.savedState);
				this.savedState = null;
			}
		}
	}

	@Override
	public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
		super.dispatchRestoreInstanceState(container);
		if (this.getChildCount() > 0) {
			this.savedState = null;
			this.getChildAt(0).restoreHierarchyState(container);
		} else {
			// With no child yet, the whole container is kept and later restored into whichever
			// child setChild receives.
			this.savedState = container;
		}

	}

	@Override
	public void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
		super.dispatchSaveInstanceState(container);
		if (this.getChildCount() > 0) {
			this.getChildAt(0).saveHierarchyState(container);
		} else if (this.savedState != null) {
			for (int i = 0; i < this.savedState.size(); ++i) {
				container.put(this.savedState.keyAt(i), this.savedState.valueAt(i));
			}
		}

	}

	@Override
	public Field2<Float> getScroll() {
		return this.scrollTracker;
	}

    @Override
    public Field2<Float> getVisualTop() {
        return this.visualTopTracker;
    }
}
