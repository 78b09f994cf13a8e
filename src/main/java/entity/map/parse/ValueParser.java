/*
 * Type adapters implementing this get the entity builder, attribute and shared EntityMapParser,
 * and EntityParser calls parseValue for them instead of fromJson.
 */
package entity.map.parse;

import app.entity.AttributeTypeMetadata;
import app.entity.EntityBuilder;
import app.json.JsonParser;

import java.io.IOException;

public interface ValueParser<T> {
    T parseValue(JsonParser parser, EntityBuilder<?> entity, AttributeTypeMetadata<?> attributeInfo, EntityMapParser entityMapParser) throws EntityParseException, IOException, InterruptedException;
}
