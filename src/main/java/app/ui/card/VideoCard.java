/*
 * Card that shows a video source as a 16:9 thumbnail under a bottom scrim. A play icon sits in the
 * centre, and a row at the bottom-end corner holds a "type • runtime • language" label and a
 * YouTube icon. Every binding reads values derived from one observable, videoSource, which callers
 * set through getVideoSource. The click listener is also derived from it, and
 * getCurrentPresentedObject exposes its current value.
 */
package app.ui.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Language;
import com.syvorix.android.femaentities.entities.Locale;
import com.syvorix.android.femaentities.entities.TimeInterval;
import com.syvorix.android.femaentities.entities.VideoSource;
import com.syvorix.android.femaentities.entities.VideoType;

import app.base2.BaseApplication;
import app.core.Flags;
import app.data.async.FlowStrategies;
import app.data.async.Loaded;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import app.image.transform.BlurTransformation;
import app.image.transform.IgnoreTransformation;
import fema.moviesfad.R;
import app.util.ViewUtils;
import app.ui.aspectratio.AspectRatioView;
import app.ui.binding.ImageBindings;
import app.ui.binding.ViewFactories;
import app.ui.util.TimeIntervalFormatter;
import app.view.binding.FlowOpsKt;
import data.result.transform.FlowKt;
import kotlin.collections.CollectionsKt;
import ui.transition.holder.PresentedObjectProvider;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import view.binding.ViewBindingsKt;

import java.util.List;

public final class VideoCard extends FrameLayout implements PresentedObjectProvider<VideoSource> {

	/**
	 * Both icons are loaded once when the class loads and shared by every card, so
	 * BaseApplication.getInstance() must be ready by then.
	 */
	public static final Drawable playArrowIcon =
			BaseApplication.getInstance().getResources().getDrawable(R.drawable.ic_play_arrow_black_48dp);

	public static final Drawable youtubeIcon =
			BaseApplication.getInstance().getResources().getDrawable(R.drawable.ic_youtube_light_color_icon_24dp);

	/**
	 * Starts from FlowKt.emptyState(); each binding set up in the initializer below is derived
	 * from this one observable.
	 */
	public final MutableObservable<VideoSource> videoSource = FlowKt.emptyState();

	public final AspectRatioView imageView;
	public final View gradientView;
	public final LinearLayout infoLayout;
	public final TextView titleView;
	public final ImageView sourceIcon;

