/*
 * Defines a read-only entity holding a Wikimedia language code string and an optional link to a
 * Language entity; both are read on demand through attr from the metadata in the companion object.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType
import app.entity.Attribute
import app.entity.AttributeTypeMetadata
import app.entity.EntityType2 as EntityTypeMetadata
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.nullableEntityAttribute as optionalLink

class WikipediaEdition(uid: String) : ReadOnlyEntity(uid, WikipediaEdition) {

    val wikimediaLanguageCode: Attribute<String> get() = attr(WIKIMEDIA_LANGUAGE_CODE)

    val language: Attribute<Language> get() = attr(LANGUAGE)

    companion object : EntityTypeMetadata<WikipediaEdition>(WikipediaEdition::class, "0cfac40b-9f09-11e8-8e67-OrzDukrun5rtku9qcOwMr3VE", ::WikipediaEdition) {

        val WIKIMEDIA_LANGUAGE_CODE: AttributeTypeMetadata<String> = getBaseInstance("WikimediaLanguageCode", StringType, EntityConfig.fiveDaysMillis, "wikimedia_language_code")

        // The link is nullable, so an edition can carry a language code with no Language entity
        // attached.
        val LANGUAGE: AttributeTypeMetadata<Language> = optionalLink("Language", Language, EntityConfig.fiveDaysMillis, "language")

    }
}
