/*
 * Keys values by locale builders and, as a value factory, turns them into a LocaleMap of resolved
 * values.
 */
package app.core2;

import com.syvorix.android.femaentities.entities.Locale;

import app.collect.MultiMap;
import app.entity.EntityBuilder;
import app.entity.EntityResolver;
import app.entity.ValueFactory;

public class LocalizedValueMap<T, T2> extends MultiMap<EntityBuilder<Locale>, T> implements ValueFactory {

	// Built lazily by create()
	public LocaleMap<T2> localeMap;


	/**
	 * The first call builds each Locale from its builder and resolves every value through
	 * EntityResolver, then caches the result. Later calls return that same map whatever their
	 * arguments.
	 */
	@Override
	public Object create(final String baseAttribute, boolean ignoreErrors) {
		if(this.localeMap == null) {
			// Capacity is the number of builder keys, not the number of values.
			final LocaleMap<T2> localeMap = new LocaleMap<>(this.map.size());
			for(final EntityBuilder<Locale> entityBuilder : this.keySet()) {
				final Locale locale = entityBuilder.create(baseAttribute, ignoreErrors);
				for(final T t : this.get(entityBuilder)) {
					localeMap.put(locale, (T2)EntityResolver.resolveValue(baseAttribute, t, ignoreErrors));
				}
			}
			this.localeMap = localeMap;
		}
		return this.localeMap;
	}

}
