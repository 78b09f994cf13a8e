/*
 * Shows a titled list of a user's devices followed by a "view all" button, driven by the
 * observable of user, device list and optional row limit. The layout always keeps the title as
 * child 0 and the button as the last child. Everything in between is either device rows or a
 * single error or progress view. updateDevices reads the observable's current state and rebuilds
 * only that middle region. For loaded data it reuses existing DeviceItemView rows and rebinds a
 * row only when its bound aggregation object changes.
 */
package app.accounts

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.core.DrawableIds
import app.account.StringResources
import app.account.*
import app.core2.TaggedData
import app.data.async.Error
import app.data.async.Loaded
import app.data.async.Loading
import app.data.async.MutableObservable
import app.data.async.Observable
import data.result.transform.emptyState
import app.data.async.mapSafe
import app.view.binding.listen
import app.ui.binding.setImageDefaults
import app.ui.binding.setTextWithDefaults
import data.result.transform.negate
import view.binding.setColorFilterColor
import view.binding.setOnClickListener
import view.binding.setVisible
import view.binding.bindProgress
import ui.transition.holder.applyContentIdString
import ui.view.factory.detachedFactory
import ui.view.factory.fromView
import ui.view.factory.create
import app.ui.util.applyTextStyle as applyAppearance
import app.ui.util.applyTextAppearance as bodyAppearance
import app.util.ViewUtils
import app.ui.theme.ViewFactories
import app.ui.theme.ThemeColors
import data.result.transform.ifElse
import data.result.transform.first
import data.result.transform.second
import data.result.transform.orElseValue
import app.dataflow.FieldFactory
import app.devices.disconnect.DefaultDeviceImageMapper
import app.devices.disconnect.DeviceDisconnector
import app.devices.disconnect.DeviceImageCombiner
import app.ui.util.ColorScheme
import app.ui.util.Dimens
import app.ui.util.ViewStyles
import com.syvorix.android.femaentities.entities.User
import com.syvorix.android.femaentities.entities.UserDevice_Aggregation

/**
 * Vertical container whose children are the title, then the middle region filled by updateDevices,
 * then the view-all button. New children are always inserted at index 1, so the title stays first
 * and the button stays last.
 */
class UserDeviceListView(context: Context) : LinearLayout(context) {

    // devices to show are provided through this observable
    val userAndDevicesAndMax: MutableObservable<TaggedData<Triple<User, List<UserDevice_Aggregation>, Int?>>> = emptyState()

    /**
     * Its visibility is switched in updateDevices: shown only when the loaded list is longer than
     * the limit plus one.
     */
    var viewAllButton: Button

    /**
     * The title and button are added before any rows, so rows and state views can be inserted at
     * index 1 between them.
     */
    init {
        val smallMargin = Dimens.DP8
        setPadding(0, Dimens.DP4, 0, 0)
        orientation = VERTICAL
        val title = LargeTextView(context, null)
        title.setPadding(smallMargin, smallMargin, smallMargin, 0)
        title.setText(StringResources.users_devices_title)
        addView(title)
        val button = Button(context, null, android.R.attr.borderlessButtonStyle)
        button.applyAppearance()
        button.minimumHeight = Dimens.DP40
        button.setText(StringResources.users_devices_view_all)
        // The click listener is derived from the observable's value, so each new user/device
        // triple yields a listener built from that data and the button.
        button.setOnClickListener(userAndDevicesAndMax.mapSafe { value ->
            AllDevicesClickListener(button, this@UserDeviceListView, value)
        }.toFlow())
        // View.setTransitionName exists only from API 21, so older devices skip the shared-element
        // name.
        if (Build.VERSION.SDK_INT >= 21) {
            button.transitionName = "viewMoreDevices"
        }
        viewAllButton = button
        addView(button)

        // Registers a listener on the observable so that its updates reach this view; it is
        // registered last, after the button exists.
        listen(userAndDevicesAndMax, RefreshOnUpdate.instance)
    }

    /**
     * Clears the middle region first, so the error view is the only child between the title and
     * the button. Falls back to the generic error string when the error has no message.
     */
    private fun setErrorState(error: Error<*>) {
        removeDeviceViews()
        addView(ErrorView(context, error.message ?: context.getString(StringResources.utils_common_error), error.description, error.onRetry), 1)
    }

