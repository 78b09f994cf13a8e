/*
 * Builds a vertically centered row with a 40dp minimum height, 16dp horizontal padding and 8dp
 * vertical padding, then adds a checkbox and a label. Both children are made through a
 * view-factory scope obtained from ViewFactoryKt.add(this): each view is created and styled before
 * the scope's action runs on it. The getters let callers set the label text and the check state.
 */
package app.ui.widget2;

import app.ui.util.ViewStyles;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import ui.view.factory.CompoundButtonFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import fema.moviesfad.R;

import app.util.ViewUtils;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A row with a checkbox and a text
 */
public class CheckableRow extends LinearLayout {

    public final TextView label;
    public final CheckBox checkBox;

    public CheckableRow(@NotNull Context context) {
        super(context);

        ViewStyles.applyBackgroundStyleWithDefaults(this, null, 2);
        setGravity(Gravity.CENTER_VERTICAL);
        int minHeight = ViewUtils.dpToPx(this, 40);
        int rowPadding = ViewUtils.dpToPx(this, 16);
        int checkboxPadding = ViewUtils.dpToPx(this, 8);
        setMinimumHeight(minHeight);
        setPadding(rowPadding, checkboxPadding, rowPadding, checkboxPadding);

        CompoundButtonFactory<CheckBox> checkBoxBuilder = ViewFactoryKt.add(this).newCheckBox();
        ViewFactoryProvider checkBoxScope = checkBoxBuilder.viewCreator;
        // The checkbox is created by the factory's creator with the scope's context, styled, and
        // only then handed to the scope's action. The label below follows the same order.
        View view = (View) checkBoxBuilder.creator.invoke(checkBoxScope.context);
        CheckBox box = (CheckBox) view;
        ViewStyles.applyTextStyleWithDefaults(box, null, 2);
        checkBoxScope.action.invoke(view);
        checkBox = box;

        ViewFactoryProvider labelScope = ViewFactoryKt.add(this);
        TextView instance = new AppCompatTextView(getContext(), null, R.attr.textAppearanceListItem);
        ViewStyles.applyTextStyleWithDefaults(instance, null, 2);
        // Long labels stay on one line and end in an ellipsis, so the row keeps its height.
        instance.setSingleLine(true);
        instance.setEllipsize(TextUtils.TruncateAt.END);
        // Start padding of 16dp separates the label from the checkbox before it.
        ViewUtils.setPaddingStart(instance, rowPadding);
        labelScope.action.invoke(instance);
        label = instance;
    }

    public final TextView getText() {
        return label;
    }

    public final CheckBox getCheckBox() {
        return checkBox;
    }
}
