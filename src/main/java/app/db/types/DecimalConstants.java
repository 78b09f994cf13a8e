/*
 * Holds shared BigDecimal constants; BILLION equals 10^9 with scale zero.
 */
package app.db.types;

import java.math.BigDecimal;

public final class DecimalConstants {
    public static final BigDecimal BILLION = BigDecimal.valueOf(1000000000L);
}
