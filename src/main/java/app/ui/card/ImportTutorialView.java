/*
 * Builds a vertical card that explains importing from two external sources: a title, a centred row
 * of source icons, and a sentence that names the sources joined with "or" and carries a tappable
 * link. Tapping the link or anywhere on the view opens showImportDialog, which shows the link text
 * large, underlined and accent-coloured, with buttons built from CopyLinkDialogClick. The SOURCES
 * table is built once, when the class is loaded, and drives both the icon row and the names in the
 * sentence.
 */
package app.ui.card;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.accounts.LargeTextView;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.i18n.ListPattern;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.ui.binding.ImageBindings;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.util.SpannableFormatter;
import app.ui.util.ViewStyles;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.util.CommonHelpers;
import app.util.ViewUtils;


import kotlin.jvm.internal.Intrinsics;

import unnamed.CopyLinkDialogClick;

import java.util.ArrayList;

public final class ImportTutorialView extends LinearLayout {

    /**
     * The order here is the order of the icons and of the names in the tutorial sentence.
     */
    public static final ExternalService[] SOURCES;

    static {
        // Each DrawableSource is assigned inline so the same instance can be passed to wrapSource
        // both as its first and as its last argument.
        DrawableSource imdbSource;
        DrawableSource csvSource;
        SOURCES = new ExternalService[]{
                new ExternalService(CommonHelpers.wrapSource(imdbSource = new DrawableSource(CommonHelpers.baseResources("BaseApplication.get()",
                        "BaseApplication.get().resources"), DrawableIds.ic_imdb_icon), "source", imdbSource), "IMDb"),
                new ExternalService(CommonHelpers.wrapSource(csvSource = new DrawableSource(CommonHelpers.baseResources("BaseApplication.get()",
                        "BaseApplication.get().resources"), DrawableIds.ic_csv_icon), "source", csvSource), "CSV")};
    }

    public ImportTutorialView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");

        ViewUtils.setupView(this);
        this.setOrientation(LinearLayout.VERTICAL);

        // The same 8 dp padding goes on all four sides.
        int padding = Dimens.DP8;
        Intrinsics.checkParameterIsNotNull(this, "$this$setPadding");
        this.setPadding(padding, padding, padding, padding);

        this.addView(new LargeTextView(context, StringResources2.everyfad_import_title));

        LinearLayout icons = new LinearLayout(context);

        ViewUtils.setChildSpacing(icons, Dimens.DP8);
        icons.setGravity(Gravity.CENTER);

        // Each source becomes a 48 dp square ImageView with 8 dp inner padding, scaled to fit and
        // centred. With the two sources, the row holds two icons spaced 8 dp apart.
        for (ExternalService source : SOURCES) {
            ViewFactory factory = ViewFactoryKt.fromView(icons).newImageView();
            ViewFactoryProvider target = factory.viewCreator;
            View view = (View) factory.creator.invoke(target.context);
            ImageView imageView = (ImageView) view;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int iconPadding = Dimens.DP8;
            Intrinsics.checkParameterIsNotNull(imageView, "$this$setPadding");
            imageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            ImageBindings.setImageOrDefault(imageView, source.icon, null, 2);
            // The factory's action runs only after the image view is configured. The view is then
            // added to the row with an explicit size.
            target.action.invoke(view);

            int size = Dimens.DP48;
            icons.addView(view, size, size);
        }

        this.addView(icons);

