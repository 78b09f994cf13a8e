/*
 * Builds an accounts screen as one vertical layout holding a progress bar, an error row, an
 * empty-state block, the account list and a connect button. The telreDor observable is the single
 * input, and listen feeds each of its states to TelreDorStateRenderer, which switches these
 * children on and off. The connect button's listener is derived from the same observable, so it
 * follows the current user and accounts. showAccountTypeDialog opens a dialog where a new external
 * account type can be picked for a given user.
 */
package app.accounts

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.data.async.FlowStrategies
import app.data.async.MutableObservable
import data.result.transform.attributeOfValue
import data.result.transform.emptyState
import app.data.async.mapSafe
import data.result.transform.combineAttributes as rawTransform
import view.binding.setOnClickListener
import app.view.binding.listen
import ui.view.factory.add
import ui.view.factory.imageView
import ui.view.factory.textView
import app.ui.util.applyTextAppearance as j
import app.account.AccountManager
import fema.moviesfad.R
import app.account.UserAccount
import app.external.DisconnectExternalAccountDialog
import app.external.ExternalAccountKind
import app.i18n.ListPattern
import app.ui.binding.setEntityImage
import app.ui.binding.setTextWithDefaults
import app.ui.gallery.AsyncContentView
import app.ui.util.Dimens
import app.ui.util.ViewStyles.createDialogBuilder as alertDialogBuilder
import app.base2.BaseApplication as Singletons
import app.ui.util.ViewStyles.applyImageTint as tintWithTextColor
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation
import app.ui.util.ViewStyles
import app.util.ViewUtils
import kotlin.collections.filterNotNull

/**
 * Vertical container with a loading bar, an error row, an empty-state block, the account list and
 * a connect button. TelreDorStateRenderer decides which of these are visible.
 */
class TelreDorView(context: Context) : LinearLayout(context) {

    /**
     * Setting this observable is how callers update the screen, because both the renderer and the
     * connect-button listeners are derived from it.
     */
    val telreDor: MutableObservable<Pair<UserAccount, Set<UserExternalAccount_Aggregation>>> = emptyState()

