/*
 * Shows a rank number in one centred text view, optionally followed by a point. setRank maps an
 * Observable<Long> through RankFormatter into that text. RankFormatter reads addPoint on each
 * value it formats, so changing addPoint affects only numbers formatted afterwards. The text's
 * minimum width and height follow numberSize, which is 40 dp unless setNumberSize changes it.
 * Static fields expose the show-number-on-lists preference and a field derived from it.
 */
package app.ui.card;

import app.ui.util.ViewStyles;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base2.BaseApplication;
import app.core.FontIds;
import app.core.StringResources2;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.dataflow.Field2;
import app.prefs.FlowProvider;
import app.ui.binding.ImageBindings;
import app.ui.util.TypefaceCache;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.util.ViewUtils;

import data.result.transform.FlowKt;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RankView extends LinearLayout {

    public static final RankView EMPTY = null;
    public static final FlowProvider<Boolean> showNumberOnLists;
    public static final Field2<Integer> showNumberOnListsFlow;

    static {
        // Runs once, at class load. BaseApplication.getInstance must already return an instance,
        // or the null check here throws.
        BaseApplication app = BaseApplication.getInstance();
        Intrinsics.checkNotNullExpressionValue(app, "BaseApplication.get()");
        Context appContext = app;
        Intrinsics.checkParameterIsNotNull(appContext, "$this$defaultPreferences");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        Intrinsics.checkExpressionValueIsNotNull(prefs, "PreferenceManager.getDef\u2026ltSharedPreferences(this)");
        // A boolean preference in the app's default shared preferences, which defaults to true
        // when the key is missing.
        showNumberOnLists = ViewUtils.booleanPreference(prefs, ViewUtils.getString(StringResources2.everyfad_preference_key_show_number_on_lists), true);
        // Derived from the preference through FlowKt.betweenValues with the values 0 and 8.
        showNumberOnListsFlow = FlowKt.betweenValues(showNumberOnLists, 0, 8);
    }

    public RankView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.setClipChildren(false);
        ViewFactory factory = ViewFactoryKt.fromView(this).newTextView();
        ViewFactoryProvider target = factory.viewCreator;
        View view = (View) factory.creator.invoke(target.context);
        TextView textView = (TextView) view;
        // numberSize is already set here, because Java runs field initializers before the
        // constructor body even when they appear later in the class.
        textView.setMinWidth(numberSize);
        textView.setMinHeight(numberSize);
        textView.setGravity(Gravity.CENTER);
        ViewStyles.applyTextStyleWithDefaults(textView, null, 2);
        textView.setTextSize(16.0F);
        Context textContext = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(textContext, "context");
        textView.setTypeface(TypefaceCache.getTypeface(textContext, FontIds.roboto_medium));
        target.action.invoke(view);
        this.rankView = textView;
        // The width wraps the number, while the height fills the row.
        this.addView(this.rankView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public final int getNumberSize() {
        return this.numberSize;
    }

    public final boolean getAddPoint() {
        return this.addPoint;
    }

    public final TextView getRankView() {
        return this.rankView;
    }

    /**
     * Also updates the minimum size of the existing text view, so the change shows without
     * rebuilding the view.
     */
    public final void setNumberSize(int value) {
        this.numberSize = value;
        rankView.setMinWidth(value);
        rankView.setMinHeight(value);
    }

    public final void setAddPoint(boolean value) {
        this.addPoint = value;
    }

    public boolean addPoint = true;
    public int numberSize = ViewUtils.dpToPx(this, 40);
    public final TextView rankView;

    /**
     * Binds the rank text to the observable, with each value passed through a new RankFormatter.
     */
    public final void setRank(Observable<Long> rank) {
        Intrinsics.checkNotNullParameter(rank, "rank");
        ImageBindings.setTextWithDefaults(this.rankView, rank.mapTo(new RankFormatter()), false, 2);
    }

    // Turns the rank into its text, followed by a point when addPoint is set
    final class RankFormatter extends Lambda<String> implements Function2<WorkContext, Long, String> {

        RankFormatter() {
            super(2);
        }

        @Override
        public String invoke(WorkContext receiver, Long number) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            // A null rank gives null text.
            if (number == null) {
                return null;
            }
            // With addPoint set, 7 becomes "7."; without it, 7 becomes "7".
            return RankView.this.getAddPoint() ? number + "." : String.valueOf(number);
        }
    }
}
