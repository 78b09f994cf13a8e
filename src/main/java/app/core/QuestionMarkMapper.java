/*
 * A stateless function that ignores its input and returns "?", so mapping n strings yields n SQL
 * placeholders.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps any string to a "?" placeholder
 */
public final class QuestionMarkMapper extends Lambda<CharSequence> implements Function1<String, CharSequence> {
    /**
     * One shared instance is enough because no state is held.
     */
    public static final QuestionMarkMapper INSTANCE = new QuestionMarkMapper();

    public QuestionMarkMapper() {
        super(1);
    }

    @Override
    public CharSequence invoke(String it) {
        return "?";
    }
}
