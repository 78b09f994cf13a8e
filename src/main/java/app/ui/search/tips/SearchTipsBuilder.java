/*
 * Collects search tips under a heading. The constructor looks up the tip name string resource
 * through BaseApplication. Each addTip looks up two query strings and formats them with a
 * StringResources2 template into one styled entry appended to tips. Because addTip returns this,
 * calls chain, and tips keep the order in which they were added.
 */
package app.ui.search.tips;

import app.ui.util.SpannableFormatter;
import app.base2.BaseApplication;
import app.core.StringResources2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTipsBuilder {
    public final String tipName;
    /**
     * Grows by one entry per addTip call, and nothing here removes entries.
     */
    public final ArrayList<CharSequence> tips = new ArrayList<>();

    public SearchTipsBuilder(int tipName) {
        // Resolved at once, so BaseApplication must be available when the builder is constructed.
        String text = BaseApplication.get().getString(tipName);
        Intrinsics.checkNotNullExpressionValue(text, "BaseApplication.get().getString(tipName)");
        Intrinsics.checkNotNullParameter(text, "tipName");
        this.tipName = text;
    }

    /**
     * Both arguments are string resource ids, not text, and each is looked up before formatting.
     */
    public final SearchTipsBuilder addTip(int query1Res, int query2Res) {
        String query1 = BaseApplication.get().getString(query1Res);
        Intrinsics.checkNotNullExpressionValue(query1, "BaseApplication.get().getString(query1)");
        String query2 = BaseApplication.get().getString(query2Res);
        Intrinsics.checkNotNullExpressionValue(query2, "BaseApplication.get().getString(query2)");
        Intrinsics.checkNotNullParameter(query1, "query1");
        Intrinsics.checkNotNullParameter(query2, "query2");
        // query1 and query2 fill the template's two arguments in that order, styled by
        // ITALIC_FORMATTER.
        CharSequence format = SpannableFormatter.formatHtml(StringResources2.everyfad_search_tips_x_instead_of_y, SpannableFormatter.ITALIC_FORMATTER, query1, query2);
        Intrinsics.checkNotNullExpressionValue(format, "SpannableUtils.formatWit\u2026D_ITALIC, query1, query2)");
        Intrinsics.checkNotNullParameter(format, "example");
        tips.add(format);
        // Returning the builder lets a caller add several tips in a single expression.
        return this;
    }
}
