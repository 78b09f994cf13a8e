/*
 * Binds a header row by putting its string into the TextView built by TextViewFactory.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.multiple;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TextBinder extends Lambda<Unit> implements Function2<TextView, String, Unit> {
    public static final TextBinder INSTANCE = new TextBinder();

    public TextBinder() {
        super(2);
    }

    @Override
    public Unit invoke(TextView view, String item) {
        view.setText(item);
        return Unit.INSTANCE;
    }
}
