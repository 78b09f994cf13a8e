/*
 * Stateless singleton Kotlin function of arity one that decides whether the streaming-provider
 * section is expanded. It returns true only when the source type is the same instance as the
 * STREAMING entity, compared with ==, so null yields false.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.options;

import com.syvorix.android.femaentities.entities.VideoSourceType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

class StreamingSourceTypeFilter extends Lambda<Boolean> implements Function1<VideoSourceType, Boolean> {
    static final StreamingSourceTypeFilter INSTANCE = new StreamingSourceTypeFilter();

    private StreamingSourceTypeFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(VideoSourceType videoSourceType) {
        return videoSourceType == VideoSourceType.StaticVideoSourceType.STREAMING.getEntity();
    }
}
