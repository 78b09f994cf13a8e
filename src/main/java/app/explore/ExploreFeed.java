/*
 * Names which explore feed to load: an ExploreType plus an extra payload that may be null.
 */
package app.explore;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class ExploreFeed {
    public final Object extra;
    public final ExploreType exploreType;

    /**
     * Each constant carries a lowercase string in value that matches its name with the underscores
     * kept. For example, MOVIE_PERSON has the value "movie_person".
     */
    public enum ExploreType {
        CERTIFICATION("certification"),
        COLLECTION("collection"),
        MOVIE("movie"),
        MOVIESFAD_HOME("moviesfad_home"),
        SERIESFAD_HOME("seriesfad_home"),
        MOVIE_COUNTRY("movie_country"),
        MOVIE_PERSON("movie_person"),
        MOVIE_PRODUCTION_COMPANY("movie_production_company"),
        RELEASES("releases"),
        SEARCH("search"),
        SHOW("show"),
        SHOW_COUNTRY("show_country"),
        SHOW_PERSON("show_person"),
        SHOW_PRODUCTION_COMPANY("show_production_company"),
        SHOW_TV_NETWORK("show_tv_network");
        
        public final String value;

        static {
            EnumEntriesKt.enumEntries(values());
        }

        ExploreType(String str) {
            this.value = str;
        }
    }

    /**
     * exploreType is required; extra may be null.
     */
    public ExploreFeed(ExploreType exploreType2, Object extra) {
        Intrinsics.checkNotNullParameter(exploreType2, "exploreType");
        this.exploreType = exploreType2;
        this.extra = extra;
    }
}
