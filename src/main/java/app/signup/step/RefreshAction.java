/*
 * Observer for the name value on AdditionalInfoPage: each change refreshes the page's next button,
 * and the value itself is ignored.
 */
package app.signup.step;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda<Unit> implements Function2<AdditionalInfoPage, String, Unit> {
    public static final RefreshAction instance = new RefreshAction();

    public RefreshAction() {
        // Arity 2 matches the page and value arguments of invoke.
        super(2);
    }

    @Override
    public Unit invoke(AdditionalInfoPage page, String value) {
        page.refreshNextButton();
        return Unit.INSTANCE;
    }
}
