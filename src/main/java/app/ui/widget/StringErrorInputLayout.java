/*
 * TextInputLayout with overloads that take an error as a string resource id and an error text
 * color as one color int, passed three times to ViewUtils.colorStateList.
 */
package app.ui.widget;

import app.util.ViewUtils;
import android.content.Context;

import com.google.android.material.textfield.TextInputLayout;


public class StringErrorInputLayout extends TextInputLayout {
    public StringErrorInputLayout(Context context) {
        super(context, null);
    }

    public void setError(int res) {
        super.setError(getResources().getString(res));
    }

    public void setErrorTextColor(int i2) {
        super.setErrorTextColor(ViewUtils.colorStateList(i2, i2, i2));
    }
}