    /**
     * Dispatches on the observable's current state. Each branch restores the invariant of title
     * first, button last and only state-specific children in between.
     */
    fun updateDevices() {
        when (val state = userAndDevicesAndMax.value) {
            is Error -> setErrorState(state)
            is Loading -> {
                // Any rows or earlier error view are removed, so at most one spinner sits between
                // the title and the button.
                removeDeviceViews()
                val loadingParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                loadingParams.gravity = Gravity.CENTER
                addView(ProgressBar(context), 1, loadingParams)
            }
            is Loaded -> {
                // The first element of the triple is ignored; the user is read from the tagged
                // wrapper instead.
                val (_, devices, maxNumber) = state.value.data
                val user = state.value.user
                // drop every non-device view (error or progress) between the title and the button
                var i = 1
                // Stops one short of childCount so the button is never removed. Example: [title,
                // ProgressBar, button] gives 3 > 2, the ProgressBar is removed, then 2 > 2 ends
                // the loop. Existing rows are kept for reuse.
                while (childCount > i + 1) {
                    if (getChildAt(i) is DeviceItemView) {
                        i++
                    } else removeViewAt(i)
                }

                // viewAll button should be visible in case there's a limit and more than limit (+1) devices
                val showViewAllButton = maxNumber != null && devices.size > maxNumber + 1

                if (showViewAllButton) viewAllButton.visibility = VISIBLE
                else viewAllButton.visibility = GONE

                // number of devices to show is the limit when the view all button is shown, or all of them otherwise
                i = if (showViewAllButton) maxNumber!!
                else devices.size

                // j starts as the current row count, excluding the title and button. Extra rows
                // are removed from the top and missing ones inserted at the top until j equals the
                // target. Example: 5 rows with a target of 3 removes two rows at index 1.
                var j = childCount - 2
                while (j > i) {
                    removeViewAt(1)
                    j--
                }
                while (j < i) {
                    addView(DeviceItemView(context), 1)
                    j++
                }

                // Row j sits at child j + 1 and is bound to devices[j]. Rows shifted by the trim
                // or insert steps are matched by position, not by device.
                j = 0
                while (j < i) {
                    val deviceView = getChildAt(j + 1) as DeviceItemView
                    val device = devices[j]
                    // Reference identity, not equality: the same aggregation object skips all
                    // rebinding, while an equal but distinct instance is rebound. New rows start
                    // with null, so they are always bound.
                    if (deviceView.aggregation !== device) {
                        deviceView.aggregation = device
                        deviceView.deviceNameView.setTextWithDefaults(device.name(user))
                        deviceView.lastUsedView.setTextWithDefaults(device.lastUsed(user).mapSafe(LastUsedFormatter2(deviceView)))

                        val imageView = deviceView.deviceImage
                        val userDevice = device.userDevice(user)
                        userDevice.flatMap(DefaultDeviceImageMapper.instance)
                        val combinedImage = userDevice.flatMap(DeviceImageCombiner(imageView, user))
                        imageView.setImageDefaults(combinedImage.first())
                        // Defaults to true when the combiner's second output has no value yet.
                        val imageLoadState = combinedImage.second().toFlow().orElseValue(true)

                        // Chooses between the surface color and transparent based on the image
                        // load state.
                        imageView.setColorFilterColor(imageLoadState.ifElse(ThemeColors.surfaceColor, FieldFactory.wrapValue(android.graphics.Color.TRANSPARENT)))

                        // The pending-disconnect state drives three bindings below: the row's
                        // progress indicator, hiding the remove button while pending, and the
                        // row's click listener.
                        val disconnectPending = DeviceDisconnector.instance.isDisconnectPending(device)
                        deviceView.bindProgress(disconnectPending, "progress", ProgressIndicatorUpdater.INSTANCE)
                        deviceView.removeButton.setVisible(disconnectPending.negate())
                        deviceView.removeButton.setOnClickListener(UserAggregationClickListener(deviceView, user, device))

                        deviceView.setOnClickListener(disconnectPending.map(OverlayClickListenerFactory(deviceView, device, user)))
                        // Content ids are keyed by device uid so each row's parts can be matched
                        // across transitions; the API is used only from API 21.
                        if (Build.VERSION.SDK_INT >= 21) {
                            deviceView.deviceImage.applyContentIdString("DEVICE_IMAGE", device.uid)
                            deviceView.deviceNameView.applyContentIdString("USER_DEVICE_NAME", device.uid)
                            deviceView.lastUsedView.applyContentIdString("DEVICE_LAST_USED", device.uid)
                            deviceView.actionContainer.applyContentIdString("DEVICE_ACTION_REMOVE", device.uid)
                            deviceView.thisDeviceLabel.applyContentIdString("DEVICE_THIS_DEVICE", device.uid)
                        }
                        deviceView.thisDeviceLabel.bindDevice(device, user)
                    }
                    j++
                }
            }
        }
    }

    /**
     * Removes everything between index 0 (title) and the last child (button). It does nothing when
     * only those two remain.
     */
    fun removeDeviceViews() {
        while (childCount > 2) {
            removeViewAt(1)
        }
    }

