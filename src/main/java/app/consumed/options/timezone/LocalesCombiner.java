/*
 * Merges several locale sources into one ordered list without repeats: the locale list peeked from
 * the first field, the overlay's audio and subtitles locales, a single locale from the second
 * field, and the list held by a loaded signal in the third field.
 */
package app.consumed.options.timezone;

import com.syvorix.android.everyfad.screen.consumedEntity.options.ConsumedVideoOptionsOverlay;
import com.syvorix.android.femaentities.entities.Locale;

import app.dataflow.Field2;
import app.data.async.Loaded;
import app.data.async.Signal;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashSet;
import java.util.List;

public final class LocalesCombiner extends Lambda<List<? extends Locale>> implements Function1<List<? extends Field2<?>>, List<? extends Locale>> {

	public final ConsumedVideoOptionsOverlay overlay;

	public LocalesCombiner(ConsumedVideoOptionsOverlay overlay) {
		super(1);
		this.overlay = overlay;
	}

	@Override
	public final List<Locale> invoke(List<? extends Field2<?>> list) {
		// At least three fields are expected; indexes 0 to 2 are read with peek, and a shorter
		// list throws IndexOutOfBoundsException.
		Intrinsics.checkParameterIsNotNull(list, "list");
		Object value = list.get(0).peek();
		Object value2 = list.get(1).peek();
		Signal value3 = (Signal) list.get(2).peek();
		Locale newVideo = (Locale) value2;
		List<Locale> user = (List<Locale>) value;
		// LinkedHashSet keeps first-insertion order and drops repeats, so user [en, fr] followed
		// by audio locale en still gives [en, fr].
		LinkedHashSet<Locale> collection = new LinkedHashSet<Locale>();
		if (user != null) {
			collection.addAll(user);
		}
		Locale currentExisting = overlay.audioLocale;
		if (currentExisting != null) {
			collection.add(currentExisting);
		}
		Locale currentExisting2 = overlay.subtitlesLocale;
		if (currentExisting2 != null) {
			collection.add(currentExisting2);
		}
		if (newVideo != null) {
			collection.add(newVideo);
		}
		// A signal that is not Loaded, such as one still pending, adds nothing to the result.
		Loaded loaded = (Loaded) (!(value3 instanceof Loaded) ? null : value3);
		if (loaded != null) {
			List existing = (List) loaded.value;
			if (existing != null) {
				collection.addAll(existing);
			}
		}
		return CollectionsKt.toList(collection);
	}
}
