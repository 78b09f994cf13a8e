/*
 * Specializes the consumed-entity labels for consumed videos, replacing each label with a
 * video-specific resource string. The year and month labels choose their plural form from the
 * count. The month label keeps the parent's mid-month formatting but inserts the formatted text
 * into a plural resource.
 */
package app.entity.display;

import app.util.ViewUtils;
import android.text.format.DateUtils;
import app.core.StringResources;
import app.core.StringResources2;
import app.base2.BaseApplication;
import com.syvorix.android.femaentities.entities.ConsumedVideo;

public class ConsumedVideoLabels<CV extends ConsumedVideo> extends ConsumedEntityLabels<CV> {

    @Override
    public String getYearLabel(Class<? extends CV> valueType, org.threeten.bp.Year year, int count) {
        // The count picks the plural form and the year fills the format argument; for example,
        // count 3 and year 2020 use the form for 3 with 2020 inserted.
        return ViewUtils.getQuantityString(StringResources.everyfad_consumed_video_other_visions_of_year_x, count, year.getValue());
    }

    @Override
    public String getYearSummaryLabel(Class<? extends CV> valueType, org.threeten.bp.Year year, int count) {
        return ViewUtils.getQuantityString(StringResources.everyfad_consumed_video_visions_of_year_x, count, year.getValue());
    }

    @Override
    public String getMonthLabel(Class<? extends CV> valueType, org.threeten.bp.YearMonth yearWithMonth, int count) {
        long time = org.threeten.bp.ZonedDateTime.of(yearWithMonth.atDay(15).atStartOfDay(), org.threeten.bp.ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The month-and-year text is computed as in the parent and becomes the format argument of
        // the plural string.
        return ViewUtils.getQuantityString(StringResources.everyfad_consumed_video_visions_of_month_year_x, count, DateUtils.formatDateRange(BaseApplication.get(), time, time, DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
    }

    @Override
    public String getSecondaryLabel(Class<? extends CV> valueType) {
        return ViewUtils.getString(StringResources2.everyfad_consumed_video_viewing_date);
    }

    @Override
    public String getUnitLabel(Class<? extends CV> valueType) {
        // Unit and header labels use separate resources here, unlike in the parent.
        return ViewUtils.getString(StringResources2.everyfad_consumed_video_vision_delete_question);
    }

    @Override
    public String getDayLabel(Class<? extends CV> valueType) {
        return ViewUtils.getString(StringResources2.everyfad_consumed_video_viewing_date_unspecified);
    }

    @Override
    public String getHeaderLabel(Class<? extends CV> valueType) {
        return ViewUtils.getString(StringResources2.everyfad_consumed_video_vision_delete_action);
    }
}
