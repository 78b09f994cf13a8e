/*
 * A poster-style card for a certification: its value as the title, its icon as the logo, its
 * country's name as a subtitle and, for TV or movie certifications, a type line. The constructor
 * adds both text lines to the inherited text container and, last, listens to certificationFlow
 * with CertificationBinder. setCertification rebinds every child from one certification and tags
 * the poster, title and subtitle with its uid. bindCertification is the static entry point that
 * calls it.
 */
package app.ui.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.MovieCertification;
import com.syvorix.android.femaentities.entities.TvCertification;

import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryProvider;
import app.data.async.MutableObservable;
import app.data.async.Retryable;
import data.result.transform.FlowKt;
import ui.transition.holder.ViewRoleTagger;
import app.ui.binding.ImageBindings;
import app.menu.icons.ImageAttributesKt;
import app.ui.gallery.PosterLayout;
import app.ui.theme.FontIds;
import app.core.StringResources2;
import app.ui.util.Dimens;
import app.ui.util.TypefaceCache;

import kotlin.jvm.internal.Intrinsics;

import app.ui.util.ViewStyles;

public final class CertificationView extends PosterLayout {

    public final TextView subtitleView;
    public final TextView typeView;

    /**
     * Starts empty; the last step of the constructor starts listening to it.
     */
    public final MutableObservable<Certification> certificationFlow = FlowKt.emptyState();

    public CertificationView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        int space = Dimens.DP4;
        // Both text views share this one params object, with 4dp margins on every side but the top.
        final LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llparams.bottomMargin = space;
        llparams.rightMargin = space;
        llparams.leftMargin = space;
        ViewFactory subtitleCreator = ViewFactoryKt.fromView(this).newTextView();
        ViewFactoryProvider subtitleScope = subtitleCreator.viewCreator;
        View subtitle = (View) subtitleCreator.create.invoke(subtitleScope.context);
        TextView textView = (TextView) subtitle;
        ViewStyles.applyTextStyle(textView);
        subtitleScope.onCreated.invoke(subtitle);
        this.subtitleView = textView;
        // textContainer comes from PosterLayout; the subtitle is added before the type line, so it
        // shows above it.
        textContainer.addView(this.subtitleView, llparams);
        ViewFactory typeCreator = ViewFactoryKt.fromView(this).newTextView();
        ViewFactoryProvider typeScope = typeCreator.viewCreator;
        View type = (View) typeCreator.create.invoke(typeScope.context);
        textView = (TextView) type;
        ViewStyles.applyTextStyle(textView);
        typeScope.onCreated.invoke(type);
        this.typeView = textView;
        this.typeView.setTypeface(TypefaceCache.getTypeface(context, FontIds.roboto_medium));
        textContainer.addView(this.typeView, llparams);
        setupPosterForLogo(true);
        // Listening starts last, after both text views exist, because applying a certification
        // writes to them.
        FlowOpsKt.listen(this, certificationFlow, CertificationBinder.INSTANCE);
    }

    /**
     * Rebinds every child from the given certification, which must be non-null.
     */
    private final void setCertification(Certification c) {
        TextView textView = this.titleView;
        Intrinsics.checkNotNullExpressionValue(textView, "this.title");
        ImageBindings.setTextWithDefaults(textView, c.getValue(), false, 2);
        ImageView imageView = this.poster;
        Intrinsics.checkNotNullExpressionValue(imageView, "this.poster");
        ImageBindings.setImageDefaults$default(imageView, ImageAttributesKt.toImageAttribute(c.getIcon()), null, 2);
        // One flat-mapped country-name observable drives both the subtitle text and its
        // visibility.
        Retryable country = c.getCountry().flatMap(CountryNameMapper.INSTANCE);
        ImageBindings.setTextWithDefaults(this.subtitleView, country, false, 2);
        // the subtitle is hidden while the country has no name
        ViewBindingsKt.setVisible(this.subtitleView, FlowOpsKt.valueOr(FlowOpsKt.isNotNull(country), true));
        // A certification that is neither TV nor movie sets the type line to GONE, so it takes no
        // space.
        if (c instanceof TvCertification) {
            this.typeView.setVisibility(View.VISIBLE);
            this.typeView.setText(StringResources2.everyfad_certification_type_tv);
        } else if (c instanceof MovieCertification) {
            this.typeView.setVisibility(View.VISIBLE);
            this.typeView.setText(StringResources2.everyfad_certification_type_movie);
        } else {
            this.typeView.setVisibility(View.GONE);
        }
        // All three views get the same uid under different role names, so one certification's
        // logo, name and subtitle carry matching ids.
        ViewRoleTagger.applyContentIdString(this.poster, "ENTITY_MAIN_LOGO", c.getUid());
        ViewRoleTagger.applyContentIdString(this.titleView, "ENTITY_NAME", c.getUid());
        ViewRoleTagger.applyContentIdString(this.subtitleView, "ENTITY_SUBTITLE", c.getUid());
    }

    public final MutableObservable<Certification> getCertification() {
        return this.certificationFlow;
    }

    /**
     * Static entry point that forwards an item to the private setter.
     */
    public static final void bindCertification(CertificationView receiver, Certification item) {
        receiver.setCertification(item);
    }
}
