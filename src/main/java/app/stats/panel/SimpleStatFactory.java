/*
 * Stateless constructor shared through INSTANCE that creates a new StatTile for each Context
 * passed to it; unlike the other view factories here it takes no preferCount field.
 */
package app.stats.panel;

import android.content.Context;

import app.stats.summary.StatTile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SimpleStatFactory extends Lambda<StatTile> implements Function1<Context, StatTile> {
    public static final SimpleStatFactory INSTANCE = new SimpleStatFactory();

    public SimpleStatFactory() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public StatTile invoke(Context context) {
        Intrinsics.checkNotNullParameter(context, "it");
        return new StatTile(context);
    }
}
