/*
 * Turns the status bar height and the frame height into the frame's RelativeLayout params; it is
 * the combiner for AccountDropdownView's layout-params binding.
 */
package app.accounts.stack;

import android.widget.RelativeLayout;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LayoutParamsFactory extends Lambda<RelativeLayout.LayoutParams> implements Function2<Integer, Integer, RelativeLayout.LayoutParams> {
    public static final LayoutParamsFactory INSTANCE = new LayoutParamsFactory();

    public LayoutParamsFactory() {
        super(2);
    }

    @Override
    public RelativeLayout.LayoutParams invoke(Integer statusBarHeightValue, Integer frameHeightValue) {
        int statusBarHeight = statusBarHeightValue.intValue();
        int frameHeight = frameHeightValue.intValue();
        // A frame height of -2 (WRAP_CONTENT) means wrap the content, and the status bar height is
        // not added.
        if (frameHeight == RelativeLayout.LayoutParams.WRAP_CONTENT) {
            return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        // The status bar height is added because the frame's top padding takes that space: 63 +
        // 420 gives 483.
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight + frameHeight);
    }
}
