/*
 * Material text field that lets its owner intercept key events sent by the input method.
 * onCreateInputConnection wraps the framework connection in KeyAwareInputConnection. Its
 * sendKeyEvent first offers each event to the listener set through setOnKeyEvent, and passes it to
 * the wrapped connection only when there is no listener or the listener returns false. getHint
 * reads TextView's private mHint field by reflection on Meizu devices below API 28, and uses the
 * normal getHint if that fails.
 */
package app.ui.widget;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import app.ui.util.ViewStyles;

import com.google.android.material.textfield.TextInputEditText;

import java.lang.reflect.Field;

public class KeyAwareEditText extends TextInputEditText {
    /**
     * Null means events are not intercepted and go straight to the wrapped connection.
     */
    public OnKeyEventListener keyListener;

    public interface OnKeyEventListener {
        boolean onKeyEvent(KeyAwareEditText keyAwareEditText, KeyEvent keyEvent);
    }

    public class KeyAwareInputConnection extends InputConnectionWrapper {
        public KeyAwareInputConnection(InputConnection inputConnection) {
            // The false mutable flag means the wrapped target cannot be replaced through setTarget
            // later.
            super(inputConnection, false);
        }

        @Override // android.view.inputmethod.InputConnectionWrapper
        public boolean sendKeyEvent(KeyEvent keyEvent) {
            OnKeyEventListener onKeyEventListener = KeyAwareEditText.this.keyListener;
            // A listener returning true consumes the event, and the || short-circuit keeps it from
            // reaching the editor.
            return (onKeyEventListener != null ? onKeyEventListener.onKeyEvent(KeyAwareEditText.this, keyEvent) : false) || super.sendKeyEvent(keyEvent);
        }
    }

    public KeyAwareEditText(Context context) {
        super(context, null);
        ViewStyles.applyTextStyle(this);
    }

    private CharSequence getSuperHintHack() throws NoSuchFieldException, IllegalAccessException {
        // Any failure here, whether a missing field, denied access or a security exception from
        // setAccessible, is caught in getHint.
        Field declaredField = TextView.class.getDeclaredField("mHint");
        declaredField.setAccessible(true);
        return (CharSequence) declaredField.get(this);
    }

    @Override
    public CharSequence getHint() {
        // On pre-P Meizu devices the hint is read straight from TextView's field
        if (Build.VERSION.SDK_INT < 28 && Build.MANUFACTURER.toUpperCase().contains("MEIZU")) {
            try {
                return getSuperHintHack();
            } catch (Exception e) {
                return super.getHint();
            }
        }
        return super.getHint();
    }


    public OnKeyEventListener getOnKeyEvent() {
        return this.keyListener;
    }

    @Override // com.google.android.material.textfield.TextInputEditText
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection onCreateInputConnection = super.onCreateInputConnection(editorInfo);
        // A null connection from the superclass is passed on unwrapped, so no key interception
        // happens then.
        if (onCreateInputConnection != null) {
            return new KeyAwareInputConnection(onCreateInputConnection);
        }
        return null;
    }

    public void setOnKeyEvent(OnKeyEventListener onKeyEventListener) {
        this.keyListener = onKeyEventListener;
    }
}
