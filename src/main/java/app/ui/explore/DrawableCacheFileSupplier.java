/*
 * Renders a drawable into a JPEG file in the app's cache directory and supplies that file. A
 * BitmapDrawable reuses its own bitmap; any other drawable is drawn onto a new ARGB_8888 bitmap of
 * its intrinsic size. The file goes into a fixed subfolder under a random integer name and is
 * marked for deletion when the VM exits. Any failure, checked or unchecked, leaves get()
 * unchanged.
 */
package app.ui.explore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.util.function.Supplier;
import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class DrawableCacheFileSupplier implements Supplier {
    public final Drawable drawable;
    public final Context context;

    public DrawableCacheFileSupplier(Drawable drawable, Context context) {
        this.drawable = drawable;
        this.context = context;
    }

    @Override // app.util.function.Supplier
    public File get() {
        try {
            Bitmap bitmap;
            Drawable drawable = this.drawable;
            Intrinsics.checkNotNullParameter(drawable, "drawable");
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
                Intrinsics.checkNotNullExpressionValue(bitmap, "drawable.bitmap");
            } else {
                // Drawables with no intrinsic size, such as a ColorDrawable that reports -1, get a
                // 1x1 bitmap, because createBitmap rejects zero or negative dimensions.
                if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(bitmap);
                // The bounds must cover the whole canvas; otherwise draw() paints into whatever
                // bounds the drawable held before.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
            }
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "context");
            File cacheDir = context.getCacheDir();
            File folder = new File(cacheDir, "everyfad/shared");
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            Intrinsics.checkNotNullParameter(folder, "folder");
            // Random.nextInt can be negative, which gives names such as -42.jpg. A leftover file
            // with the same name is deleted first, so the new image replaces it.
            File file = new File(folder, Random.Default.nextInt() + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            // Creates the subfolder on first use; when the folder already exists, mkdirs just
            // returns false.
            file.getParentFile().mkdirs();
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // Quality is 90 out of 100. JPEG has no alpha channel, so transparent areas do not
                // survive.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            } catch (Throwable e) {
                try {
                    // Rethrows the compression error after closeFinally has closed the stream; a
                    // failure while closing is attached to that error as suppressed.
                    throw e;
                } finally {
                    CloseableKt.closeFinally(outputStream, e);
                }
            }
            CloseableKt.closeFinally(outputStream, null);
            file.deleteOnExit();
            return file;
        } catch (Throwable thrown) {
            // Lets checked exceptions such as FileNotFoundException escape without wrapping, even
            // though get() declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails and any throwable passes through. The
        // RuntimeException return type only allows callers to write throw rethrow(...).
        throw (T) thrown;
    }
}
