/*
 * Shows a login screen as a card item on a stack. The item builds a LoginForm, fills in the login
 * from its arguments or saved state, and forces the soft keyboard open when its view is created.
 * The form checks that login and password are not empty, then puts the whole item into a loading
 * state and runs a Login request whose result goes to a LoginResultHandler bound to this item. Any
 * edit to either field calls showStatus(null, false), which clears the errors and the status line
 * and re-enables the inputs. Links open the sign-up and password-reset screens with what was
 * typed, and the companion and Opener start this item through the app's stack navigator.
 */
package com.syvorix.android.cloud.screen

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import com.syvorix.android.cloud.screen.signUp.SignUpStackItem
import app.ui.util.applyTextStyle as applyCommonDesignProperties
import app.util.ViewUtils
import app.account.AccountManager
import app.account.BackgroundSources
import app.account.Colors
import app.account.StringResIds
import app.account.StringResources
import app.external.ExternalAccountKind
import app.ui.account.LoginResultHandler
import app.account2.Login
import app.accounts.LargeTextView
import app.accounts.ListItemTextView
import app.cache.memory.setImage
import app.ui.binding.setTextWithDefaults
import app.ui.theme.DesignActivity
import app.ui.theme.DesignApplication as StackNavigator
import app.ui.stack2.StackManager
import app.ui.widget.HintEditLayout
import app.ui.widget.MatrixImageView
import app.i18n.ListPattern
import app.ui.util.ColorUtils
import app.ui.util.Dimens
import app.base2.BaseApplication
import ui.view.factory.ViewFactoryKt
import app.data.async.FlowStrategies
import data.result.transform.combineAttributes as rawTransform

/**
 * A stack item whose content is one LoginForm. Calls reach the form through loginForm, which
 * exists only between createContent and releaseViews.
 */
class LoginStackItem(layoutStackManager: StackManager) : AbstractCloudCardStackItem(layoutStackManager) {
    /**
     * Guards submit against a second Login request. submit sets it to true before it starts the
     * request, and any later submit is skipped while it stays true.
     */
    @JvmField var loggingIn = false
    /**
     * Null before createContent and after releaseViews. Code that may run outside that window uses
     * ?. on it.
     */
    @JvmField var loginForm: LoginForm? = null

    init {
        // Binds the card's target top position to the container's small top padding, so the card
        // follows that value rather than a fixed offset.
        targetVisualTop.bindTo(stack.container.smallTargetVisualTopPadding)
    }