        TextView text = new TextView(this.getContext());
        ViewStyles.applyTextAppearanceWithDefaults(text, null, 2);
        text.setGravity(Gravity.CENTER);
        int message = StringResources2.everyfad_import_tutorial_go_to_website;
        int accentColor = ColorUtils.getAccentColor(context);
        View.OnClickListener linkListener = new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ImportTutorialView.showImportDialog(ImportTutorialView.this);
            }
        };
        // formatArgs[0] is the list of service names joined with ListPattern.OR for the context's
        // locale, so the two names become one "A or B" phrase. formatArgs[1] is the link text
        // shown inside the message.
        String[] formatArgs = new String[2];
        ListPattern pattern = ListPattern.OR;
        ExternalService[] sources = SOURCES;
        ArrayList<String> names = new ArrayList<>(sources.length);
        for (ExternalService service : sources) {
            names.add(service.name);
        }
        formatArgs[0] = pattern.format(context, names);
        formatArgs[1] = "appsite.example/import";
        // linkSpans receives the accent colour, the link target and linkListener, which opens the
        // same dialog as a tap on the whole view.
        text.setText(SpannableFormatter.linkSpans(message, accentColor, 1, "https://appsite.example/import", linkListener, formatArgs));

        this.addView(text);
        // Taps anywhere on the view also open the dialog.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ImportTutorialView.showImportDialog(ImportTutorialView.this);
            }
        });
    }

    /**
     * Builds and shows a dialog whose body is the link text at 24 sp with 32 dp padding,
     * underlined and accent-coloured across its whole length. A hint line is added below it unless
     * ViewUtils.getDeviceType returns 6. The positive button has no listener, so it only closes
     * the dialog. The neutral and share buttons each get a CopyLinkDialogClick, with 0 or 1 as the
     * first argument and this view as the second.
     */
    public static final void showImportDialog(ImportTutorialView receiver) {

        SpannableStringBuilder link = new SpannableStringBuilder("appsite.example/import");
        // Both spans run from 0 to the full length, and SPAN_INCLUSIVE_EXCLUSIVE widens a span
        // over text inserted at its start but not over text inserted at its end.
        link.setSpan(new UnderlineSpan(), 0, link.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        Context context = receiver.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        link.setSpan(new ForegroundColorSpan(ColorUtils.getAccentColor(context)), 0, link.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Context dialogContext = receiver.getContext();
        Intrinsics.checkNotNullExpressionValue(dialogContext, "context");
        AlertDialog.Builder builder = ViewStyles.createThemedContext(dialogContext, null, 2);
        builder.setPositiveButton(17039370, null);

        builder.setNeutralButton(17039361, new CopyLinkDialogClick(0, receiver));
        builder.setNegativeButton(StringResources2.utils_common_share, new CopyLinkDialogClick(1, receiver));
        Context layoutContext = receiver.getContext();
        LinearLayout layout = new LinearLayout(layoutContext);

        layout.setOrientation(LinearLayout.VERTICAL);
        Context linkContext = layout.getContext();
        TextView linkView = new TextView(linkContext);

        ViewStyles.applyTextAppearanceWithDefaults(linkView, null, 2);
        linkView.setText(link);
        linkView.setTextSize(24);
        int padding = Dimens.DP32;
        Intrinsics.checkParameterIsNotNull(linkView, "$this$setPadding");
        linkView.setPadding(padding, padding, padding, padding);
        linkView.setGravity(Gravity.CENTER);
        layout.addView(linkView);
        if (ViewUtils.getDeviceType(layout.getContext()) != 6) {
            Context hintContext = layout.getContext();
            TextView hintView = new TextView(hintContext);

            ViewStyles.applyTextAppearanceWithDefaults(hintView, null, 2);
            hintView.setText(StringResources2.everyfad_import_tutorial_go_to_website_desktop_suggested);
            int hintPadding = Dimens.DP8;
            Intrinsics.checkParameterIsNotNull(hintView, "$this$setPadding");
            hintView.setPadding(hintPadding, hintPadding, hintPadding, hintPadding);
            hintView.setGravity(Gravity.CENTER);
            layout.addView(hintView);
        }

        ViewStyles.applyCardStyleWithDefaults(layout, null, 2);
        // The card layout gets its own ImportClickListener, built from the layout itself.
        layout.setOnClickListener(new ImportClickListener(layout));

        builder.setView(layout);
        builder.show();

    }

    /**
     * Pairs a source icon with its display name. Equality and hashing cover both fields, and
     * hashCode is the icon hash times 31 plus the name hash, with 0 used for a null field.
     */
    public static final class ExternalService {

        public final Image2 icon;
        public final String name;

        public ExternalService(Image2 icon, String name) {
            Intrinsics.checkNotNullParameter(icon, "icon");
            Intrinsics.checkNotNullParameter(name, "name");
            this.icon = icon;
            this.name = name;
        }

        @Override
        public boolean equals(Object other) {
            // The same instance is equal at once. Otherwise the other object must be an
            // ExternalService with an equal icon and an equal name.
            if (this != other) {
                if (other instanceof ExternalService) {
                    ExternalService service = (ExternalService) other;
                    if (Intrinsics.areEqual(this.icon, service.icon) && Intrinsics.areEqual(this.name, service.name)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {

            int result = (this.icon != null ? ((Object) this.icon).hashCode() : 0) * 31;
            String name = this.name;
            return result + (name != null ? name.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ExternalServiceInfo(icon=" + this.icon + ", name=" + this.name + ")";
        }

    }
}
