/*
 * Receives each newly created popup menu for a MenuPresenter and points the presenter's menu at
 * it. It turns on icons for that appcompat menu and fills it with refreshMenu, so a fresh popup
 * shows the current items.
 */
package app.menu.icons;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;

import app.util.function.Action;
import kotlin.jvm.internal.Intrinsics;

public final class MenuSelectionListener<T> implements Action {
    @Override
    public void accept(Object value) {
        PopupMenu popup = (PopupMenu) value;
        MenuPresenter presenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(popup, "p");
        MenuBuilder menu = (MenuBuilder) popup.getMenu();
        presenter.menu = menu;
        MenuBuilder menuBuilder = menu instanceof MenuBuilder ? menu : null;
        if (menuBuilder != null) {
            menuBuilder.setOptionalIconsVisible(true);
        }

        presenter.refreshMenu();
    }

    public final MenuPresenter presenter;

    public MenuSelectionListener(MenuPresenter presenter) {
        this.presenter = presenter;
    }
}
