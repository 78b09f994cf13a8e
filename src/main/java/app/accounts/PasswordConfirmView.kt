/*
 * Lays out a password field, a five-step strength meter, a list of warnings and a retype field,
 * and keeps them in step with the password MutableField. Typing in either field runs
 * afterTextChanged, which redraws the strength display and the mismatch error and then calls
 * onSomethingChanges. A PasswordValidator watches the password field's text and reports back
 * through the CacheCallback methods: onMiss marks a check as pending and schedules a refresh, and
 * onLoaded keeps a result only if it still matches the current password. refresh reads loading,
 * validity and pedantic to pick between the loading text, the strength label, the length error or
 * no error.
 */
package app.accounts

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import app.account.Colors
import app.account.PasswordResIds
import app.account.PasswordStrength
import app.account.PasswordStrength.PasswordWarning
import app.account.StringResources
import f.a.a.b.account_signup.PasswordStatsTask
import app.dataflow.MutableField
import view.binding.setTwoWayText
import app.ui.util.ColorUtils
import app.ui.util.DebouncingWatcher
import app.ui.util.Dimens
import fema.moviesfad.R
import app.ui.util.ViewStyles
import app.base2.BaseApplication
import app.ui.util.AsyncLruCache.CacheCallback
import app.ui.util.AsyncLruCache.LoadException
import app.ui.widget.HintEditLayout
import app.ui.widget.StepIndicatorView
import app.util.ViewUtils
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * onSomethingChanges runs after every text change in either field; onEnter runs when the retype
 * field's IME action is Done, and its return value tells the editor whether the action was
 * handled.
 */
