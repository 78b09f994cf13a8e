/*
 * Builds the display text observable for each report reason. Each constant's index picks a case in
 * invoke. Most cases wrap a fixed string resource. WRONG_LANGUAGE follows the post's locale
 * through LocaleName and formats it with WrongLanguageText. ReportReason stores these as
 * textProviders, and ReasonBinder applies them to the reported entity.
 */
package app.report;

import app.util.ViewUtils;
import com.syvorix.android.femaentities.entities.Post;

import app.entity.Entity;
import app.core.StringResources2;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReasonLabel extends Lambda<Observable<? extends CharSequence>> implements Function1<Entity, Observable<? extends CharSequence>> {
    public static final ReasonLabel OTHER = new ReasonLabel(0);
    public static final ReasonLabel SPOILER = new ReasonLabel(1);
    public static final ReasonLabel DUPLICATE = new ReasonLabel(2);
    public static final ReasonLabel SPAM = new ReasonLabel(3);
    public static final ReasonLabel COPYRIGHT = new ReasonLabel(4);
    public static final ReasonLabel WRONG_LANGUAGE = new ReasonLabel(5);
    public final int index;

    public ReasonLabel(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public final Observable<? extends CharSequence> invoke(final Entity entity) {
        Observable localeName;
        // Cases 0 to 4 wrap a string resolved once, at the moment invoke runs.
        switch (this.index) {
            case 0:
                return FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.utils_common_other));
            case 1:
                return FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.everyfad_report_spoiler));
            case 2:
                return FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.everyfad_report_duplicate));
            case 3:
                return FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.everyfad_report_spam));
            case 4:
                return FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.everyfad_report_copyright_issue));
            case 5:
                // This case casts the entity to Post, so it throws ClassCastException for any
                // other entity type. The caller must only ask for this label on posts.
                Observable locale = ((Post) entity).getLocale();
                // Both a missing locale observable and a null flatMap result fall back to
                // NULL_STATE. WrongLanguageText then gets a value to format either way.
                if (locale == null || (localeName = locale.flatMapWithStrategy(FlowStrategies.SYNC, new LocaleName())) == null) {
                    localeName = ConstantValueState.NULL_STATE;
                }
                // WrongLanguageText picks between the generic text and the "not in <language>"
                // text from the resolved name.
                return localeName.mapTo(WrongLanguageText.INSTANCE);
            default:
                throw null;
        }
    }
}
