/*
 * Handles a tap on one reason in the picker. It closes the picker, then builds and shows a second
 * dialog with a message field, four agreement checkboxes and Report/Cancel buttons. The checkbox
 * list and the message field are shared with ReportShowListener and ReportEditorListener. These
 * two send the report from the Report button or the keyboard's send action, and both go through
 * ReportReason.sendReport with the same checks.
 */
package app.report;

import app.util.ViewUtils;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import app.core.StringResources2;
import app.base2.BaseApplication;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication.NotInitializedException;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import ui.view.factory.NoOpViewAction;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;

import java.util.Iterator;
import java.util.List;

public final class ReportClickListener implements View.OnClickListener {

    public final ReasonBinder binder;
    public final ReportReason reason;

    public ReportClickListener(ReasonBinder binder, ReportReason reason) {
        this.binder = binder;
        this.reason = reason;
    }

    @Override
    public final void onClick(final View view) {
        // The picker dialog is closed before the form is built, so only one dialog is visible at a
        // time.
        this.binder.dialog.dismiss();
        final ReportReason reason = this.reason;
        final ReasonBinder binder = this.binder;
        final Context context = binder.context;
        final User user = binder.user;
        final Entity entity = binder.entity;
        final EditText messageField = new EditText(context);
        ViewStyles.applyTextStyleWithDefaults(messageField, null, 2);
        // The hint tells the user whether a message is required. This matches the length check in
        // sendReport, which applies only when requiresMessage is true.
        messageField.setHint(reason.requiresMessage ? StringResources2.everyfad_report_report_message : StringResources2.everyfad_report_report_message_optional);
        // Input type 1 is InputType.TYPE_CLASS_TEXT, a plain single-line text field.
        messageField.setInputType(1);
        final int padding = Dimens.SPACING;
        messageField.setPadding(padding, padding, padding, padding);
        // IME option 4 is EditorInfo.IME_ACTION_SEND. ReportEditorListener checks for this same
        // action id, so both values must change together.
        messageField.setImeOptions(4);

        // All four boxes must be checked for sendReport to accept the report; one unchecked box
        // produces the "must agree to all terms" toast.
        final CheckBox[] checkBoxes = new CheckBox[4];

        // Only the first checkbox factory is made through fromContext. The other three use a
        // ViewFactoryProvider with NoOpViewAction, so their final action call does nothing.
        final PrefetchViewFactory firstFactory = ViewFactoryKt.fromContext(context).newCheckBox();
        final String firstTerm = ViewUtils.getString(StringResources2.everyfad_report_term_condition1);
        final ViewFactoryProvider firstProvider = firstFactory.viewCreator;
        final View firstView = (View) firstFactory.creator.invoke(firstProvider.context);
        final CompoundButton firstButton = (CompoundButton) firstView;
        firstButton.setText(firstTerm);
        firstProvider.action.invoke(firstView);
        checkBoxes[0] = (CheckBox) firstButton;

        final PrefetchViewFactory secondFactory = new ViewFactoryProvider(context, NoOpViewAction.INSTANCE).newCheckBox();
        final String secondTerm = ViewUtils.getString(StringResources2.everyfad_report_term_condition2);
        final ViewFactoryProvider secondProvider = secondFactory.viewCreator;
        final View secondView = (View) secondFactory.creator.invoke(secondProvider.context);
        final CompoundButton secondButton = (CompoundButton) secondView;
        secondButton.setText(secondTerm);
        secondProvider.action.invoke(secondView);
        checkBoxes[1] = (CheckBox) secondButton;

        final PrefetchViewFactory thirdFactory = new ViewFactoryProvider(context, NoOpViewAction.INSTANCE).newCheckBox();
        final String thirdTerm = ViewUtils.getString(StringResources2.everyfad_report_term_condition3);
        final ViewFactoryProvider thirdProvider = thirdFactory.viewCreator;
        final View thirdView = (View) thirdFactory.creator.invoke(thirdProvider.context);
        final CompoundButton thirdButton = (CompoundButton) thirdView;
        thirdButton.setText(thirdTerm);
        thirdProvider.action.invoke(thirdView);
        checkBoxes[2] = (CheckBox) thirdButton;

        final PrefetchViewFactory fourthFactory = new ViewFactoryProvider(context, NoOpViewAction.INSTANCE).newCheckBox();
        final ViewFactoryProvider fourthProvider = fourthFactory.viewCreator;
        final View fourthView = (View) fourthFactory.creator.invoke(fourthProvider.context);
        final CheckBox fourthBox = (CheckBox) fourthView;
        // Reading BaseApplication.instance before it is set throws NotInitializedException, which
        // aborts building the dialog.
        final BaseApplication application = BaseApplication.instance;
        if (application == null) {
            throw new NotInitializedException(BaseApplication.class);
        }
        // Through TermConditionText, the fourth label follows the owner name (a post's author) as it loads.
        app.data.async.Observable<? extends CharSequence> ownerName = entity instanceof com.syvorix.android.femaentities.entities.Post
                ? ((com.syvorix.android.femaentities.entities.Post) entity).getUser().flatMap((c, u) -> u.getUsername()) : data.result.transform.FlowKt.attributeOfValue(null);
        // For a Post, the fourth label starts with the generic term text and changes to the
        // version naming the author once the username loads. Any other entity type gets a null
        // value and keeps the generic text.
        ViewBindingsKt.setText(fourthBox, ownerName.asFlow().map(TermConditionText.INSTANCE));
        fourthProvider.action.invoke(fourthView);
        checkBoxes[3] = fourthBox;

        // The same list instance is passed to both listeners, so both read the live checked states
        // when they validate.
        final List checkBoxList = kotlin.collections.CollectionsKt.listOf(checkBoxes);
        final androidx.appcompat.app.AlertDialog.Builder builder = ViewStyles.createDialogBuilder(context, null, 2);

        final PrefetchViewFactory layoutFactory = new ViewFactoryProvider(context, NoOpViewAction.INSTANCE).newLinearLayout();
        final ViewFactoryProvider layoutProvider = layoutFactory.viewCreator;
        final View layoutView = (View) layoutFactory.creator.invoke(layoutProvider.context);
        final LinearLayout linearLayout = (LinearLayout) layoutView;
        ViewUtils.setVertical(linearLayout, true);
        final int layoutPadding = Dimens.SPACING;
        // The layout holds the message field first, then the checkboxes in array order.
        linearLayout.setPadding(layoutPadding, layoutPadding, layoutPadding, layoutPadding);
        linearLayout.addView(messageField);
        final Iterator iterator = checkBoxList.iterator();
        while (iterator.hasNext()) {
            linearLayout.addView((View) iterator.next());
        }
        layoutProvider.action.invoke(layoutView);

        builder.setView(linearLayout);
        // The null listener leaves the button without its own handler. ReportShowListener replaces
        // its click handling once the dialog is shown.
        builder.setPositiveButton(StringResources2.everyfad_report, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        // Both listeners get identical arguments, so the Report button and the keyboard send
        // action validate and send the same way.
        alertDialog.setOnShowListener(new ReportShowListener(alertDialog, reason, context, user, entity, checkBoxList, messageField));
        messageField.setOnEditorActionListener(new ReportEditorListener(alertDialog, reason, context, user, entity, checkBoxList, messageField));
        // Calling show() runs the OnShowListener, which is when the positive button exists and can
        // be rewired.
        alertDialog.show();
    }
}
