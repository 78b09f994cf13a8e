/*
 * Reads a JSON array of entity objects and turns it into a collection of entity keys stored with
 * CSV encoding. parseValue only collects the parsed entity builders and wraps them in a
 * KeySetAccessor with this parser as owner. The keys themselves are produced later, when that
 * accessor's create is called. Subclasses choose the concrete collection through createCollection.
 */
package app.entity.csv;

import app.json.JsonException;
import app.json.JsonParser;
import app.db.types.CollectionType;
import entity.map.parse.EntityMapParser;
import entity.map.parse.EntityParser;
import entity.map.parse.ValueParser;
import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import app.entity.EntityBuilder;
import app.entity.EntityTypeMetadata;
import app.entity.keymapper.IdentityKeyMapper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * Parses a json array of entities, using {@link EntityParser}, and stores
 * them as a collection of entity keys, using {@link IdentityKeyMapper} and the CSV encoding.
 *
 * @see KeySetAccessor
 */
public abstract class CsvCollectionParser<C extends Collection<? extends Entity.EntityKey>> extends CollectionType<Entity.EntityKey, C> implements ValueParser{

	@Override
	public Object parseValue(JsonParser reader, EntityBuilder oldEntity, AttributeTypeMetadata typemanager, EntityMapParser entityMapParser) {
		Intrinsics.checkNotNullParameter(reader, "reader");
		Intrinsics.checkNotNullParameter(entityMapParser, "entityMapParser");
		// Holds the EntityBuilder results in array order; an input of [] leaves it empty.
		ArrayList items = new ArrayList<>();
		byte first = reader.reader.next();
		if (first != '[')
			throw new JsonException("Expected \"[\", found \"" + (char) first + "\"", null, 2);
		// Each pass pushes the peeked byte back so the entity parser sees it. A closing ] after an
		// element is also pushed back, so this test consumes it and ends the loop.
		while (reader.reader.next() != ']') {
			reader.reader.back();
			items.add(new EntityParser(entityMapParser, null, 2).parseEntity(reader));
			byte b = reader.reader.next();
			if (b == ']' || b == ',') {
				if (b == ']')
					reader.reader.back();
			} else
				throw new JsonException("Expected \"]\" or \",\", found \"" + (char) b + "\"", null, 2);
		}
		return new KeySetAccessor<>(this, items);
	}

	/**
	 * @param javaClass the class of {@link C}
	 */
	public CsvCollectionParser(Class<C> javaClass, EntityTypeMetadata entityType, Set<? extends EntityTypeMetadata> possibleEntityTypes) {
		// The null checks run inside the super arguments because Java requires the super call to
		// come first.
		super(
				checkParam(javaClass, "javaClass"),
				new IdentityKeyMapper(entityType, checkParam(possibleEntityTypes, "possibleEntityTypes")),
				EncodeMode.CSV
		);
	}

	private static <T> T checkParam(T param, String name) {
		Intrinsics.checkNotNullParameter(param, name);
		return param;
	}
}
