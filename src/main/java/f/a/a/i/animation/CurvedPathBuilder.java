/*
 * Builds a one-segment cubic Bézier Path between two points for curved motion. When the two points
 * share an x or a y, the control points sit on the segment, giving a straight line. Other pairs
 * bend through an apex equidistant from both ends, pulled toward the midpoint when the bend would
 * be too deep. The horizontalFirst field is decided on the first bent path and then reused by
 * later calls on the same builder.
 */
package f.a.a.i.animation;

import android.annotation.TargetApi;
import android.graphics.Path;

@TargetApi(21)
public class CurvedPathBuilder {
    /**
     * tan 35°, squared below to cap the apex's distance from the chord midpoint at half the chord
     * times this slope.
     */
    public static final float ARC_SLOPE = (float) Math.tan(Math.toRadians(35));

    public Boolean horizontalFirst = null;

    public Path buildCurvedPath(final float startX, final float startY, final float endX, final float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);

        final float c1x;
        final float c1y;
        final float c2x;
        final float c2y;

        float x = endX - startX;
        float y = startY - endY;

        if (startY == endY) {
            c1x = (startX + (startX + endX) / 2) / 2;
            c1y = (startY + endY) / 2;
            c2x = ((startX + endX) / 2 + endX) / 2;
            c2y = (startY + endY) / 2;
        } else if (startX == endX) {
            c1x = (startX + endX) / 2;
            c1y = (startY + (startY + endY) / 2) / 2;
            c2x = (startX + endX) / 2;
            c2y = ((startY + endY) / 2 + endY) / 2;
        } else {
            final float r2 = x * x + y * y;
            final float midX = (startX + endX) / 2;
            final float midY = (startY + endY) / 2;
            final float mid2 = r2 * .25f;
            float r2x, r2y;
            // The apex lies on the vertical line through the end in the steep case, or otherwise
            // on the horizontal line through it, at equal distance from both ends. Example: (0,0)
            // to (8,4) gives r2 = 80 and apex (8 - 80/16, 4) = (3,4), which is 5 from each end.
            if (Math.abs(x) < Math.abs(y)) {
                r2x = endX;
                r2y = endY + r2 / (y * 2);
            } else {
                r2x = endX - r2 / (x * 2);
                r2y = endY;
            }
            x = midX - r2x;
            y = midY - r2y;

            float d2 = x * x + y * y;
            float arcMargin = mid2 * ARC_SLOPE * ARC_SLOPE;
            // In the example, the midpoint is (4,2), d2 = 5 and the margin is about 20 × 0.49 ≈
            // 9.8, so the apex stays. Only when d2 exceeds the margin is the apex scaled toward
            // the midpoint until its squared distance equals the margin.
            arcMargin = (d2 < 0) || !(d2 > arcMargin) ? 0 : arcMargin;
            if (arcMargin != 0) {
                float d = (float) Math.sqrt(arcMargin / d2);
                r2x = (r2x - midX) * d + midX;
                r2y = (r2y - midY) * d + midY;
            }

            // Set once from the first bent path's dominant axis and then kept, so later paths on
            // this builder bend the same way. With the example, this gives c1 = (1.5, 0.8) and c2
            // = (7.0, 4).
            if (horizontalFirst == null) {
                horizontalFirst = Math.abs(endX - startX) > Math.abs(endY - startY);
            }

            if (horizontalFirst) {
                // Build "- )" curve.
                c1x = (startX + r2x) / 2;
                c1y = startY * .8f + r2y * .19999999f;
                c2x = endX * .8f + r2x * .19999999f;
                c2y = (r2y + endY) / 2;
            } else {
                // Build "| )" curve.
                c1x = startX * .8f + r2x * .19999999f;
                c1y = (startY + r2y) / 2;
                c2x = (r2x + endX) / 2;
                c2y = endY * .8f + r2y * .19999999f;
            }
        }

        path.cubicTo(c1x, c1y, c2x, c2y, endX, endY);
        return path;
    }
}
