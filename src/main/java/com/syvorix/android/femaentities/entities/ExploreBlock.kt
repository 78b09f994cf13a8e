/*
 * Defines an explore block as a subtype of the package's List entity. It adds a block type link, a
 * free-form extra value, a list of entity types and a name. The companion passes List.Companion as
 * the parent type and builds each attribute's metadata in init.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.entity.csv.EntityListJsonParser
import com.syvorix.android.femaentities.entities.ObjectTypeAdapter as ObjectType
import app.db.types.StringType
import app.entity.Attribute
import app.entity.AttributeTypeMetadata
import app.entity.EntityType2
import com.syvorix.android.femaentities.entities.entityAttribute as getLinkedEntityInstance

class ExploreBlock(uid: String) : List(uid, ExploreBlock) {

    val type: Attribute<ExploreBlockType> get() = attr(TYPE)
    val extra: Attribute<Any> get() = attr(EXTRA)
    /**
     * kotlin.collections.List is spelled out because List here names the entity class this one
     * extends.
     */
    val entityTypes: Attribute<kotlin.collections.List<EntityType>> get() = attr(ENTITY_TYPES)
    val name: Attribute<String> get() = attr(NAME)

    companion object : EntityType2<ExploreBlock>(List.Companion, ExploreBlock::class, "29f10f9b-4c48-11e8-be93-FC3YSSmLCoHp7xFFKkbb4NXM", ::ExploreBlock){
        val TYPE: AttributeTypeMetadata<ExploreBlockType>
        val EXTRA: AttributeTypeMetadata<Any>
        val ENTITY_TYPES: AttributeTypeMetadata<kotlin.collections.List<EntityType>>
        val NAME: AttributeTypeMetadata<String>

        init {
            TYPE = getLinkedEntityInstance("Type", ExploreBlockType, EntityConfig.sixtyDaysMillis, "type")
            EXTRA = getBaseInstance("Extra", ObjectType, EntityConfig.sixtyDaysMillis, "extra")
            // The entity type list is read and written through an EntityListJsonParser over
            // EntityType, with EntityType as its only allowed type and null as the last argument.
            ENTITY_TYPES = getBaseInstance("EntityTypes", EntityListJsonParser(EntityType, setOf(EntityType), null),
                EntityConfig.sixtyDaysMillis, "entity_types")
            NAME = getBaseInstance("Name", StringType, EntityConfig.fifteenDaysMillis, "name")
        }
    }

}
