/*
 * Stateless singleton Kotlin function of arity one that decides whether the physical-media section
 * is expanded. It returns true only when the source type equals the PHYSICAL entity, using
 * Objects.equals, so null yields false.
 */
package com.syvorix.android.everyfad.screen.consumedEntity.options;

import com.syvorix.android.femaentities.entities.VideoSourceType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

class PhysicalSourceTypeFilter extends Lambda<Boolean> implements Function1<VideoSourceType, Boolean> {
    static final PhysicalSourceTypeFilter INSTANCE = new PhysicalSourceTypeFilter();

    private PhysicalSourceTypeFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(VideoSourceType videoSourceType) {
        return Objects.equals(videoSourceType, VideoSourceType.StaticVideoSourceType.PHYSICAL.getEntity());
    }
}
