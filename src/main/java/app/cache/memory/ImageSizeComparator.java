/*
 * Orders candidate loaders by how well their image fits the request, with the best sorting first.
 * Candidates large enough for the request or the screen come first, then those with a
 * transformation, then the one whose size is closest to the requested size by square root of area.
 * When useInSampleSize is set, each candidate is measured at the dimensions scaled by its own
 * sample size.
 */
package app.cache.memory;

import app.util.ViewUtils;
import android.util.DisplayMetrics;

import app.image.request.ImageSource2;
import app.image.request.ImageSpec;
import app.image.request.LoaderInfo;
import app.image.request.Request;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class ImageSizeComparator implements Comparator {
    public final DisplayMetrics displayMetrics;
    public final Request request;
    public final boolean useInSampleSize;

    public ImageSizeComparator(DisplayMetrics displayMetrics, Request request, boolean useInSampleSize) {
        Intrinsics.checkParameterIsNotNull(displayMetrics, "displayMetrics");
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.displayMetrics = displayMetrics;
        this.request = request;
        this.useInSampleSize = useInSampleSize;
    }

    @Override
    public int compare(Object o1, Object o2) {
        double firstDistance;
        LoaderInfo first = (LoaderInfo) o1;
        LoaderInfo second = (LoaderInfo) o2;
        Intrinsics.checkParameterIsNotNull(first, "o1");
        Intrinsics.checkParameterIsNotNull(second, "o2");
        boolean firstLargeEnough = isLargeEnough(first);
        boolean secondLargeEnough = isLargeEnough(second);
        int i = -1;
        if (!(firstLargeEnough == secondLargeEnough)) {
            return firstLargeEnough ? -1 : 1;
        }
        // When exactly one candidate has a transformation, it sorts first: i stays -1 if that is
        // the first candidate, and otherwise becomes 1.
        if (!((first.info.transformation == null) == (second.info.transformation == null))) {
            if (first.info.transformation == null) {
                i = 1;
            }
            return i;
        }
        // Closest area to the requested size wins
        ImageSource2 firstResource = first.info.resource;
        Request firstRequest = this.request;
        ImageSpec firstSpec = first.info;
        int firstSampleSize = this.useInSampleSize ? firstSpec.sampleSize : 1;
        Intrinsics.checkParameterIsNotNull(firstResource, "o1");
        Intrinsics.checkParameterIsNotNull(firstRequest, "request");
        double secondDistance = Double.MAX_VALUE;
        // Candidates without dimensions get Double.MAX_VALUE, so they sort last and compare equal
        // to each other.
        if (!firstResource.hasDimensions()) {
            firstDistance = Double.MAX_VALUE;
        } else {
            // The distance is the gap between the square roots of the two areas, computed in
            // doubles with separate roots. For example, 400x100 gives 200 and a 100x100 request
            // gives 100, so the distance is 100; a 200x200 candidate scores the same and compares
            // equal.
            firstDistance = Math.abs((Math.sqrt((double) firstResource.getScaledWidth(firstSampleSize)) * Math.sqrt((double) firstResource.getScaledHeight(firstSampleSize))) - (Math.sqrt((double) firstRequest.width) * Math.sqrt((double) firstRequest.height)));
        }
        ImageSource2 secondResource = second.info.resource;
        Request secondRequest = this.request;
        ImageSpec secondSpec = second.info;
        int secondSampleSize = this.useInSampleSize ? secondSpec.sampleSize : 1;
        Intrinsics.checkParameterIsNotNull(secondResource, "o1");
        Intrinsics.checkParameterIsNotNull(secondRequest, "request");
        if (secondResource.hasDimensions()) {
            secondDistance = Math.abs((Math.sqrt((double) secondResource.getScaledWidth(secondSampleSize)) * Math.sqrt((double) secondResource.getScaledHeight(secondSampleSize))) - (Math.sqrt((double) secondRequest.width) * Math.sqrt((double) secondRequest.height)));
        }
        return Double.compare(firstDistance, secondDistance);
    }

    /**
     * Without dimensions the answer is false. Otherwise the scaled size must reach, in both
     * directions, the screen size that ViewUtils.pxToDp gives, or reach 75 percent of the
     * requested width and height.
     */
    public final boolean isLargeEnough(LoaderInfo loaderInfo) {
        if (!loaderInfo.info.resource.hasDimensions()) {
            return false;
        }
        DisplayMetrics metrics = this.displayMetrics;
        ImageSpec imageSpec = loaderInfo.info;
        ImageSource2 resource = imageSpec.resource;
        Request currentRequest = this.request;
        int width = currentRequest.width;
        int height = currentRequest.height;
        int sampleSize = this.useInSampleSize ? imageSpec.sampleSize : 1;
        Intrinsics.checkParameterIsNotNull(metrics, "displayMetrics");
        Intrinsics.checkParameterIsNotNull(resource, "resource");
        int scaledHeight = resource.getScaledHeight(sampleSize);
        int scaledWidth = resource.getScaledWidth(sampleSize);
        int screenHeight = ViewUtils.pxToDp(metrics, metrics.heightPixels);
        int screenWidth = ViewUtils.pxToDp(metrics, metrics.widthPixels);
        // For example, a 400x300 request is met by a scaled 300x225 image but not by 300x224.
        return (scaledHeight >= screenHeight && scaledWidth >= screenWidth) || (((float) scaledHeight) >= ((float) height) * 0.75f && ((float) scaledWidth) >= ((float) width) * 0.75f);
    }
}
