/*
 * Builds the label for the automatic locales option. It joins the given locale strings with the
 * standard list pattern and inserts the result into the option's resource. The work context
 * argument is not used.
 */
package app.settings.general;

import java.util.List;

import app.base2.BaseApplication;
import app.core.StringResources2;
import app.data.async.WorkContext;
import app.i18n.ListPattern;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LocalesLabel extends Lambda<String> implements Function2<WorkContext, List<? extends String>, String> {
    public static final LocalesLabel INSTANCE = new LocalesLabel();
    public LocalesLabel() { super(2); }

    @Override
    public String invoke(WorkContext workContext, List<? extends String> sl) {
        return ViewUtils.getString(StringResources2.everyfad_settings_general_user_locales_options_automatic, ListPattern.STANDARD.format(BaseApplication.get(), sl));
    }
}
