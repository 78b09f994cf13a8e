/*
 * Computes the frame interval in nanoseconds from the default display's refresh rate.
 * FrameScheduler reads it lazily in doFrame to set each frame's deadline.
 */
package app.view.main.timing;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import kotlin.math.MathKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Computes the nanoseconds between frames from the screen refresh rate
 */
public final class RefreshRateProvider extends Lambda<Integer> implements Function0<Integer> {

    public static final RefreshRateProvider instance = new RefreshRateProvider();

    @Override
    public final Integer invoke() {
        Context ctx = FrameScheduler.appContext;
        // appContext is set by FrameScheduler.schedule or requestFrame; if neither has run yet,
        // this throws an uninitialized-property exception.
        if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentContext");
            throw null;
        }
        WindowManager windowManager = (WindowManager) ctx.getSystemService("window");
        Display defaultDisplay;
        float refreshRate;
        if (windowManager != null && (defaultDisplay = windowManager.getDefaultDisplay()) != null) {
            refreshRate = defaultDisplay.getRefreshRate();
        } else {
            // Without a window manager or default display, the rate falls back to 60 Hz.
            refreshRate = 60.0F;
        }
        // Rates below 60 are raised to 60, which caps the interval: 60 Hz gives 1e9/60, rounded to
        // 16666667, and 120 Hz gives 8333333.
        return MathKt.roundToInt(1000000000 / Math.max(60.0F, refreshRate));
    }

    public RefreshRateProvider() {
        super(0);
    }
}
