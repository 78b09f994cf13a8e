/*
 * Maps a string to the Unicode directionality of its first character, such as left-to-right for
 * "abc". EntitySortClickListener uses it as a sort key.
 */
package app.ui.card;

import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.CharDirectionality;

public final class FirstCharDirectionSelector extends Lambda<CharDirectionality> implements Function1<String, CharDirectionality> {
    public static final FirstCharDirectionSelector INSTANCE;

    public final CharDirectionality invoke(String it) {
        // Empty input throws instead of returning a value, so callers must not pass empty strings.
        if (it.length() == 0) {
            throw new NoSuchElementException("Char sequence is empty.");
        } else {
            char first = it.charAt(0);
            return CharDirectionality.Companion.valueOf(Character.getDirectionality(first));
        }
    }

    public FirstCharDirectionSelector() {
        super(1);
    }

    static {
        INSTANCE = new FirstCharDirectionSelector();
    }
}