    /**
     * These are internal so TelreDorStateRenderer can change their visibility and contents; each
     * one is assigned in init before listen runs.
     */
    internal val loadingBar: ProgressBar
    internal val messageRow: LinearLayout
    internal val messageView: TextView
    internal val contentLayout: View
    internal val listContainer: LinearLayout
    internal val connectButton: Button

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        loadingBar = ProgressBar(this.context)
        addView(
            loadingBar,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
        messageRow = LinearLayout(this.context)
        messageRow.gravity = Gravity.CENTER
        messageRow.orientation = LinearLayout.HORIZONTAL
        addView(
            messageRow,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
        val errorIcon = ImageView(this.context)
        tintWithTextColor(errorIcon)
        errorIcon.setImageResource(R.drawable.ic_error_black_72dp)
        // The error icon is a fixed 40dp square, and the message text takes the remaining width
        // through its zero width and weight of 1.
        messageRow.addView(errorIcon, LinearLayout.LayoutParams(Dimens.DP40, Dimens.DP40))
        messageView = TextView(this.context, null, android.R.attr.textAppearanceSmall)
        ViewStyles.applyTextAppearance(messageView)
        messageRow.addView(messageView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))

        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(Dimens.DP16, Dimens.DP16, Dimens.DP16, Dimens.DP16)
        // Construction fails with NotInitializedException when no AccountManager instance exists
        // yet.
        val accountManager = AccountManager.instance
            ?: throw Singletons.NotInitializedException(AccountManager::class.java)
        // The service icons and the connect hint are only shown when a cloud token is present
        val hasCloudToken = accountManager.cloudSettings.clientId != null
        val availableExternalAccountTypes = ExternalAccountKind.values().filter { it.isEnabled }
        // The icon row needs both a cloud client id and at least one enabled account kind;
        // otherwise it is left out entirely.
        if (hasCloudToken && availableExternalAccountTypes.isNotEmpty()) {
            val iconRow = LinearLayout(context)
            iconRow.gravity = Gravity.CENTER
            availableExternalAccountTypes.forEach { externalAccountType ->
                iconRow.add(LinearLayout.LayoutParams(ViewUtils.dpToPx(iconRow, 40), ViewUtils.dpToPx(iconRow, 40))).imageView {
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setPadding(Dimens.DP8, Dimens.DP8, Dimens.DP8, Dimens.DP8)
                    setEntityImage(externalAccountType.toExternalAccountType().icon)
                }
            }
            content.addView(iconRow)
        }
        // This message is added whether or not a cloud token exists, so the empty state always has
        // at least this text.
        val noServicesMessage = TextView(content.context)
        noServicesMessage.gravity = Gravity.CENTER
        noServicesMessage.setText(R.string.users_external_accounts_no_services_message)
        ViewStyles.applyTextAppearance(noServicesMessage)
        content.addView(noServicesMessage)
        // Builds the hint from the names of the enabled kinds. An empty name list gives an empty
        // string. Otherwise the plural is chosen by the count of names, and the non-null names are
        // formatted with ListPattern.OR_SHORT, so two kinds use the quantity-2 string with both
        // names in one list.
        if (hasCloudToken) {
            content.add().textView {
                j()
                gravity = Gravity.CENTER
                setTextWithDefaults(
                    availableExternalAccountTypes.map { it.toExternalAccountType().name }.toTypedArray()
                        .rawTransform(FlowStrategies.DEFAULT) { data ->
                            data.map { it.value }.let {
                                if (it.isEmpty()) "" else {
                                    resources.getQuantityString(
                                        R.plurals.users_external_accounts_connect_x_here,
                                        it.size,
                                        ListPattern.OR_SHORT.format(context, it.filterNotNull())
                                    )
                                }
                            }
                        }
                )
            }
        }
        // The block is kept as contentLayout so the renderer can show it only for a loaded, empty
        // account set.
        contentLayout = content
        addView(contentLayout)

        listContainer = LinearLayout(this.context)
        listContainer.orientation = LinearLayout.VERTICAL
        // The list fills the parent in both directions and stays empty until a Loaded state adds
        // rows.
        addView(
            listContainer,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        )
        connectButton = Button(this.context, null, android.R.attr.borderlessButtonStyle)
        ViewStyles.applyTextStyle(connectButton)
        addView(
            connectButton,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
        connectButton.setText(R.string.users_external_accounts_connect_a_new_account)
        // This is the default listener, built from the current telreDor value. The renderer
        // replaces it when the loaded account set is empty.
        connectButton.setOnClickListener(
            telreDor.mapSafe { d ->
                AccountActionClickListener(this@TelreDorView, d)
            }.toFlow()
        )

        // This call is kept last so every field the renderer touches is assigned before any state
        // can reach it.
        listen(telreDor, TelreDorStateRenderer)
    }

    /**
     * The dialog is created before its content view so the type-selected action can be handed the
     * dialog along with the user. The view is then attached, and the dialog is shown.
     */
    fun showAccountTypeDialog(bui: UserAccount) {
        val builder = alertDialogBuilder(context)
        builder.setTitle(R.string.users_external_accounts_connect_a_new_account)
        builder.setCancelable(true)
        val alertDialog = builder.create()
        // Wraps the current value of enabledSources as a fixed attribute, so the picker is built
        // from a snapshot taken when the dialog opens.
        val loadingView = AsyncContentView(context, attributeOfValue(DisconnectExternalAccountDialog.enabledSources.value as Set<ExternalAccountKind>)) {
            val typePicker = ExternalAccountTypePicker(context)
            typePicker.setOnExternalAccountTypeClickListener(ExternalAccountTypeSelectedAction(this, bui, alertDialog))
            typePicker
        }
        alertDialog.setView(loadingView)

        alertDialog.show()
    }

}
