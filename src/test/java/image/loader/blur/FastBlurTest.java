/*
 * Blurs a 9×9 black bitmap that has one white centre pixel, with radius 2. The result must be a
 * new bitmap that leaves the source untouched: the centre dims, its neighbour brightens, the far
 * corner stays black, and radius 0 gives null.
 */
package image.loader.blur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FastBlurTest {

    @Test
    public void spreadsABrightPixelOverItsNeighboursOnACopy() {
        Bitmap source = Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLACK);
        source.setPixel(4, 4, Color.WHITE);

        Bitmap blurred = FastBlur.blur(source, 2, false);

        assertEquals(Color.WHITE, source.getPixel(4, 4));
        assertTrue(Color.red(blurred.getPixel(4, 4)) < 255);
        assertNotEquals(0, Color.red(blurred.getPixel(5, 4)));
        // Pixel (0,0) lies four pixels from the centre on both axes, beyond the radius of 2, so it
        // must stay black.
        assertEquals(0, Color.red(blurred.getPixel(0, 0)));
        assertNull(FastBlur.blur(source, 0, false));
    }
}
