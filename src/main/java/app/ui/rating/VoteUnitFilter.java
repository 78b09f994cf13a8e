package app.ui.rating;

import java.text.DecimalFormat;

import app.units.standard.MetricPrefixes;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import unit.format.Unit;

/**
 * Number format of a vote count: whole votes below a thousand ("499"), one decimal for the
 * abbreviated thousands and millions ("1.2 k").
 */
public final class VoteUnitFilter extends Lambda<kotlin.Unit> implements Function2<DecimalFormat, Unit<MetricPrefixes>, kotlin.Unit> {
    public static final VoteUnitFilter INSTANCE = new VoteUnitFilter();

    public VoteUnitFilter() {
        super(2);
    }

    @Override
    public kotlin.Unit invoke(DecimalFormat format, Unit<MetricPrefixes> unit) {
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(unit == MetricPrefixes.Prefix.BASE ? 0 : 1);
        return kotlin.Unit.INSTANCE;
    }
}
