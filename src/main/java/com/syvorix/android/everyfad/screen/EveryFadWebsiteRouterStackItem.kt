/*
 * Turns arguments naming an entity type and a short id into a lookup request for that entity, and
 * shows its progress or an error on a single state view. createView matches the type uid against
 * eight entity types and builds the request. Certification types need a short id of the form
 * "iso/id". loadAndShow turns on the progress indicator and hands the request to a
 * SearchResponseHandler together with this item and the view. The companion functions wrap
 * showError, loadAndShow and a push of the resolved entity's screen as static methods that Java
 * can call.
 */
package com.syvorix.android.everyfad.screen

import android.os.Bundle
import android.view.View
import app.ui.stack2.StackManager
import app.entity.Entity
import app.entity.EntityType2
import app.core.StringResources2
import app.entity.request.BaseEntityRequest
import app.entity.request.CertificationLookupRequest
import app.entity.request.CollectionShortIdRequest
import app.entity.request.CountryIdentifierRequest
import app.entity.request.MovieShortIdRequest
import app.entity.request.PersonShortIdRequest
import app.entity.request.ProductionCompanyShortIdRequest
import app.entity.request.ShowShortIdRequest
import app.screen.entityselect.NonSelectableView
import app.screen.entityselect.SearchResponseHandler
import app.ui.explore.BaseApplication
import com.syvorix.android.femaentities.design.stackitems.BaseStackItem
import com.syvorix.android.femaentities.entities.Collection
import com.syvorix.android.femaentities.entities.Country
import com.syvorix.android.femaentities.entities.Movie
import com.syvorix.android.femaentities.entities.MovieCertification.Metadata as MovieCertification
import com.syvorix.android.femaentities.entities.Person
import com.syvorix.android.femaentities.entities.ProductionCompany
import com.syvorix.android.femaentities.entities.Show
import com.syvorix.android.femaentities.entities.TvCertification.COMPANION as TvCertification
import app.ui.gallery.StatefulLayout as ListStateView
import app.util.ViewUtils

class EveryFadWebsiteRouterStackItem(layoutStackManager: StackManager) : BaseStackItem<View>(layoutStackManager) {

	override fun onInitialize(bundle: Bundle?) {}

	override fun isContentPersistent() = false

	override fun createView(): View {
		val stateView = NonSelectableView(this, context)
		stateView.applyDefaultBehaviorInLayoutManager = true

		// Missing arguments, a missing or non-string "EXTRA_ENTITY_TYPE" value, or a missing
		// "EXTRA_SHORT_ID" makes the code throw instead of reaching the error view.
		val args = arguments!!
		val entityTypeUid = arguments!!.get("EXTRA_ENTITY_TYPE") as String

		// singleOrNull gives null both when no type has this uid and when more than one does, and
		// both cases end at the generic error below.
		val entityType = listOf<EntityType2<*>>(
				Show,
				Movie,
				Person,
				Collection,
				ProductionCompany,
				Country,
				TvCertification,
				MovieCertification
		).singleOrNull { it.entityTypeUid == entityTypeUid }
		if (entityType != null) {
			val shortId = args.getString("EXTRA_SHORT_ID")!!
			// Each branch compares the matched type object by equality. Every listed type has a
			// branch, so the null from else is reached only by certification ids that lack a
			// slash.
			val request = when (entityType) {
				Show -> ShowShortIdRequest(shortId)
				Movie -> MovieShortIdRequest(shortId)
				Person -> PersonShortIdRequest(shortId)
				Collection -> CollectionShortIdRequest(shortId)
				ProductionCompany -> ProductionCompanyShortIdRequest(shortId)
				Country -> CountryIdentifierRequest(shortId)
				TvCertification -> {
					// Certification ids have the form "iso/certificationId". For example, "a/b"
					// gives iso "a" and certificationId "b". Parts after a second slash are
					// ignored. A value without a slash gives no request, so the error view is shown.
					shortId.split("/").takeIf { it.size >= 2 }?.let { (iso, certificationId) ->
						CertificationLookupRequest(TvCertification, iso, certificationId)
					}
				}
				MovieCertification -> {
					shortId.split("/").takeIf { it.size >= 2 }?.let { (iso, certificationId) ->
						CertificationLookupRequest(MovieCertification, iso, certificationId)
					}
				}
				else -> null
			}
			if (request != null) {
				loadAndShow(request, stateView)
				return stateView
			}
		}
		// The error is shown without a retry listener, so there is nothing for the user to retry.
		showError(null, stateView, ViewUtils.getString(StringResources2.utils_common_error))
		return stateView
	}

	/**
	 * Sets the message and retry listener before making the error visible, so the error view is
	 * complete when it appears.
	 */
	private fun showError(r: (() -> Unit)?, stateView: ListStateView, s: String) {
		stateView.getErrorView().setMessage(s)
		stateView.getErrorView().setOnRetryListener(r)
		stateView.isErrorVisible = true
	}

	private fun loadAndShow(request: BaseEntityRequest<*>, stateView: ListStateView) {
		// Progress is shown before the async call starts, so the view is never blank while the
		// request runs.
		stateView.isProgressVisible = true
		request.executeAsync(SearchResponseHandler(this, request, stateView))
	}

	companion object {

		@JvmStatic fun showErrorOnItem(item: EveryFadWebsiteRouterStackItem, r: (() -> Unit)?, stateView: ListStateView, s: String) =
				item.showError(r, stateView, s)

		/**
		 * Converts the entity into a stack item through the application and pushes its screen
		 * class and arguments, with 1 as the last argument.
		 */
		@JvmStatic fun navigateToEntity(item: EveryFadWebsiteRouterStackItem, entity: Entity) {
			val stackItem = BaseApplication.instance.toStackItem(entity)
			item.stack.pushScreen(stackItem.stackItemClass, stackItem.arguments, 1)
		}

		@JvmStatic fun loadAndShow(item: EveryFadWebsiteRouterStackItem, req: BaseEntityRequest<*>, root: ListStateView) =
				item.loadAndShow(req, root)

	}

}
