package app.ui.card;

/**
 * Paddings of the hourly chart of DailyHoursView; the DPxx constants are in app.ui.util.Dimens.
 */
public final class HourlyChartDimens {
	
    public static final int topPadding = app.ui.util.Dimens.DP24;

    public static final int sidePadding = app.ui.util.Dimens.DP4;

    public static final int bottomPadding = app.ui.util.Dimens.DP24;
}