    /**
     * Row-sized error display: a text column with a title and optional description, an error icon,
     * and a retry button only when a retry callback is given.
     */
    class ErrorView(context: Context, title: String,
                    desc: String?, retry: (() -> Unit)?) : LinearLayout(context) {
        init {
            val minHeight = Dimens.dpToPx(60)
            val halfRandomPx = Dimens.DP40
            val sixteen = Dimens.DP16
            val eight = Dimens.DP8

            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = minHeight

            val leftLayout = LinearLayout(context)
            leftLayout.orientation = VERTICAL
            leftLayout.setPadding(0, eight, 0, eight)
            // Zero width with weight 1 makes the text column take the leftover width, pushing the
            // icon and retry button to the end.
            addView(leftLayout, LayoutParams(0,
                    LayoutParams.WRAP_CONTENT, 1f))

            val titleView = TextView(context, null, android.R.attr.titleTextStyle)
            ViewStyles.applyTextStyle(titleView)
            titleView.setText(title)
            leftLayout.addView(titleView)

            if (desc != null) {
                val descView = TextView(context, null, android.R.attr.textAppearanceSmall)
                ViewStyles.applyTextAppearance(descView)
                descView.setText(desc)
                leftLayout.addView(descView)
            }

            val errorIcon = ImageView(context)
            ViewStyles.applyImageTint(errorIcon)
            errorIcon.scaleType = ScaleType.CENTER_CROP
            errorIcon.setImageResource(DrawableIds.ic_error_black_72dp)
            val errorLayoutParams = FrameLayout.LayoutParams(halfRandomPx, halfRandomPx)
            errorLayoutParams.leftMargin = sixteen
            errorLayoutParams.rightMargin = sixteen
            addView(errorIcon, errorLayoutParams)

            if (retry != null) {
                val retryButton = ImageButton(context)
                retryButton.scaleType = ScaleType.CENTER_CROP
                retryButton.setPadding(sixteen, eight, sixteen, eight)
                ViewStyles.applyImageTint(retryButton)
                ViewStyles.applyCardStyle(retryButton)
                retryButton.setImageResource(DrawableIds.ic_refresh_black_24dp)
                // Wraps the nullable callback; it is only reached inside the non-null check, so
                // the call is on the smart-cast value.
                retryButton.setOnClickListener { retry() }
                addView(retryButton, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            }
        }
    }

    /**
     * Inner class so it can be created from updateDevices with the outer view's context. Its
     * children are the image, a weighted text column, and the action container holding the remove
     * button.
     */
    inner class DeviceItemView(context: Context) : LinearLayout(context) {

        val deviceImage: ImageView
        val deviceNameView: TextView
        val thisDeviceLabel: DeviceIdentityView
        val lastUsedView: TextView
        @JvmField
        val actionContainer: FrameLayout
        val removeButton: ImageButton

        @JvmField
        var progressBar: ProgressBar? = null

        /**
         * The device this row was last bound to. updateDevices compares it by identity to skip
         * redundant rebinding.
         */
        var aggregation: UserDevice_Aggregation? = null

        init {

            val halfRandomPx = Dimens.DP40
            val sixteen = Dimens.DP16
            val eight = Dimens.DP8

            // Uses the shared item background but flattens it: zero elevation and all eight corner
            // radii set to 0.
            ViewUtils.applyItemBackground(this).apply {
                elevation = 0f
                updateElevation()
                setRadii(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            }

            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = Dimens.dpToPx(60)

            deviceImage = this.detachedFactory().newImageView().create()
            deviceImage.scaleType = ScaleType.FIT_CENTER
            val imageMarginParams = LayoutParams(halfRandomPx, halfRandomPx)
            imageMarginParams.leftMargin = sixteen
            imageMarginParams.rightMargin = sixteen
            addView(deviceImage, imageMarginParams)

            val linearLayout = LinearLayout(context)
            linearLayout.orientation = VERTICAL
            linearLayout.setPadding(0, eight, 0, eight)
            // Weight 1 with zero width lets the name and last-used text fill the space between the
            // image and the action area.
            addView(linearLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

            deviceNameView = TextView(context, null, android.R.attr.titleTextStyle)
            deviceNameView.applyAppearance()
            // A single line with end ellipsis keeps long device names from growing the row's
            // height.
            deviceNameView.setSingleLine()
            deviceNameView.ellipsize = TextUtils.TruncateAt.END
            linearLayout.addView(deviceNameView)

            thisDeviceLabel = DeviceIdentityView(context)
            linearLayout.addView(thisDeviceLabel, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

            lastUsedView = ViewFactories.getSmallText(linearLayout.fromView()).create { bodyAppearance() }

            actionContainer = FrameLayout(context)
            actionContainer.setPadding(sixteen, eight, sixteen, eight)
            addView(actionContainer, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

            // Its visibility and click handling are set in updateDevices; here it only gets its
            // icon and styling.
            removeButton = ImageButton(context)
            removeButton.scaleType = ScaleType.CENTER_CROP
            removeButton.setImageResource(DrawableIds.ic_remove_black_24dp)
            ViewStyles.applyCardStyle(removeButton)
            ViewStyles.applyImageTint(removeButton)
            actionContainer.addView(removeButton, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
    }
}
