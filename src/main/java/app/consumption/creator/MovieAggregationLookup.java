/*
 * Kotlin two-argument lambda that, given a map from entity to list-repository entities, returns
 * the entry for one fixed movie.
 */
package app.consumption.creator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.data.async.WorkContext;
import app.entity.Entity;
import app.list.actions.UserListRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class MovieAggregationLookup extends Lambda<UserListRepository.Entities> implements Function2<WorkContext, Map<Entity, ? extends UserListRepository.Entities>, UserListRepository.Entities> {
	public final Entity movie;
	
	@Nullable
	@Override
	public UserListRepository.Entities invoke(@NotNull WorkContext receiver, @NotNull Map<Entity, ? extends UserListRepository.Entities> lfe) {
		// Returns null when the map has no key equal to `movie`, as the @Nullable return states.
		return lfe.get(movie);
	}
	
	public MovieAggregationLookup(Entity movie) {
		// The 2 passed to Lambda is the function's arity, which matches Function2.
		super(2);
		this.movie = movie;
	}
}
