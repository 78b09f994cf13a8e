/*
 * Holds a list of credit sections. Each createServiceCredit call builds one text section saying
 * the named services are not endorsed or certified by the company, with a link span that opens the
 * given link. The section is then appended after all existing sections.
 */
package app.ui.about;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import app.core.StringResources2;
import app.i18n.ListPattern;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.util.SpannableFormatter;
import app.ui.util.ViewStyles;
import app.ui.widget.InfoSectionBase;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class CreditsView extends InfoSectionBase {
    public CreditsView(@NotNull final Context context) {
        super(context, Dimens.dpToPx(360));
    }

    @NotNull
    public final InfoSectionBase.Section<TextView> createServiceCredit(@DrawableRes int iconId, boolean isTiled, @NotNull String companyName, @NotNull String link, @NotNull String... serviceName) {
        // The message resource gets two arguments: the service names joined with the standard list
        // pattern, and the company name. The link span is drawn in the accent colour and opens the
        // link when clicked.
        CharSequence message = SpannableFormatter.linkSpans(StringResources2.everyfad_about_credits_not_endorsed_or_certified_message, ColorUtils.getAccentColor(getContext()), 1, link, v -> SpannableFormatter.openLink(link, v), new String[]{ListPattern.STANDARD.formatArgs(getContext(), Arrays.copyOf(serviceName, serviceName.length)), companyName});

        TextView linkView = new TextView(getContext());
        ViewStyles.applyTextAppearance(linkView, null, 2);
        // Without LinkMovementMethod the clickable span in the message would not receive taps.
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
        linkView.setText(message);
        InfoSectionBase.Section dcSection = new InfoSectionBase.Section<>(false, linkView, getContext().getResources().getDrawable(iconId), isTiled, companyName);
        // Inserting at sections.size() puts each credit after all earlier ones, so the order of
        // calls is the display order.
        this.addSection(dcSection, this.sections.size());
        return dcSection;
    }
}
