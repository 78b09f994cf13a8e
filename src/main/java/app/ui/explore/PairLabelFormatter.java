package app.ui.explore;

import java.util.List;

import app.data.async.Loaded;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.Year;

public final class PairLabelFormatter extends Lambda<String> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, String> {
	public PairLabelFormatter(){
		super(2);
	}

	@Override
	public String invoke(WorkContext receiver, List<? extends Loaded<?>> list) {
		// Expects at least two Loaded entries holding o values. If start and end match per
		// Intrinsics.areEqual, only start.l is shown; otherwise "start — end".
		final Object startValue = list.get(0).value;
		final Year end = (Year)list.get(1).value;
		final Year start = (Year)startValue;
		if(!Intrinsics.areEqual(start, end)){
			return start.getValue() + " — " + end.getValue();
		} else {
			return String.valueOf(start.getValue());
		}
	}
}
