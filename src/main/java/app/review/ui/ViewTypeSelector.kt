package app.review.ui

import app.recycler.fields.ModelItem
import app.recycler.fields.ViewType
import app.explore.ExploreViewModel
import app.ui.list.ProgressBarType

/**
 * Returns the model unchanged for an empty list, because all() holds vacuously. Otherwise it
 * returns null while any item shows progress.
 */
object ViewTypeSelector : (ExploreViewModel?, List<ModelItem<*>>) -> ExploreViewModel? {

    override fun invoke(viewModel: ExploreViewModel?, items: List<ModelItem<*>>): ExploreViewModel? {
        // No model while a progress item is still in the list
        return viewModel.takeIf { items.all { (it.viewType as ViewType<*, *>) != ProgressBarType.instance } }
    }
}
