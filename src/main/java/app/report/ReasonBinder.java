/*
 * Binds one ReportReason to a TextView in the reason picker. It sets the reason's text for the
 * reported entity and attaches a ReportClickListener, which later reads this binder's dialog,
 * context, entity and user to build the follow-up report form.
 */
package app.report;

import android.content.Context;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import app.ui.binding.ImageBindings;
import app.data.async.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReasonBinder extends Lambda<Unit> implements Function2<TextView, ReportReason, Unit> {

    public final androidx.appcompat.app.AlertDialog dialog;
    public final Context context;
    public final Entity entity;
    public final User user;

    public ReasonBinder(androidx.appcompat.app.AlertDialog dialog, final Context context, final Observable observable, final Entity entity, final User user) {
        super(2);
        this.dialog = dialog;
        this.context = context;
        this.entity = entity;
        this.user = user;
    }

    @Override
    public final Unit invoke(TextView textView, ReportReason reportReason) {
        // The label comes from the reason's textProvider applied to the entity; for WRONG_LANGUAGE
        // it can update when the post's locale loads.
        ImageBindings.setTextWithDefaults(textView, (Observable) reportReason.textProvider.invoke(this.entity), false, 2);
        // One listener per bound row, holding this binder so the click can dismiss the picker
        // dialog.
        textView.setOnClickListener(new ReportClickListener(this, reportReason));
        return Unit.INSTANCE;
    }
}
