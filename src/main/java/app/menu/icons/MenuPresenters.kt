package app.menu.icons

import app.data.async.Observable
import app.actions.performable.PerformableActionSet

/**
 * Shows the given actions in the menu (MenuPresenter.setValue).
 */
infix fun MenuPresenter.setActions(actions: Observable<out PerformableActionSet>) = setValue(actions)
