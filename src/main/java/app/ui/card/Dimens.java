package app.ui.card;

/**
 * Same simple name as app.util.Dimens; classes in this package that need the DPxx constants import
 * that one explicitly, as SeasonChartView does.
 */
public final class Dimens {
	
    public static final int topPadding = app.util.Dimens.DP24;

    public static final int sidePadding = app.util.Dimens.DP4;

    public static final int bottomPadding = app.util.Dimens.DP24;
}