	{
		// Java runs this instance initializer right after super(context) in the constructor, so
		// getContext() already works here.
		ViewUtils.setupView(this);

		ViewFactory imageBuilder = ViewFactories.fixedRatioImage(ViewFactoryKt.getOrCreateFactory(this));
		ViewFactoryProvider imageTarget = imageBuilder.target;
		View createdImage = (View) imageBuilder.factory.invoke(imageTarget.context);
		AspectRatioView image = (AspectRatioView) createdImage;
		// Fixes the thumbnail at 16:9, and CENTER_CROP fills that box without letterboxing.
		image.getAspectRatio().setValue(16f / 9);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// When Flags.enabled is off, NULL_STATE is passed, so the icon is shown with no
		// transformation.
		ImageBindings.setImage(image, videoSource.flatMap(VideoIconLookup.INSTANCE),
				Flags.enabled ?
						FlowKt
								.attributeOfValue(
										Flags.enabled ?
												new IgnoreTransformation(
												new BlurTransformation(BaseApplication.getInstance(), 15, 2, 1.0f, 8))
												: null
								)
						: ConstantValueState.NULL_STATE
		);
		imageTarget.attach.invoke(createdImage);
		imageView = image;

		gradientView = new View(getContext());
		if (Build.VERSION.SDK_INT >= 21)
			gradientView.setTransitionName("gradient");
		// Semi-transparent black gradient anchored at the bottom, behind the white title and
		// icons.
		gradientView.setBackground(ViewUtils.scrimGradient(0xA0000000, 16, Gravity.BOTTOM));
		// Added with a 0 by 0 size; onMeasure then measures it again at the card's exact size, so
		// the scrim covers the whole card.
		this.addView(gradientView, 0, 0);

		ImageView playArrowView = new ImageView(getContext());
		playArrowView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		playArrowView.setImageDrawable(playArrowIcon);
		// Tinted opaque white to match the title text over the scrim.
		playArrowView.setColorFilter(0xFFFFFFFF);
		if (Build.VERSION.SDK_INT >= 21)
			playArrowView.setTransitionName("playArrow");
		// Added after the gradient, so it is drawn above it.
		this.addView(playArrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

		// The info row wraps its content and sits at the bottom-end corner, also above the
		// gradient.
		infoLayout = new LinearLayout(getContext());
		infoLayout.setGravity(Gravity.CENTER_VERTICAL);
		this.addView(infoLayout, new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

		ViewFactory titleBuilder = app.ui.theme.ViewFactories.smallText(ViewFactoryKt.getOrCreateFactory(infoLayout));
		ViewFactoryProvider titleTarget = titleBuilder.target;
		View createdTitle = (View) titleBuilder.factory.invoke(titleTarget.context);
		TextView title = (TextView) createdTitle;
		title.setTextColor(0xFFFFFFFF);
		title.setPadding(0, 0, ViewUtils.dpToPx(title, 4), 0);

		// Each chain below maps videoSource to one optional text part. A missing observable, a
		// null value or a null property falls back to ConstantValueState.NULL_STATE, so the join
		// always receives three observables.
		Observable videoType = videoSource.flatMap(VideoTypeLookup.INSTANCE);
		Observable typeName;
		if (videoType == null || (typeName = videoType.flatMapWithStrategy(FlowStrategies.SYNC, (workContext, type) -> {
			if (type != null) {
				Object name = ((VideoType) type).getName();
				if (name != null)
					return name;
			}
			return ConstantValueState.NULL_STATE;
		})) == null)
			typeName = ConstantValueState.NULL_STATE;

		Observable runtime = videoSource.flatMap(VideoRuntimeSelector.INSTANCE);
		Observable runtimeText;
		// The runtime is rendered with the SHORT interval format to keep the label compact.
		if (runtime == null || (runtimeText = runtime.flatMapWithStrategy(FlowStrategies.SYNC, (workContext, interval) -> {
			if (interval != null) {
				Object text = ((TimeInterval) interval).toStringRepresentation(TimeIntervalFormatter.SHORT);
				if (text != null)
					return text;
			}
			return ConstantValueState.NULL_STATE;
		})) == null)
			runtimeText = ConstantValueState.NULL_STATE;

		Observable locale = videoSource.flatMap(VideoLocaleSelector.INSTANCE);
		Observable language;
		if (locale == null || (language = locale.flatMapWithStrategy(FlowStrategies.SYNC, (workContext, videoLocale) -> {
			if (videoLocale != null) {
				Object localeLanguage = ((Locale) videoLocale).getLanguage();
				if (localeLanguage != null)
					return localeLanguage;
			}
			return ConstantValueState.NULL_STATE;
		})) == null)
			language = ConstantValueState.NULL_STATE;

		Observable languageCode;
		// A second hop, from the Language to its ISO 639-3 code, which is a three-letter code.
		if (language == null || (languageCode = language.flatMapWithStrategy(FlowStrategies.SYNC, (workContext, videoLanguage) -> {
			if (videoLanguage != null) {
				Object iso639_3 = ((Language) videoLanguage).getIso639_3();
				if (iso639_3 != null)
					return iso639_3;
			}
			return ConstantValueState.NULL_STATE;
		})) == null)
			languageCode = ConstantValueState.NULL_STATE;

		// Joins type, runtime and language code with a bullet separator
		ImageBindings.setText(title, FlowKt.combineAttributesDefault(new Observable[]{typeName, runtimeText, languageCode}, (workContext, values) -> {
					// listOfNotNull drops missing parts, so type "Trailer", a null runtime and
					// language "eng" give "Trailer • eng". The limit of -1 means no limit, so
					// "..." is never appended.
					List list = (List) values;
					String typePart = (String) ((Loaded) list.get(0)).value;
					String runtimePart = (String) ((Loaded) list.get(1)).value;
					String languagePart = (String) ((Loaded) list.get(2)).value;
					return CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{typePart, runtimePart, languagePart}),
							" \u2022 ", "", "", -1, "...", null);
				}),
				false,
				2
		);
		titleTarget.attach.invoke(createdTitle);
		titleView = title;

		sourceIcon = new ImageView(getContext());
		sourceIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		sourceIcon.setImageDrawable(youtubeIcon);
		// Visibility follows YoutubeSourceFilter applied to the source, with Boolean.FALSE passed
		// as the fallback value.
		ViewBindingsKt.setVisible(sourceIcon,
				FlowOpsKt
						.valueOr(
								videoSource.mapSafe(YoutubeSourceFilter.INSTANCE),
								Boolean.FALSE
						)
		);
		infoLayout.addView(sourceIcon);

		// The listener is derived from videoSource through VideoClickMapper, which also receives
		// this card, so it follows whichever source is set.
		ViewBindingsKt.setOnClickListener(this,
				videoSource.flatMap(new VideoClickMapper(this)).toFlow()
		);
		// MediaImageListener also observes videoSource, tied to this view.
		FlowOpsKt.listen(this, videoSource, MediaImageListener.INSTANCE);
	}

	public VideoCard(Context context) {
		super(context);
	}

	public final MutableObservable<VideoSource> getVideoSource() {
		return videoSource;
	}

	@Override
	public VideoSource getCurrentPresentedObject() {
		// Reads the current value of videoSource directly rather than through a subscription.
		return videoSource.getCurrent();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// FrameLayout measured the gradient at 0 by 0 from its layout params. Measuring it again
		// at exactly the card's measured size makes it fill the card when laid out.
		gradientView.measure(
				MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
		);
	}
}
