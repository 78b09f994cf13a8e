/*
 * Writes each sex picked in the spinner into the shared infoHolder.sex, so the choice is kept with
 * the other sign-up values.
 */
package app.signup.step;

import com.syvorix.android.femaentities.entities.Sex;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SexSelectListener extends Lambda<Unit> implements Function1<Sex.StaticSex, Unit> {
    public final SignUpInfoHolder infoHolder;

    public SexSelectListener(SignUpInfoHolder signUpInfoHolder) {
        // Arity 1 matches the single selected value.
        super(1);
        infoHolder = signUpInfoHolder;
    }

    @Override
    public Unit invoke(Sex.StaticSex sex) {
        infoHolder.sex.setValue(sex);
        return Unit.INSTANCE;
    }
}