class PasswordConfirmView(
    context: Context,
    val password: MutableField<String?>,
    private val onSomethingChanges: () -> Unit,
    private val onEnter: () -> Boolean
    ) : LinearLayout(context),
        CacheCallback<String?, PasswordStrength?>,
        TextWatcher {

    val passwordLayout: HintEditLayout
    private val warningsLayout: LinearLayout
    val confirmLayout: HintEditLayout
    private val strengthMeter: StepIndicatorView
    /**
     * Ordered weakest to strongest. The count sets how many meter steps there are and scales
     * finalScore into an index in refresh.
     */
    private val strengthColors = intArrayOf(
            ColorUtils.resolveColor(context, Colors.md_red_500),
            ColorUtils.resolveColor(context, Colors.md_orange_500),
            ColorUtils.resolveColor(context, Colors.md_amber_500),
            ColorUtils.resolveColor(context, Colors.md_light_green_500),
            ColorUtils.resolveColor(context, Colors.md_green_500)
    )
    /**
     * Latest strength result for the current password, or null when none has arrived or while the
     * loading text is shown.
     */
    var validity: PasswordStrength? = null
    /**
     * Set by onMiss and cleared by onLoaded; loadStartMillis lets refresh wait 150 ms before
     * showing the loading text.
     */
    private var loading: Boolean = false
    private var loadStartMillis: Long = 0
    /**
     * When true, an empty password still gets the length error and the retype field shows a
     * mismatch error.
     */
    private var pedantic = false

    /**
     * Reuses the existing TextViews: extra rows are removed from the front and missing ones are
     * appended, so the child count equals the warning count before the rows are filled by index.
     */
    private fun setWarnings(passwordValidity: PasswordStrength?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionManager.beginDelayedTransition(this)
        }
        if (passwordValidity != null && passwordValidity.warnings.isNotEmpty()) {
            val warnings = passwordValidity.warnings
            warningsLayout.visibility = View.VISIBLE
            while (warningsLayout.childCount > warnings.size) {
                warningsLayout.removeViewAt(0)
            }
            while (warningsLayout.childCount < warnings.size) {
                warningsLayout.addView(TextView(context).apply {
                    ViewStyles.applyTextAppearance(this)
                    textSize = 12f
                })
            }
            warnings.forEachIndexed { i, passwordWarning ->
                val warningTextView = warningsLayout.getChildAt(i) as TextView
                val text: String? = when (passwordWarning) {
                    PasswordWarning.COMMON_PASSWORD -> {
                        val rank = passwordValidity.commonPasswordRank
                        // Round the rank to the nearest multiple of a step that grows with the rank
                        val rank2 = rank?.let { rk ->
                            val step = if (rk <= 100) 5 else if (rk <= 1000) 10 else if (rk <= 10000) 50 else if (rk <= 100000) 100 else 1000
                            // Examples: 123 uses step 10 with remainder 3 and rounds down to 120;
                            // 47 uses step 5 and gives 45; 3 rounds up to 5.
                            val remainder = rk % step
                            // The floor of 5 means small ranks such as 1, which would round to 0,
                            // are shown as 5.
                            Math.max(5, if (remainder >= step / 2.0) step - remainder + rk else rk - remainder)
                        }
                        // With no known rank, the warning's generic message is shown instead of
                        // the ranked one, which formats the number with the default locale's
                        // grouping.
                        if (rank2 == null) context.getString(passwordWarning.messageId) else context.getString(StringResources.users_password_warning_common_password_known_rank, (NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat).format(rank2.toLong()))
                    }
                    else -> context.getString(passwordWarning.messageId)
                }
                warningTextView.text = BaseApplication.getInstance().getString(R.string.utils_common_bullet_list_item, text)
            }
        } else {
            warningsLayout.visibility = View.GONE
        }
    }

    /**
     * Results for input that no longer matches the field are dropped; null and empty count as
     * equal, so an emptied field still matches a null input.
     */
    override fun onLoaded(input: String?, validity: PasswordStrength?) {
        if ((input ?: "") == (password.value ?: "")) {
            loading = false
            this.validity = validity
            refresh()
        }
    }

    /**
     * Only passwords of at least 6 characters get a strength rating; shorter non-empty ones, or
     * any when pedantic, get the length error.
     */
    fun refresh() {
        val finalPassword = password.value
        if (finalPassword != null && finalPassword.length >= 6) {
            // The loading text appears only once a pending check is older than 150 ms, so fast
            // results never flash it.
            if (loading && loadStartMillis + 150 < System.currentTimeMillis()) {
                validity = null
                passwordLayout.setErrorTextColor(ColorUtils.resolveColor(context, Colors.md_grey_400))
                passwordLayout.setError(StringResources.users_password_check_loading_password_strength___)
                strengthMeter.progress.value = 0f
            } else {
                this.validity?.let { passwordValidity ->
                    val progress = (passwordValidity.finalScore * strengthColors.size).toFloat()
                    // Example: finalScore 0.5 gives progress 2.5 and index 2 (amber); a score of
                    // 1.0 gives 5, which is clamped to index 4.
                    val index = Math.min(strengthColors.size - 1, progress.toInt())
                    passwordLayout.setErrorTextColor(strengthColors[index])
                    passwordLayout.error = resources.getStringArray(PasswordResIds.password_strengths)[index]
                    // The meter never drops below one step, so a score of 0 still shows a red
                    // first step.
                    strengthMeter.progress.value = Math.max(1f, progress)
                    strengthMeter.setCurrentPositionColor(strengthColors[index])
                    setMeterVisibility(View.VISIBLE)
                    setWarnings(this.validity)
                    return
                }
                // Result still pending and the loading indicator is not due yet
                if (loading) {
                    return
                }
                // No result and nothing pending: the meter and the label are cleared.
                passwordLayout.error = null
                setMeterVisibility(View.GONE)
                strengthMeter.progress.value = 0f
            }
            setWarnings(null)
        } else if (pedantic || finalPassword != null && !finalPassword.isEmpty()) {
            // The length error always uses the weakest color and a one-step meter.
            passwordLayout.setErrorTextColor(strengthColors[0])
            passwordLayout.setError(ViewUtils.getString(StringResources.users_password_check_error_passwords_must_be_6_chars_long))
            strengthMeter.progress.value = 1f
            strengthMeter.setCurrentPositionColor(strengthColors[0])
            setMeterVisibility(View.VISIBLE)
            setWarnings(null)
        } else {
            // Empty or null password without pedantic mode: no error is shown.
            passwordLayout.error = null
            setMeterVisibility(View.GONE)
            setWarnings(null)
        }
    }

    /**
     * The delayed refresh is what shows the loading text if no result has arrived by then.
     */
    override fun onMiss() {
        loading = true
        loadStartMillis = System.currentTimeMillis()
        postDelayed({ refresh() } , 150)
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

    /**
     * Shared by both fields, so a change to either one re-checks the strength and the match.
     */
    override fun afterTextChanged(editable: Editable) {
        updateConfirmError()
        onSomethingChanges.invoke()
    }

    /**
     * refresh runs first, so the password error is current before the retype error is set.
     */
    fun updateConfirmError() {
        refresh()
        confirmLayout.error = if (pedantic && !passwordsMatch()) ViewUtils.getString(StringResources.users_password_check_error_passwords_dont_match) else null
    }

    /**
     * A null password never matches; an empty retype field counts as "".
     */
    fun passwordsMatch(): Boolean {
        val value = password.value
        return value != null && value == (confirmLayout.editText.getText()?.toString() ?: "")
    }

    /**
     * The same six-character minimum that refresh uses, plus a matching retype field.
     */
    fun isPasswordValidAndMatching(): Boolean {
        return (password.value?.run { length >= 6 } ?: false) && passwordsMatch()
    }

    /**
     * The transition starts only on a real change, so repeated refreshes do not restart the
     * animation.
     */
    private fun setMeterVisibility(visibility: Int) {
        if (strengthMeter.visibility != visibility) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TransitionManager.beginDelayedTransition(this)
            }
            strengthMeter.visibility = visibility
        }
    }

    /**
     * The child fields are toggled too, since disabling the container alone leaves them editable.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        passwordLayout.isEnabled = enabled
        confirmLayout.isEnabled = enabled
    }

    /**
     * Re-runs the checks at once so that the new mode shows straight away.
     */
    fun setPedanticErrorReporting(pedantic: Boolean) {
        this.pedantic = pedantic
        updateConfirmError()
    }

    /**
     * Translates between the field's null and the EditText's empty string, in both directions.
     */
    object Normalizer {
        val nullToEmpty: (String?) -> String = { it ?: "" }
        val emptyToNull: (String) -> String? = { if (it.isEmpty()) null else it }
    }

    class PasswordValidator(
            timeout: Long)
    : PasswordStatsTask(timeout) {

        /**
         * Returns null when s is null or shorter than 6 characters; otherwise it throws
         * LoadException.
         */
        override fun loadValue(s: String?): PasswordStrength? {
            if (s == null || s.length < 6 || s.isEmpty()) {
                return null
            }
            throw LoadException()
        }
    }

    init {
        orientation = LinearLayout.VERTICAL

        passwordLayout = HintEditLayout(context).apply {
            // The two-way binding stores an empty EditText as null in password and shows a null
            // password as empty text.
            editText.setTwoWayText(password.mapBidirectional(PasswordConfirmView.Normalizer.nullToEmpty, PasswordConfirmView.Normalizer.emptyToNull))
            setHint(resources.getString(StringResources.users_common_password))
            isErrorEnabled = true
            editText.setSingleLine(true)
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            isCounterEnabled = true
            this@PasswordConfirmView.addView(this)
        }

        // Its text watcher gets the password edits, and this view is added to callbacks to receive
        // onMiss and onLoaded.
        PasswordValidator(0)
                .apply {
                    start()
                    passwordLayout.editText.addTextChangedListener(DebouncingWatcher(this))
                }
                .apply {
                    start()
                    callbacks.addListener(this@PasswordConfirmView)
                }

        strengthMeter = StepIndicatorView(context).apply {
            visibility = View.GONE
            setPadding(Dimens.sDP4, 0, Dimens.sDP4, 0)
            // Every step starts out disabled, and currentPosition is set to the step count.
            currentPosition.value = strengthColors.size
            strengthColors.indices.forEach { setStepStatus(it, StepIndicatorView.StepStatus.DISABLED) }
            this@PasswordConfirmView.addView(this, LinearLayout.LayoutParams.MATCH_PARENT, Dimens.sDP4)
        }

        warningsLayout = LinearLayout(context).apply {
            setPadding(Dimens.sDP8, Dimens.sDP8, Dimens.sDP8, 0)
            orientation = LinearLayout.VERTICAL
            this@PasswordConfirmView.addView(this)
        }

        confirmLayout = HintEditLayout(context).apply {
            setHint(resources.getString(StringResources.users_password_check_retype_password_hint))
            isErrorEnabled = true
            isHintEnabled = false
            editText.setSingleLine(true)
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            editText.setOnEditorActionListener { _, actionId, _ -> if (actionId == EditorInfo.IME_ACTION_DONE) onEnter() else false }
            this@PasswordConfirmView.addView(this, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = Dimens.fieldSpacing
            })
        }

        // Registered last because afterTextChanged reads confirmLayout, strengthMeter and
        // warningsLayout, which are assigned only above.
        passwordLayout.editText.addTextChangedListener(this)
        confirmLayout.editText.addTextChangedListener(this)
    }
}
