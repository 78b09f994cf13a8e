/*
 * Applier for text attributes. It hands the text stream and the flag fixed at construction to
 * ImageBindings.setText for the TextView; ViewAttributeDisplayer calls it on setValue, and with a
 * null-state constant when cleared.
 */
package app.ui.binding.display;

import android.widget.TextView;

import app.data.async.Observable;
import app.ui.binding.ImageBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TextViewApplier extends Lambda<Unit> implements Function2<TextView, Observable<? extends CharSequence>, Unit> {
    public final boolean stateFlag;

    @Override
    public Unit invoke(TextView receiver, Observable<? extends CharSequence> it) {
        ImageBindings.setText(receiver, it, stateFlag);
        return Unit.INSTANCE;
    }

    public TextViewApplier(boolean stateFlag) {
        super(2);
        this.stateFlag = stateFlag;
    }
}
