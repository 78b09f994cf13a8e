/*
 * A two-argument Kotlin function object used as a `flatMap` step. From a tagged production company
 * it returns the observable best logo image, found by `ImageAttributes.getBestLogo` on the wrapped
 * company. `ProductionCompanyStackItem` uses the shared `INSTANCE` to build its image flow.
 */
package com.syvorix.android.everyfad.screen.productionCompany;

import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.ProductionCompany;

import app.core2.TaggedData;
import app.entities.userdata.ImageAttributes;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ImageSelector extends Lambda<Observable<? extends Image>> implements Function2<WorkContext, TaggedData<? extends ProductionCompany>, Observable<? extends Image>> {
    public static final ImageSelector INSTANCE = new ImageSelector();

    public ImageSelector() {
        // Arity 2 matches the `Function2` it implements.
        super(2);
    }

    @Override
    public Observable<? extends Image> invoke(WorkContext $this$flatMap, TaggedData<? extends ProductionCompany> taggedProductionCompany) {
        return ImageAttributes.getBestLogo(taggedProductionCompany.data);
    }
}
