/*
 * Builds the "about this app" screen for the current related app. The toolbar gets a title
 * formatted from the app's name. The hero image gets default image settings from the movie entity
 * repository. The body is a scrolling column: an about view with the app logo overlapping its top,
 * then translations, then credits. newPrimaryView and newSecondaryView just call createHeroView
 * and createToolbarView. If DesignApplication.instance or the repository is unset, the matching
 * create method throws MissingApplicationException.
 */
package com.syvorix.android.everyfad.screen.about;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvorix.android.femaentities.design.stackitems.BaseStackItem;

import app.ui.theme.DesignActivity;
import app.ui.theme.DesignApplication;
import app.ui.stack2.StackManager;
import app.ui.widget.AppToolbar;
import app.ui.widget.MatrixImageView;
import app.ui.widget.ToolbarContainer;
import app.ui.widget.ToolbarStatusHolder;
import app.ui.widget.WrappedViewLayout;
import app.pager.parallax.PaddedScrollView;
import app.core.StringResources2;
import app.ui.explore.RelatedApp;
import app.ui.about.AboutCreditsView;
import app.ui.about.AboutView;
import app.ui.about.TranslationsView;
import app.ui.binding.ImageBindings;
import app.ui.util.Dimens;
import app.base2.BaseApplication;
import app.movie.util.MovieEntityRepository;

import kotlin.jvm.internal.Intrinsics;

public final class AboutThisAppStackItem extends BaseStackItem {
    @Override
    public ToolbarStatusHolder createToolbarView() {
        // The base class builds the toolbar holder; only the title of its inner toolbar is
        // replaced here.
        ToolbarStatusHolder t = super.createToolbarView();
        Intrinsics.checkNotNullExpressionValue(t, "super.doCreateToolbarView()");
        ToolbarContainer wrappedView = t.getWrappedView();
        Intrinsics.checkNotNullExpressionValue(wrappedView, "t.wrappedView");
        AppToolbar toolbar = wrappedView.getToolbar();
        Intrinsics.checkNotNullExpressionValue(toolbar, "t.wrappedView.toolbar");
        // The current app's name fills the format argument of everyfad_about_title, the same way
        // getTitle builds it, so changing one without the other makes the two titles differ.
        String title = BaseApplication.get()
                .getString(StringResources2.everyfad_about_title, RelatedApp.Companion.getCurrentApp().getNameStr());
        Intrinsics.checkNotNullExpressionValue(title, "BaseApplication.get().ge…adApp.currentApp.nameStr)");
        toolbar.setTitle(title);
        return t;
    }

    /**
     * Static, so callers can get the screen title without an instance; it reads the current app at
     * call time.
     */
    public static final String getTitle() {
        String string = BaseApplication.get()
                .getString(StringResources2.everyfad_about_title, RelatedApp.Companion.getCurrentApp().getNameStr());
        Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.get().ge…adApp.currentApp.nameStr)");
        return string;
    }

    @Override
    public View createView() {
        RelatedApp currentApp = RelatedApp.Companion.getCurrentApp();

        // Fails fast when the design application instance is missing; its mediumPadding becomes
        // both the side padding and the vertical margin of every content block.
        DesignApplication design = DesignApplication.instance;
        if (design == null) {
            throw new BaseApplication.MissingApplicationException(DesignApplication.class);
        }
        int logoMargin = design.mediumPadding;
        // Worked layout: the about view's top margin is 100dp - 80dp = 20dp. The 200dp logo has a
        // -80dp top margin, so it spans -80dp to 120dp and covers the about view's first 100dp.
        int imageSize = Dimens.dpToPx(80);
        int expandedTopPaddings = Dimens.dpToPx(100);
        int logoSize = Dimens.dpToPx(200);
        Context context = getHostContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        PaddedScrollView result = new PaddedScrollView(context);
        result.setApplyDefaultBehaviorInLayoutManager(true);
        // The instance is read and checked again; the bottom padding uses largePadding while the
        // top gets none.
        DesignApplication paddingDesign = DesignApplication.instance;
        if (paddingDesign == null) {
            throw new BaseApplication.MissingApplicationException(DesignApplication.class);
        }
        result.setPadding(
                logoMargin,
                0,
                logoMargin,
                paddingDesign.largePadding
        );

        LinearLayout contentHolder = new LinearLayout(getHostContext());
        contentHolder.setOrientation(LinearLayout.VERTICAL);
        // contentHolder is the scroll view's only child, so all blocks stack vertically inside it.
        result.addView(contentHolder);

        FrameLayout logoFlHolder = new FrameLayout(getHostContext());
        FrameLayout.LayoutParams aboutViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        aboutViewParams.topMargin = expandedTopPaddings - imageSize;

        // AboutView is built from the stack's host activity rather than a plain context.
        DesignActivity activity = stack.host;
        Intrinsics.checkNotNullExpressionValue(activity, "activity");
        logoFlHolder.addView(new AboutView(activity), aboutViewParams);

        ImageView imageView = new ImageView(getHostContext());

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        imageView.setImageResource(currentApp.imageResId);
        // setElevation exists only from Lollipop on; older devices draw the logo without a shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            imageView.setElevation(Dimens.defaultElevation);
        // The logo is added after the about view, so it is drawn above the region it overlaps.
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(logoSize, logoSize, Gravity.CENTER_HORIZONTAL);
        imageViewParams.topMargin = -imageSize;
        logoFlHolder.addView(imageView, imageViewParams);


        LinearLayout.LayoutParams holderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One LayoutParams instance is shared by all three blocks. LinearLayout margins add up, so
        // neighbouring blocks end up 2 × mediumPadding apart, and editing these params changes
        // every block.
        holderParams.bottomMargin = holderParams.topMargin = logoMargin;
        contentHolder.addView(logoFlHolder, holderParams);

        Context translationsContext = getHostContext();
        Intrinsics.checkNotNullExpressionValue(translationsContext, "context");
        contentHolder.addView(new TranslationsView(translationsContext), holderParams);

        Context creditsContext = getHostContext();
        Intrinsics.checkNotNullExpressionValue(creditsContext, "context");
        contentHolder.addView(new AboutCreditsView(creditsContext), holderParams);


        return result;
    }

    @Override
    public WrappedViewLayout<? extends MatrixImageView> createHeroView() {
        // Defaults are applied only when the base hero layout has a wrapped image view; the
        // repository lookup throws if it is not registered.
        WrappedViewLayout<? extends MatrixImageView> ans = super.createHeroView();

        MatrixImageView v = ans.getWrappedView();
        if (v != null) {
            MovieEntityRepository services = BaseApplication.get().getInterface(MovieEntityRepository.class);
            if (services == null) {
                throw new BaseApplication.MissingApplicationException(MovieEntityRepository.class);
            }
            ImageBindings.setImageDefaults(v, services.images, null, 2);
        }

        return ans;
    }

    public AboutThisAppStackItem(StackManager layoutStackManager) {
        super(layoutStackManager);
        // The manager goes to the base constructor first and is checked for null afterwards.
        Intrinsics.checkNotNullParameter(layoutStackManager, "layoutStackManager");
    }

    @Override
    public void onInitialize(Bundle bundle) {}

    @Override
    public boolean isContentPersistent() {
        return false;
    }

    @Override
    public View newPrimaryView() {
        // Each call builds a new hero view instead of reusing one.
        return createHeroView();
    }

    @Override
    public View newSecondaryView() {
        return createToolbarView();
    }

    @Override
    public boolean isDrawerEnabled() {
        // The navigation drawer stays disabled while this screen is shown.
        return false;
    }
}
