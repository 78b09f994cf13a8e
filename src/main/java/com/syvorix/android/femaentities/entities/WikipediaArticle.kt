/*
 * Models a read-only Wikipedia article entity whose id, title, edition and group come from
 * companion descriptors. Edition and group are declared as references to other entity types. url
 * builds a link by following the edition to its language code and joining that with the article
 * id.
 */
package com.syvorix.android.femaentities.entities

import app.core2.EntityConfig
import app.db.types.StringType
import app.entity.EntityType2
import app.entity.ReadOnlyEntity
import app.entity.accessor.NameProvider
import app.data.async.Observable
import com.syvorix.android.femaentities.entities.transform
import com.syvorix.android.femaentities.entities.entityAttribute as getEntityInstance
import app.data.async.flatMap

class WikipediaArticle(uid: String) : ReadOnlyEntity(uid, Companion), NameProvider {

    val wikipediaId get() = attr(WIKIPEDIA_ID)
    val title get() = attr(TITLE)
    /**
     * The user argument is not used; the title serves as the name.
     */
    override fun getName(user: User): Observable<CharSequence> = title as Observable<CharSequence>

    val wikipediaEdition get() = attr(WIKIPEDIA_EDITION)
    val group get() = attr(GROUP)

    //The url to access this article
    val url: Observable<String>
        get() = getOrAttach(KEY_URL) {
            // flatMap reads the language code from the edition entity. For language "en" and id
            // "Example", the lambda below gives the en subdomain of wikipedia.org with
            // /wiki/Example as the path; the id is placed into the path unchanged.
            val wikiLanguage = wikipediaEdition.flatMap { it.wikimediaLanguageCode }
            transform(wikiLanguage, wikipediaId) { language, id ->
                "https://$language.wikipedia.org/wiki/$id"
            }
        }

    companion object : EntityType2<WikipediaArticle>(
            entityClass = WikipediaArticle::class,
            entityTypeUid = "ce5bc2f0-9f09-11e8-8e67-xCwxo1WOEpHmsuijLNf5Ejqs",
            providerFactory = ::WikipediaArticle
    ) {
        val WIKIPEDIA_ID = getBaseInstance("WikipediaId", StringType, EntityConfig.twoDaysMillis, "ids/wikipedia_id")
        val TITLE = getBaseInstance("Title", StringType, EntityConfig.twoDaysMillis, "title")
        val WIKIPEDIA_EDITION = getEntityInstance("WikipediaEdition", WikipediaEdition, EntityConfig.twoDaysMillis, "wikipedia_edition")
        val GROUP = getEntityInstance("Group", WikipediaArticleGroup, EntityConfig.twoDaysMillis, "group")

        /**
         * A fresh Any() is equal only to itself, so this key cannot clash with any other key
         * passed to getOrAttach.
         */
        private val KEY_URL = Any()
    }

}
