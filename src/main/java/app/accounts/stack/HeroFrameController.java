/*
 * Hosts an account dropdown inside a drawer scroll view and drives its look from two fields: the
 * inherited expanded flag and the hero height. The constructor binds them to the dropdown's
 * background, avatar size, frame height and minimum height. onContainerChanged then feeds both
 * fields from the container, so the layout follows the container once one is attached.
 */
package app.accounts.stack;

import android.view.ViewGroup;

import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import app.dataflow.operators.ParcelUtil;
import app.ui.drawer.DrawerContainerLayout;
import app.ui.entity.view.DrawerScrollView;
import app.ui.observe.ViewObservables;
import app.ui.stack2.ContainerListener;
import app.util.ViewUtils;
import data.result.transform.FlowKt;
import kotlin.Unit;

public final class HeroFrameController extends DrawerScrollView implements ContainerListener {

    public final AccountDropdownView frameView;
    /**
     * Stays 0 until onContainerChanged binds it; it only affects the frame while linearized.
     */
    public final WritableField<Integer> heroHeight = new ObservableField<>(0);

    public HeroFrameController(DrawerContainerLayout layoutManager) {
        super(layoutManager);

        frameView = new AccountDropdownView(layoutManager);
        addContent(frameView);

        WritableField<Boolean> isLinearized = expanded;
        ViewUtils.<AccountDropdownView, Boolean>observe(frameView, isLinearized, (view, il) -> {
            frameView.setShowBackground(!il);
            frameView.setLargeAvatars(il);
            return Unit.INSTANCE;
        });
        frameView.getFrameHeight()
                .bindTo(ParcelUtil.combineTwoFields(ViewObservables.width(this), isLinearized, (iw, il) -> {
                    if (il) {
                        return ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        // A width of 0, as before measurement, falls back to 240dp so the first
                        // height is still usable.
                        if (iw == 0)
                            iw = ViewUtils.dpToPx(this, 240);

                        // The height is 16:9 of the width, floored at 160dp; a 1080 px width gives
                        // 1080*9/16 = 607 px, unless 160dp converts to more.
                        return Math.max(iw * 9 / 16, ViewUtils.dpToPx(this, 160));
                    }
                }));

        // Minimum frame height follows the hero height while linearized, otherwise 0
        ViewUtils.<AccountDropdownView, Integer>observe(frameView, FlowKt.selectBranch(isLinearized, heroHeight, ParcelUtil.findOrCreateField(0)), (view, height) -> {
            frameView.setFrameMinHeight(height);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onContainerChanged(DrawerContainerLayout layoutManager) {
        // Linearized state picks background, avatar size and height mode; the hero height supplies
        // the minimum height while linearized.
        expanded.bindTo(layoutManager.getIsLinearizedLeft());
        heroHeight.bindTo(layoutManager.getActualHeroHeight());
    }
}
