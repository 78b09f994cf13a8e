/*
 * A single-instance application module that loads a LocaleSettings through an async task and
 * derives its observables from that task. The locale tag, tag list and timezone come straight from
 * the settings' flows through selector objects. The locales observable combines the tag list with
 * the locale query and maps each tag to a Locale entity, either directly by uid or by matching
 * language and country fields. A configuration change retries the settings' locale list and
 * default country flows, blocking until the task has loaded. Constructing a second instance
 * throws.
 */
package app.core2

import android.content.res.Configuration
import app.base2.ApplicationModule
import app.base2.BaseApplication
import app.data.async.FlowStrategies
import app.data.async.Loaded
import app.data.async.Observable
import app.data.async.WorkContext
import app.entities.userdata.LocaleQueries
import app.entity.Entity
import com.syvorix.android.femaentities.entities.Locale
import com.syvorix.android.femaentities.entities.Timezone
import data.result.transform.createTask
import data.result.transform.combineAttributes as rawTransform

class CoreApplication(baseApplication: BaseApplication) : ApplicationModule(baseApplication) {
    
    /**
     * Every observable exposed below is derived from this single task, so LocaleSettings is built
     * once per module.
     */
    private val dataHolder2 = createTask<LocaleSettings> {
        LocaleSettings()
    }
    
    init {
        // error() throws IllegalStateException. Nothing shown clears instance, so this module can
        // be constructed only once per process.
        if (instance != null) error("Application interfaces must be single-instance!")
        instance = this
    }
    
    companion object {
        @JvmField var instance: CoreApplication? = null
    }
    
    /**
     * The selectors are stateless singletons passed to flatMap. Each one picks one flow out of the
     * settings and ignores the work context.
     */
    internal object LocaleTagSelector : (WorkContext, LocaleSettings) -> Observable<String> {
        override fun invoke(workThread: WorkContext, c: LocaleSettings) = c.countryFlow
    }
    
    internal object LocaleListSelector : (WorkContext, LocaleSettings) -> Observable<List<String>> {
        override fun invoke(workThread: WorkContext, c: LocaleSettings) = c.localesFlow
    }
    
    internal object TimezoneSelector : (WorkContext, LocaleSettings) -> Observable<Pair<Timezone, org.threeten.bp.ZoneId>> {
        override fun invoke(workThread: WorkContext, c: LocaleSettings) = c.timezoneFlow
    }
    
    /**
     * Because this is lazy, the combined observable is built on the first read of locales and the
     * same one is returned afterwards.
     */
    private val localesDelegate = lazy {
        // Order matters here: index 0 carries the tag list and index 1 the LocaleQueries result,
        // and the casts inside the transform rely on that.
        val observables = arrayOf(
            dataHolder2.flatMap(LocaleListFlowSelector.INSTANCE),
            LocaleQueries.localeQuery)
        
        rawTransform(observables, FlowStrategies.DEFAULT) { list ->
            val localeTags = list[0].value as List<String>
            val localeEntities = list[1].value as LocaleQueries
            // mapNotNull drops empty tags and tags whose language matches no locale. The
            // distinct() at the end removes duplicates when two tags resolve to the same Locale.
            localeTags.mapNotNull { name ->
                if (name.isEmpty())
                    return@mapNotNull null
                
                // A tag that is already an entity uid skips parsing and is looked up directly.
                if (Entity.isUidString(name)) {
                    return@mapNotNull Locale.getInstance(name)
                }
                
                // "en-US" gives language "en" and country "US", and "en" gives no country.
                // "zh-Hant-TW" gives language "zh" and country "TW"; "-US" throws for an empty
                // language.
                val parts = name.split("-").toTypedArray()
                // Four or more parts, such as "a-b-c-d", fall through to the else branch and
                // throw.
                if (parts.size == 1 || parts.size == 2 || parts.size == 3) {
                    if (parts[0].isEmpty())
                        throw IllegalArgumentException("Language cannot bt empty")
                    val lang = parts[0]
                    val country = if (parts.size > 1) parts[parts.size - 1] else null
                    
                    //Returns the first locale matching both language and country,
                    //otherwise the last one matching only the language
                    var languageMatch: Locale? = null
                    for (cur in localeEntities.locales) {
                        val localeTrans = localeEntities.localeTransform.getSnapshot(cur)
                        // The language uid is compared case-sensitively, while the four ISO codes
                        // are compared ignoring case.
                        if (localeTrans.language.uid == lang
                            || lang.equals(localeTrans.languageIso1, ignoreCase = true)
                            || lang.equals(localeTrans.languageIso2B, ignoreCase = true)
                            || lang.equals(localeTrans.languageIso2T, ignoreCase = true)
                            || lang.equals(localeTrans.languageIso3, ignoreCase = true)
                        ) {
                            val countryTrans = localeEntities.localeTransform.getSnapshot(cur)
                            val curCountry = countryTrans.country
                            // Countries are compared only when both sides have one; otherwise it
                            // is a match only when both lack one. For example, with locales en-US
                            // and en, the tag "en" skips en-US (kept only as a language match) and
                            // returns en.
                            val countryMatches = if (curCountry != null && country != null) {
                                curCountry.uid == country
                                    || country.equals(countryTrans.countryIsoAlpha2, ignoreCase = true)
                                    || country.equals(countryTrans.countryIsoAlpha3, ignoreCase = true)
                            } else curCountry == null && country == null
                            if (countryMatches) {
                                return@mapNotNull cur
                            }
                            languageMatch = cur
                        }
                    }
                    // This is null when no locale matched the language, and mapNotNull then drops
                    // the tag.
                    languageMatch
                } else throw IllegalArgumentException("$name malformed")
                
            }.distinct()
        }
    }
    
    /**
     * blockingValue blocks until the task has loaded, and the cast assumes the result is Loaded.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        (dataHolder2.blockingValue as Loaded<LocaleSettings>).value.apply {
            localeListFlow.retry()
            defaultCountryFlow.retry()
        }
    }
    
    /**
     * The [LocaleSettings], once its task has loaded
     */
    @get:JvmName("getDataHolderFlow")
    val dataHolder: Observable<LocaleSettings>
        get() = dataHolder2

    /**
     * The loaded [LocaleSettings] (reading it blocks until the task has loaded); Java reads it as
     * getDataHolder().
     */
    @get:JvmName("getDataHolder")
    val loadedDataHolder: LocaleSettings
        get() = (dataHolder2.blockingValue as Loaded<LocaleSettings>).value
    
    /**
     * Each read calls flatMap again and returns a new observable, unlike locales, which is cached.
     */
    val localeTag: Observable<String>
        get() = dataHolder2.flatMap(LocaleTagSelector)
    
    /**
     * List of the locale tags
     */
    val localeTags: Observable<List<String>>
        get() = dataHolder2.flatMap(LocaleListSelector)
    
    /**
     * Every read returns the one observable built by localesDelegate.
     */
    val locales: Observable<List<Locale>>
        get() = localesDelegate.value
    
    /**
     * Current [Timezone] paired with its zone
     */
    val timezone: Observable<Pair<Timezone, org.threeten.bp.ZoneId>>
        get() = dataHolder2.flatMap(TimezoneSelector)
    
}
