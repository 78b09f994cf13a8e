/*
 * Makes a click listener for each YouTube video id it is mapped over and passes itself to the
 * listener, so the VideoClickMapper and its card stay reachable through mapper.
 */
package app.ui.card;

import android.view.View;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class YoutubeClickFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, String, View.OnClickListener> {
    public final VideoClickMapper mapper;

    @Override
    public View.OnClickListener invoke(WorkContext context, String id) {
        return new YouTubeClickListener(this, id);
    }

    public YoutubeClickFactory(VideoClickMapper mapper) {
        super(2);
        this.mapper = mapper;
    }
}
