/*
 * Provides a two-argument function that takes a work context as receiver and turns nullable text
 * into a String with line breaks inserted between words.
 */
package app.datetime.timezone;

import app.data.async.WorkContext;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

import java.util.ArrayList;

/**
 * Splits multi-word text on whitespace and starts a new line before a word longer than
 * three characters once the current line is longer than three characters.
 */
public final class WordWrapper extends Lambda implements Function2 {
    public static final WordWrapper INSTANCE = new WordWrapper();

    public WordWrapper() {
        super(2);
    }

    @Override
    public String invoke(Object obj, Object obj2) {
        WorkContext workContext = (WorkContext) obj;
        CharSequence charSequence = (CharSequence) obj2;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        // Null input stays null.
        String valueOf = charSequence != null ? charSequence.toString() : null;
        // Text with no plain space is returned as it is, even if it contains tabs or newlines.
        if (valueOf == null || !StringsKt.contains(valueOf, " ", false)) {
            return valueOf;
        }
        // Splits on runs of any whitespace. Leading whitespace produces an empty first piece,
        // which the filter below removes.
        Iterable<String> iterable = new Regex("\\s+").split(valueOf, 0);
        ArrayList<String> arrayList = new ArrayList<>();
        for (String word : iterable) {
            if (word.length() > 0) {
                arrayList.add(word);
            }
        }

        // i counts the characters on the current output line, including the joining spaces.
        int i = 0;
        StringBuilder sb = new StringBuilder();
        for (String str : arrayList) {
            if (sb.length() > 0) {
                // Words of up to three characters always join with a space, as does any word while
                // the line is still three characters or shorter. For example, "New York City Hall"
                // becomes "New York\nCity\nHall": York joins at i=3, City breaks at i=8, and Hall
                // breaks at i=4.
                if (str.length() <= 3 || i <= 3) {
                    sb.append(" ");
                    i++;
                } else {
                    sb.append("\n");
                    // After a newline the count restarts from zero, so the word just appended
                    // becomes the new line's length.
                    i = 0;
                }
            }
            sb.append(str);
            i += str.length();
        }

        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");

        return string;
    }
}
