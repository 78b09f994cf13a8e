/*
 * Horizontal row that shows one ReleaseInfo as a country flag, a text label and a certification
 * badge. Views come from a shared ViewPool built with ReleaseInfoViewFactory. Each view is filled
 * by setReleaseInfo, which binds the flag image, the label and the badge's certification to the
 * release's observables. The constructor adds the children in the order flag, title, badge, and
 * they lay out left to right in that order.
 */
package app.ui.card;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.ReleaseInfo;

import app.base2.BaseApplication;
import app.cache.memory.ImageViewExtensions;
import app.core.DrawableIds;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.menu.icons.ImageAttributesKt;
import app.ui.binding.ImageBindings;
import app.ui.util.ViewStyles;
import app.ui.theme.ViewFactories;
import app.ui.util.Dimens;
import app.util.CommonHelpers;
import app.view.pool.ViewPool;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;

public final class ReleaseInfoView extends LinearLayout {

	public static final ReleaseInfoView EMPTY = null;

	/**
	 * Shared pool created with 20 and ReleaseInfoViewFactory.INSTANCE, which builds each view from
	 * a Context.
	 */
	public static final ViewPool<ReleaseInfoView> pool =
			new ViewPool<ReleaseInfoView>(
					20,
					ReleaseInfoViewFactory.INSTANCE
			);

	/**
	 * Built when the class loads, so BaseApplication.getInstance() must already return the
	 * application by then. It is passed as the last image argument to setImage in setReleaseInfo.
	 */
	public static final Observable<Image2> flagPlaceholder =
			CommonHelpers.wrapAsFlow(new DrawableSource(
					BaseApplication.getInstance().getResources(),
					DrawableIds.global_release_info_black_32dp
			));

	public final ImageView flagView;

	public final TextView titleView;

	public final CertificationBadge certificationView;

	public ReleaseInfoView(Context context, DefaultConstructorMarker marker) {
		super(context);
		final int DP4 = Dimens.DP4;
		final int DP8 = Dimens.DP8;
		final int DP64 = Dimens.DP64;
		// Vertical centring keeps the 20dp-high flag lined up with the text and badge beside it.
		setGravity(Gravity.CENTER_VERTICAL);
		ViewFactory flagBuilder = ViewFactoryKt.fromView(this).newImageView();
		ViewFactoryProvider flagTarget = flagBuilder.target;
		// The builder's factory creates the view. It is configured before attach is invoked with
		// it, and addView below gives it explicit layout params.
		View createdFlag = (View) flagBuilder.factory.invoke(flagTarget.context);
		ImageView flag = (ImageView) createdFlag;
		flag.setScaleType(ImageView.ScaleType.FIT_CENTER);
		flagTarget.attach.invoke(createdFlag);
		flagView = flag;
		// Fixed 28 by 20 dp box with 4dp top and bottom margins; FIT_CENTER above scales any flag
		// to fit inside it.
		LinearLayout.LayoutParams flagParams = new LinearLayout.LayoutParams(Dimens.dpToPx(28), Dimens.dpToPx(20));
		flagParams.setMargins(0, DP4, 0, DP4);
		addView(flagView, flagParams);
		ViewFactory titleBuilder = ViewFactories.smallText(ViewFactoryKt.fromView(this));
		ViewFactoryProvider titleTarget = titleBuilder.target;
		View createdTitle = (View) titleBuilder.factory.invoke(titleTarget.context);
		TextView title = (TextView) createdTitle;
		// A 64dp minimum width, plus the 8dp margin, keeps the badge from sitting right against a
		// short label.
		title.setMinWidth(DP64);
		ViewStyles.applyTextStyle(title);
		titleTarget.attach.invoke(createdTitle);
		titleView = title;
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.setMargins(DP8, DP4, 0, DP4);
		addView(titleView, titleParams);
		// Unlike the flag and title, the badge comes from CertificationBadge.CREATOR.obtain and
		// not from a ViewFactory.
		certificationView = CertificationBadge.CREATOR.obtain(context);
		LinearLayout.LayoutParams certificationParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		certificationParams.setMargins(DP8, DP4, 0, DP4);
		addView(certificationView, certificationParams);
	}

	public final void setReleaseInfo(ReleaseInfo releaseInfo) {
		Intrinsics.checkNotNullParameter(releaseInfo, "releaseInfo");
		Observable country = releaseInfo.getCountry();
		Observable countryFlag;
		// The release may have no country observable, or the country or its flag may be null.
		// Every one of these cases falls back to ConstantValueState.NULL_STATE, so setImage always
		// receives an observable.
		if (country == null || (countryFlag = country.flatMapWithStrategy(FlowStrategies.SYNC, (workContext, value) -> {
			if (value != null) {
				Object flag = ((Country) value).getFlag();
				if (flag != null)
					return flag;
			}
			return ConstantValueState.NULL_STATE;
		})) == null)
			countryFlag = ConstantValueState.NULL_STATE;
		ImageViewExtensions.setImage(
				flagView,
				ImageAttributesKt.toImageAttribute(countryFlag),
				ImageBindings.placeholderImage,
				ImageBindings.loadingImage,
				flagPlaceholder
		);
		ImageBindings.setText(titleView, releaseInfo.stringRepresentation(), false, 2);
		// Points the badge's certification at this release's observable, replacing whatever a
		// reused view showed before.
		certificationView.getCertification().setSource(releaseInfo.getCertification());
	}

	public static final class ReleaseInfoViewFactory extends Lambda<ReleaseInfoView> implements Function1<Context, ReleaseInfoView> {
		public static final ReleaseInfoViewFactory INSTANCE = new ReleaseInfoViewFactory();

		public ReleaseInfoViewFactory() {
			super(1);
		}

		@Override
		public ReleaseInfoView invoke(Context it) {
			Intrinsics.checkNotNullParameter(it, "it");
			return new ReleaseInfoView(it, null);
		}
	}
}
