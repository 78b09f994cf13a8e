/*
 * Singleton two-argument function that ignores its WorkContext and formats the given language name
 * into the everyfad_about_translations_x_translation string. TranslationsView maps each locale's
 * name through INSTANCE to get that language's heading.
 */
package app.ui.about;

import app.core.StringResources2;
import app.data.async.WorkContext;
import app.util.ViewUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class TranslationTitleFunction extends Lambda<String> implements Function2<WorkContext, String, String> {
    public static final TranslationTitleFunction INSTANCE = new TranslationTitleFunction();

    public TranslationTitleFunction() {
        super(2);
    }

    @Override
    @NotNull
    public final String invoke(@NotNull WorkContext $receiver, @NotNull String it) {
        return ViewUtils.getString(StringResources2.everyfad_about_translations_x_translation, it);
    }
}
