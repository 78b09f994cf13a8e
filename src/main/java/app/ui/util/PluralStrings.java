package app.ui.util;

import android.content.res.Resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.base2.BaseApplication;

/**
 * Texts of plurals resources: for a quantity, or the plural form when no quantity is given (the
 * form of "other", as for a label such as "images").
 */
public final class PluralStrings {
    public static final PluralStrings INSTANCE = new PluralStrings();
    public static final PluralStrings instance = INSTANCE;

    /**
     * A quantity that every language puts in its general plural form.
     */
    private static final int PLURAL_QUANTITY = 100;

    /**
     * The format templates that SpannableFormatter works out, by string resource id.
     */
    public static final Map<Integer, FormatTokens> cache = new ConcurrentHashMap<>();

    private PluralStrings() {
    }

    private static Resources resources() {
        return BaseApplication.get().getResources();
    }

    /**
     * The plural form of the resource, formatted with the arguments.
     */
    public static String getPluralString(int resId, Object... formatArgs) {
        return resources().getQuantityString(resId, PLURAL_QUANTITY, formatArgs);
    }

    public static String plural(int resId) {
        return getPluralString(resId);
    }

    public static String getPlural(int resId) {
        return getPluralString(resId);
    }

    /**
     * The form of the resource for the quantity, formatted with the arguments.
     */
    public static String getQuantityString(int resId, long quantity, Object... formatArgs) {
        int count = quantity > Integer.MAX_VALUE ? Integer.MAX_VALUE : quantity < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) quantity;
        return resources().getQuantityString(resId, count, formatArgs);
    }

    /**
     * The form of the resource for a quantity that may have a fraction: a whole number picks its
     * own form, any other the general plural.
     */
    public String getQuantityString2(int resId, double quantity) {
        if (quantity == Math.rint(quantity) && Math.abs(quantity) < Integer.MAX_VALUE) {
            return resources().getQuantityString(resId, (int) quantity);
        }
        return resources().getQuantityString(resId, PLURAL_QUANTITY);
    }
}
