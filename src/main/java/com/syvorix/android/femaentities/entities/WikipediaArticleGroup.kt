/*
 * Defines an entity type for a group of Wikipedia articles keyed by a Wikidata id. It holds one
 * optional linked article and a set of all articles. Each Kotlin property reads its attribute
 * through attr, using the metadata defined once in the companion object.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType
import app.entity.Attribute
import app.entity.AttributeTypeMetadata
import app.entity.EntityType2 as EntityTypeMetadata
import app.entity.ReadOnlyEntity
import com.syvorix.android.femaentities.entities.aggregationSetAttribute as linkSet
import com.syvorix.android.femaentities.entities.nullableEntityAttribute as optionalLink

class WikipediaArticleGroup(uid: String) : ReadOnlyEntity(uid, WikipediaArticleGroup) {

    /**
     * The custom getter has no backing field, so attr runs again on every read.
     */
    val wikidataId: Attribute<String> get() = attr(WIKIDATA_ID)

    val article: Attribute<WikipediaArticle> get() = attr(ARTICLE)

    /**
     * The set is declared against WikipediaArticle.GROUP, so its contents are tied to that
     * attribute on the article side.
     */
    val allArticles: Attribute<Set<WikipediaArticle>> get() = attr(ALL_ARTICLES)

    companion object : EntityTypeMetadata<WikipediaArticleGroup>(WikipediaArticleGroup::class, "9effdd30-9f0b-11e8-8e67-LBm9Ip6ql8CTZHVY7jBZ8nPW", ::WikipediaArticleGroup) {

        val WIKIDATA_ID: AttributeTypeMetadata<String> = getBaseInstance("WikidataId", StringType, EntityConfig.fiveDaysMillis, "ids/wikidata_id")

        val ARTICLE: AttributeTypeMetadata<WikipediaArticle> = optionalLink("Article", WikipediaArticle, EntityConfig.fiveDaysMillis, "article", true)

        val ALL_ARTICLES: AttributeTypeMetadata<Set<WikipediaArticle>> = linkSet<WikipediaArticle>("AllArticles", WikipediaArticle.GROUP, EntityConfig.fiveDaysMillis, "all_articles")

    }
}
