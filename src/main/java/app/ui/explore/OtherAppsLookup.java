/*
 * Lists every RelatedApp constant except the current one, in declaration order.
 * RelatedApp.otherApps computes it lazily.
 */
package app.ui.explore;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OtherAppsLookup extends Lambda<List<? extends RelatedApp>> implements Function0<List<? extends RelatedApp>> {
	public static final OtherAppsLookup INSTANCE = new OtherAppsLookup();

	public OtherAppsLookup() {
		super(0);
	}

	@Override
	public List<? extends RelatedApp> invoke() {
		RelatedApp[] apps = RelatedApp.values();
		ArrayList<RelatedApp> result = new ArrayList<>();
		for (RelatedApp app : apps) {
			// getCurrent throws when the running package matches no constant or several, so this
			// lookup throws too.
			if (app != RelatedApp.Companion.getCurrent()) result.add(app);
		}
		return result;
	}
}
