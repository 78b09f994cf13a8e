package app.entity.display;

import android.text.format.DateUtils;
import app.core.StringResources;
import app.core.StringResources2;
import app.lib.android.util.base.BaseApplication;
import com.syvorix.android.femaentities.entities.ConsumedVideo;

/**
 * Video variants of the consumed-entity labels. Here count is the plural quantity and the year or
 * month is the argument.
 */
public class ConsumedVideoLabels<CV extends ConsumedVideo> extends ConsumedEntityLabels<CV> {

    @Override
    public String getYearLabel(Class<? extends CV> valueType, s3.a.a.o year, int count) {
        // count chooses the plural form, so a year with one viewing and a year with several get
        // different wording.
        return j3.a.a.a.e.y2(StringResources.everyfad_consumed_video_other_visions_of_year_x, count, year.l);
    }

    @Override
    public String getYearSummaryLabel(Class<? extends CV> valueType, s3.a.a.o year, int count) {
        return j3.a.a.a.e.y2(StringResources.everyfad_consumed_video_visions_of_year_x, count, year.l);
    }

    @Override
    public String getMonthLabel(Class<? extends CV> valueType, s3.a.a.p yearWithMonth, int count) {
        // The instant is built as in ConsumedEntityLabels.getMonthLabel. Keep both in step.
        long time = s3.a.a.u.f0(yearWithMonth.C(15).V(), s3.a.a.r.L()).P().f0();
        // The month-and-year text is the same as in the parent class, then placed inside the
        // plural string.
        return j3.a.a.a.e.y2(StringResources.everyfad_consumed_video_visions_of_month_year_x, count, DateUtils.formatDateRange(BaseApplication.get(), time, time, DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
    }

    @Override
    public String getSecondaryLabel(Class<? extends CV> valueType) {
        return j3.a.a.a.e.v3(StringResources2.everyfad_consumed_video_viewing_date);
    }

    @Override
    public String getUnitLabel(Class<? extends CV> valueType) {
        return j3.a.a.a.e.v3(StringResources2.everyfad_consumed_video_vision_delete_question);
    }

    @Override
    public String getDayLabel(Class<? extends CV> valueType) {
        return j3.a.a.a.e.v3(StringResources2.everyfad_consumed_video_viewing_date_unspecified);
    }

    @Override
    public String getHeaderLabel(Class<? extends CV> valueType) {
        // getRatingItem uses this as the delete action's label.
        return j3.a.a.a.e.v3(StringResources2.everyfad_consumed_video_vision_delete_action);
    }
}
