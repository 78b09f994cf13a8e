/*
 * Two-argument function used to flat-map a chosen sex into the observable of its display name.
 * When no sex is chosen, or its entity has no name observable, it returns
 * ConstantValueState.NULL_STATE, and the summary row then shows the unspecified text.
 */
package app.signup.step;

import com.syvorix.android.femaentities.entities.Sex;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SexNameTransform extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Sex.StaticSex, Observable<? extends String>> {
    public SexNameTransform() {
        super(2);
    }

    @Override
    public Observable<? extends String> invoke(WorkContext receiver, Sex.StaticSex sex) {
        if (sex != null) {
            Observable<? extends String> name = sex.getEntity().getName();
            if (name != null) {
                return name;
            }
        }
        return ConstantValueState.NULL_STATE;
    }
}
