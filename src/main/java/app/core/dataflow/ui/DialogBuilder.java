package app.core.dataflow.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dataflow.Field2;
import app.util.ViewUtils;
import kotlin.Unit;

/**
 * An AlertDialog builder whose title and message may follow a field: once the dialog shows, they
 * change with the field's value.
 */
public class DialogBuilder extends AlertDialog.Builder {

    /**
     * A title or message set here is shown as the dialog's starting text.
     */
    public final Params params = new Params();

    /**
     * The field the title follows, if any.
     */
    public final FieldHolder<CharSequence> titleField = new FieldHolder<>();

    /**
     * The field the message follows, if any. messageHolder is the same holder.
     */
    public final FieldHolder<CharSequence> messageField = new FieldHolder<>();
    public final FieldHolder<CharSequence> messageHolder = messageField;

    public DialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogBuilder(Context context) {
        super(context);
    }

    public static final class Params {
        public CharSequence title;
        public CharSequence message;
    }

    public static final class FieldHolder<T> {
        public Field2<? extends T> field;

        public void set(Field2<? extends T> field) {
            this.field = field;
        }

        public void bind(Field2<? extends T> field) {
            set(field);
        }
    }

    public DialogBuilder setTitleRes(int titleId) {
        setTitle(titleId);
        return this;
    }

    /**
     * The title follows the field once the dialog shows.
     */
    public DialogBuilder setTitle(Field2<? extends CharSequence> title) {
        titleField.set(title);
        return this;
    }

    public DialogBuilder setTitleFlow(Field2<? extends CharSequence> title) {
        return setTitle(title);
    }

    public DialogBuilder positiveButton(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    public DialogBuilder negativeButton(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    public DialogBuilder neutralButton(int textId, DialogInterface.OnClickListener listener) {
        setNeutralButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialog create() {
        // A followed title or message needs its view, so the dialog starts with some text there.
        if (params.title != null || titleField.field != null) {
            setTitle(params.title != null ? params.title : " ");
        }
        if (params.message != null || messageField.field != null) {
            setMessage(params.message != null ? params.message : " ");
        }
        final AlertDialog dialog = super.create();
        dialog.setOnShowListener(shown -> {
            bindText(dialog.findViewById(androidx.appcompat.R.id.alertTitle), titleField.field);
            bindText(dialog.findViewById(android.R.id.message), messageField.field);
        });
        return dialog;
    }

    private static void bindText(TextView view, Field2<? extends CharSequence> field) {
        if (view != null && field != null) {
            ViewUtils.observe(view, field, (TextView v, CharSequence text) -> {
                v.setText(text);
                return Unit.INSTANCE;
            });
        }
    }
}
