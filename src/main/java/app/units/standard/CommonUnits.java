/*
 * Collects the area units under one UnitBase and builds the UnitFormatter that maps each unit
 * system to the units a formatter may choose from. Both groups use a UnitChooserMode built with
 * the same arguments, and each holds a single unit: Kilometer for SI and Mile for imperial.
 * Neither group lists Meter, Foot, Yard, Hectare or Acre.
 */
package app.units.standard;

import java.util.Map;

import kotlin.Pair;
import unit.format.Unit;
import unit.format.UnitBase;
import unit.format.UnitFormatter;
import unit.format.UnitSystem;
import unit.format.FormatOptions.Mode.UnitChooserMode;

/**
 * Common area units.
 */
public final class CommonUnits extends UnitBase<CommonUnits> {
    public static final CommonUnits INSTANCE = new CommonUnits();
    public static final UnitFormatter<CommonUnits> unitsBySystem;

    static {
        kotlin.collections.SetsKt.setOf(new Unit[]{Meter.INSTANCE, Kilometer.INSTANCE, Mile.INSTANCE, Foot.INSTANCE, Yard.INSTANCE, Hectare.INSTANCE, Acre.INSTANCE});
        Pair[] entries = new Pair[2];
        UnitChooserMode siMode = new UnitChooserMode<>(null, null, 3);
        Unit[] siUnits = {Kilometer.INSTANCE};
        UnitFormatter.UnitGroup siGroup = new UnitFormatter.UnitGroup<>(siMode, siUnits);
        entries[0] = new Pair<>(UnitSystem.SI, siGroup);
        UnitChooserMode imperialMode = new UnitChooserMode<>(null, null, 3);
        Unit[] imperialUnits = {Mile.INSTANCE};
        UnitFormatter.UnitGroup imperialGroup = new UnitFormatter.UnitGroup<>(imperialMode, imperialUnits);
        entries[1] = new Pair<>(UnitSystem.IMPERIAL, imperialGroup);
        Map map = kotlin.collections.MapsKt.mapOf(entries);
        unitsBySystem = new UnitFormatter<>(map);
    }
}
