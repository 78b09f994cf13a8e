package app.accounts;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.UserDevice_Aggregation;

import app.core2.TaggedData;
import app.dataflow.MutableField;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;

/**
 * Card of one device of a user, as the device overlay shows it: the device image, the name the user
 * gave it (a text that turns into an edit field in edit mode), the device's own name and codename,
 * its operating system, when it was last used, and a badge when it is this device. Tapping the name
 * starts editing; the keyboard's done action calls canEdit, which subclasses override to save.
 */
public class DeviceItemView extends LinearLayout {
    public final ImageView icon;
    public final TextView nameView;
    public final EditText nameEdit;
    public final DeviceIdentityView thisDeviceView;
    public final TextView deviceView, codenameView, operativeSystemView, lastUsedView;
    /** True while the name is being edited. */
    public final WritableField<Boolean> editing = new ObservableField<>(false);
    /** The device shown, tagged with its user. */
    public TaggedData<UserDevice_Aggregation> currentDevice;
    /** Receives the edited name while editing; set by setEditing. */
    public MutableField<String> nameField;

    public DeviceItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = Dimens.DP16;
        setPadding(padding, padding, padding, padding);

        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(icon, new LayoutParams(Dimens.DP64, Dimens.DP64));

        nameView = new TextView(context, null, android.R.attr.titleTextStyle);
        ViewStyles.applyTextStyle(nameView);
        nameView.setOnClickListener(v -> setEditing(true, nameField));
        addView(nameView);

        nameEdit = new EditText(context);
        nameEdit.setSingleLine();
        nameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        nameEdit.setOnEditorActionListener((v, action, event) -> action == EditorInfo.IME_ACTION_DONE && canEdit());
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                if (editing.getValue() && nameField != null) nameField.setValue(s.toString());
            }
        });
        nameEdit.setVisibility(GONE);
        addView(nameEdit);

        thisDeviceView = new DeviceIdentityView(context);
        addView(thisDeviceView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        deviceView = addText(context);
        codenameView = addText(context);
        operativeSystemView = addText(context);
        lastUsedView = addText(context);
    }

    private TextView addText(Context context) {
        TextView text = new TextView(context);
        ViewStyles.applyTextAppearance(text);
        addView(text);
        return text;
    }

    /**
     * Switches between showing the name and editing it. Editing starts from the shown name, and the
     * edited text goes to nameField, which is kept for later calls.
     */
    public void setEditing(boolean editing, MutableField<String> nameField) {
        if (nameField != null) this.nameField = nameField;
        if (editing) {
            nameEdit.setText(nameView.getText());
            if (this.nameField != null) this.nameField.setValue(nameEdit.getText().toString());
        }
        this.editing.setValue(editing);
        nameEdit.setVisibility(editing ? VISIBLE : GONE);
        nameView.setVisibility(editing ? GONE : VISIBLE);
        if (editing) nameEdit.requestFocus();
    }

    /** Called by the keyboard's done action while editing; true when the edit was taken. */
    public boolean canEdit() {
        return false;
    }
}
