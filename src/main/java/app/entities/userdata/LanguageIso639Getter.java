package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.Language;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves a {@link Language} to the language's ISO 639-3 code, returning the constant {@code null} value if the
 * {@link Language} or its code is {@code null}
 */
public final class LanguageIso639Getter extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Language, Observable<? extends String>> {

	@Override
	public Observable<? extends String> invoke(WorkContext context, Language value) {
		// A null language and a language without an ISO 639-3 code both yield the shared
		// ConstantValueState.NULL, so callers cannot tell the two cases apart.
		if (value != null) {
			Observable<? extends String> iso639_3 = value.getIso639_3();
			if (iso639_3 != null) {
				return iso639_3;
			}
		}
		return ConstantValueState.NULL;
	}

	public LanguageIso639Getter() {
		super(2);
	}

}
