/*
 * Turns a YouTube video id into an IdentifiedImage keyed by "yt_" plus the id. The image carries
 * four HTTP fetchers, one for each standard thumbnail size. The function keeps no state, so the
 * shared INSTANCE serves every id.
 */
package app.ui.explore;

import app.data.async.WorkContext;
import app.image.request.IdentifiedImage;
import app.image.request.Image2;
import app.image.source.HttpUrlFetcher;
import app.util.CommonHelpers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class YoutubeThumbnailSources extends Lambda<Image2> implements Function2<WorkContext, String, Image2> {
    public static final YoutubeThumbnailSources INSTANCE = new YoutubeThumbnailSources();

    public YoutubeThumbnailSources() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Image2 invoke(WorkContext then, String youtubeId) {
        Intrinsics.checkNotNullParameter(then, "$receiver");
        Intrinsics.checkNotNullParameter(youtubeId, "youtubeId");
        // The fetchers are listed from smallest to largest, and each carries its pixel size:
        // 120x90, 320x180, 480x360 and 1280x720. Example: id "abc" gives the key "yt_abc", and its
        // 320x180 fetcher's URL ends in "abc/mqdefault.jpg".
        return new IdentifiedImage("yt_" + youtubeId, CollectionsKt.listOf(new HttpUrlFetcher[]{new HttpUrlFetcher(CommonHelpers.concatTriple("https://img.youtube.com/vi/", youtubeId, "/default.jpg"), 120, 90), new HttpUrlFetcher(CommonHelpers.concatTriple("https://img.youtube.com/vi/", youtubeId, "/mqdefault.jpg"), 320, 180), new HttpUrlFetcher(CommonHelpers.concatTriple("https://img.youtube.com/vi/", youtubeId, "/hqdefault.jpg"), 480, 360), new HttpUrlFetcher(CommonHelpers.concatTriple("https://img.youtube.com/vi/", youtubeId, "/maxresdefault.jpg"), 1280, 720)}));
    }
}