    override fun onInitialize(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Restores the typed login from saved state. The ?. chain makes this a no-op when the
            // form does not exist yet.
            savedInstanceState.getString(STATE_LOGIN, null)?.let { login -> loginForm?.loginField?.editText?.setText(login) }
        }
    }

    override fun createContent(layout: FrameLayout) {
        // showStatus(null, false) resets the new form to its idle state: no errors, the log-in
        // label and the button enabled.
        loginForm = LoginForm(context).apply { showStatus(null, false) }
        // Setting the text fires the form's TextWatcher, which calls showStatus(null, false)
        // again. The result is the same idle state.
        arguments?.getString(EXTRA_LOGIN, null)?.let { login -> loginForm!!.loginField.editText.setText(login) }
        layout.addView(loginForm)
    }

    override fun releaseViews(content: ScrollView) {
        super.releaseViews(content)
        // Dropping the reference stops later setLoading or onInitialize calls from touching views
        // that have been released.
        loginForm = null
    }

    override fun setLoading(loading: Boolean) {
        // loadingState is updated first. The form is then switched too, if it exists, so the state
        // holds even without views.
        loadingState.value = loading
        loginForm?.setLoading(loading)
    }

    /**
     * The message view's OK action pops this item off the stack. messageView must have been set by
     * super.createView(), or the !! throws. After that, the soft keyboard is toggled with
     * SHOW_FORCED so it opens for typing.
     */
    override fun createView(): ScrollView = super.createView().also { messageView!!.addPrimaryAction(android.R.string.ok) { stack.requestPop(this@LoginStackItem) } }.also {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    override fun configureHeroImage(imageViewFX: MatrixImageView) {
        imageViewFX.setImage(BackgroundSources.cloudBackground, null, null, null)
    }

    /**
     * It is an inner class so it can read loggingIn and call the item's setLoading. Inside the
     * form, an unqualified setLoading means the form's own method, which does not touch
     * loadingState.
     */
    inner class LoginForm @SuppressLint("RtlHardcoded") constructor(context: Context) : LinearLayout(context), TextWatcher {
        /**
         * Takes focus when built, so with the forced keyboard from createView typing starts in the
         * login field.
         */
        val loginField: HintEditLayout = HintEditLayout(context).apply {
            setHint(ViewUtils.getString(StringResources.users_common_login_hint))
            requestFocus()
            editText.setSingleLine(true)
            editText.addTextChangedListener(this@LoginForm)
        }
        val passwordField: HintEditLayout = HintEditLayout(context).apply {
            setHint(ViewUtils.getString(StringResources.users_common_password))
            editText.setSingleLine(true)
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT)
            editText.addTextChangedListener(this@LoginForm)
            // Only the keyboard's Done action submits, and the listener returns true to consume
            // it. Other actions return false and keep their default handling.
            editText.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit(this@LoginForm)
                    true
                } else {
                    false
                }
            }
        }
        val errorText: TextView = TextView(context).apply {
            setMinimumHeight(Dimens.DP28)
            setTextColor(ColorUtils.resolveColor(context, Colors.md_red_700))
        }
        val registerLink: TextView
        val recoverLink: TextView
        /**
         * A borderless button. Its label and enabled state are set by showStatus and setLoading
         * rather than here.
         */
        val loginButton: Button = Button(context, null, android.R.attr.borderlessButtonStyle).also { it.applyCommonDesignProperties() }

        init {
            setOrientation(VERTICAL)
            setPadding(Dimens.DP24, Dimens.DP24, Dimens.DP24, 0)
            LargeTextView(context, null).apply {
                setText(StringResources.users_common_login_noun)
                addView(this)
            }
            addView(loginField)
            addView(passwordField)

            loginButton.setOnClickListener { submit(this@LoginForm) }

            addView(errorText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = Dimens.DP8 })
            // createTextView attaches the view itself through its factory spec, so there is no
            // addView here.
            createTextView().setText(StringResources.users_login_otherwise)

            registerLink = ListItemTextView(context).apply {
                setText(StringResources.users_common_register_an_account)
                setOnClickListener {
                    val activity = ViewUtils.getRootActivity(this@LoginForm.context)
                    val arguments = Bundle()
                    loginField.editText.text?.toString()?.trim()?.let {
                        if (it.contains("@")) arguments.putString("com.syvorix.android.cloud.screen.signUp.SignUpStackItem.EMAIL", it.trim())
                    }
                    // In a DesignActivity the sign-up screen is pushed onto that activity's own
                    // stack. Otherwise the global navigator starts it, and the code throws
                    // MissingInstanceException when no navigator exists.
                    if (activity is DesignActivity) activity.stackController.pushScreen(SignUpStackItem::class.java, arguments, 1)
                    else {
                        val navigator = StackNavigator.instance ?: throw BaseApplication.MissingInstanceException(StackNavigator::class.java)
                        navigator.startItemSimple(this@LoginForm.context, SignUpStackItem::class.java, arguments)
                    }
                }
            }.also(::addView)
            recoverLink = ListItemTextView(context).apply {
                setText(StringResources.users_common_recover_password)
                // Passes the trimmed login on. It may be null or empty when nothing was typed.
                setOnClickListener { RequestPasswordResetStackItem.startWithLogin(this@LoginForm.context, loginField.editText.text?.toString()?.trim(), false) }
            }.also(::addView)

            // Right-to-left layouts get hard-coded RIGHT gravity on both links. That is why the
            // constructor suppresses the RtlHardcoded lint.
            if (BaseApplication.get().isRtl) {
                val r = registerLink
                val l = recoverLink
                r.gravity = Gravity.RIGHT
                l.gravity = Gravity.RIGHT
            }
            val accountManager = AccountManager.instance ?: throw BaseApplication.MissingInstanceException(AccountManager::class.java)
            // The hint is only added when external account types can be connected at all.
            if (accountManager.cloudSettings.includedTypesFilter != null) {
                // Hint listing the external account types that can be connected later
                val accountsText = createTextView()
                // The hint text comes from an async transform over the names of all enabled
                // external account kinds. It is an empty string when none are active. For example,
                // three active names give the plural string for count 3, with the names joined by
                // the short "or" list pattern.
                accountsText.setTextWithDefaults(rawTransform(
                        ExternalAccountKind.values().filter { it.isEnabled }.map { it.toExternalAccountType().name }.toTypedArray(),
                        FlowStrategies.ASYNC) { data ->
                    val activatedAccountNames = data.map { it.value }
                    if (activatedAccountNames.isEmpty()) {
                        ""
                    } else {
                        accountsText.resources.getQuantityString(StringResIds.users_external_accounts_you_can_connect_your_x_accounts_later, activatedAccountNames.size, ListPattern.OR_SHORT.format(context, activatedAccountNames.toList()))
                    }
                })
            }

            // A zero-height Space with weight 1 takes up the leftover vertical space. This pushes
            // the login button to the bottom, while the Space keeps at least 8dp.
            Space(context).apply {
                setMinimumHeight(Dimens.DP8)
            }.also {
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
            }

            addView(loginButton, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
            showStatus(null, false)
        }

        /**
         * The fields are read from the form that is passed in, but loggingIn and loading belong to
         * the enclosing item. Both empty checks always run, so both errors can show at once. The
         * password is not trimmed, while the login is.
         */
        fun submit(form: LoginStackItem.LoginForm) {
            val password = form.passwordField.editText.text?.toString()
            val login = form.loginField.editText.text?.toString()?.trim()

            var good = true

            if (password.isNullOrEmpty()) {
                form.showPasswordError(form.context.getString(StringResources.users_login_error_must_insert_password))
                good = false
            }

            if (login.isNullOrEmpty()) {
                form.showLoginError(form.context.getString(StringResources.users_login_error_must_insert_login))
                good = false
            }

            // When good is true, both values are non-null and non-empty, which is what the !! in
            // the Login call relies on.
            if (good && !loggingIn) { //Prevents multiple requests
                loggingIn = true
                // Called on the item, not the form, so loadingState is set as well as the inputs
                // being disabled.
                this@LoginStackItem.setLoading(true)

                Login(login!!, password!!, true, true, false)
                        .execute(LoginResultHandler(this@LoginStackItem))
            }
        }

        @SuppressLint("RtlHardcoded")
        fun createTextView(): TextView {
            // The view is built from the spec's creator, using the parent's context. The spec's
            // action is applied before it is returned, so callers need not add it.
            val spec = ViewFactoryKt.add(this).newTextView()
            val parent = spec.viewCreator
            val view = spec.creator.invoke(parent.context)
            view.applyCommonDesignProperties()
            view.gravity = if (BaseApplication.get().isRtl) Gravity.RIGHT or Gravity.CENTER_VERTICAL else Gravity.CENTER_VERTICAL
            view.setMinimumHeight(Dimens.DP32)
            view.setPadding(Dimens.DP8, 0, Dimens.DP8, 0)
            parent.action.invoke(view)
            return view
        }

        fun showLoginError(error: String?) {
            // Error display is switched on only when there is an error to show. A null error just
            // clears it, and does nothing if error display was never enabled.
            if (!loginField.isErrorEnabled && error != null) loginField.setErrorEnabled(true)
            if (loginField.isErrorEnabled) loginField.setError(error)
        }

        fun showPasswordError(error: String?) {
            if (!passwordField.isErrorEnabled && error != null) passwordField.setErrorEnabled(true)
            if (passwordField.isErrorEnabled) passwordField.setError(error)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        /**
         * Any edit clears the field errors and the status line, and re-enables the inputs.
         */
        override fun afterTextChanged(s: Editable) {
            showStatus(null, false)
        }

        fun disableInputs() {
            passwordField.isEnabled = false
            loginField.isEnabled = false
            recoverLink.isEnabled = false
            registerLink.isEnabled = false
            // Hides the status line as well. setLoading(false) does not bring it back; only
            // showStatus sets its visibility.
            errorText.visibility = View.GONE
            loginButton.isEnabled = false
        }

        /**
         * It always ends loading and clears field errors first. With no message, the button is
         * enabled with the log-in label. With a message and retry, it shows the message and a
         * retry label. With a message and no retry, it shows the message, keeps the log-in label
         * and leaves the button disabled.
         */
        fun showStatus(statusMessage: String?, retryButton: Boolean) {
            setLoading(false)
            showLoginError(null)
            showPasswordError(null)
            if (statusMessage == null) {
                errorText.visibility = View.GONE
                loginButton.setText(StringResources.users_common_log_in_action)
            } else {
                errorText.visibility = View.VISIBLE
                errorText.text = statusMessage
                if (retryButton) loginButton.setText(StringResources.utils_common_retry)
                else {
                    loginButton.setText(StringResources.users_common_log_in_action)
                    loginButton.isEnabled = false
                    return
                }
            }
            loginButton.isEnabled = true
        }

        fun setLoading(loading: Boolean) {
            if (loading) {
                disableInputs()
                loginButton.setText(StringResources.users_common_logging_in___)
            } else {
                // Re-enables the inputs but leaves the button label and the status line as they
                // are. showStatus sets both after calling this.
                passwordField.isEnabled = true
                recoverLink.isEnabled = true
                registerLink.isEnabled = true
                loginField.isEnabled = true
                loginButton.isEnabled = true
            }
        }
    }

    companion object {
        /**
         * EXTRA_LOGIN and STATE_LOGIN hold the same key string, one for the launch arguments and
         * one for saved state.
         */
        const val EXTRA_LOGIN: String = "com.syvorix.android.cloud.screen.LoginStackItem.LOGIN"
        const val STATE_LOGIN: String = "com.syvorix.android.cloud.screen.LoginStackItem.LOGIN"

        @JvmStatic
        fun show(context: Context) {
            // Starts the item with no arguments, so no login is filled in. It throws when no
            // navigator instance exists.
            val navigator = StackNavigator.instance ?: throw BaseApplication.MissingInstanceException(StackNavigator::class.java)
            navigator.startItemSimple(context, LoginStackItem::class.java, null)
        }

        /** The name the account sheet and the login-or-register dialog open this item by. */
        @JvmStatic
        fun open(context: Context) = show(context)
    }

    /** Opens the login item from the user picker's login row; the same as [show]. */
    object Opener {
        @JvmStatic
        fun open(context: Context) = show(context)
    }
}
