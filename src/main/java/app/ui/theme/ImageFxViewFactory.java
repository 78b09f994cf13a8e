/*
 * A one-argument function that builds a new MatrixImageView for the given context on each call;
 * ViewFactories passes its shared INSTANCE to the image pool it creates.
 */
package app.ui.theme;

import android.content.Context;

import app.ui.widget.MatrixImageView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImageFxViewFactory extends Lambda<MatrixImageView> implements Function1<Context, MatrixImageView> {
    public static final ImageFxViewFactory INSTANCE = new ImageFxViewFactory();

    @Override
    public MatrixImageView invoke(Context context) {
        return new MatrixImageView(context);
    }

    public ImageFxViewFactory() {
        super(1);
    }
}
