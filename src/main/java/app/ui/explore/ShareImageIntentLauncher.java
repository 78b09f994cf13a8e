package app.ui.explore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.core.StringResources2;

import app.util.ViewUtils;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareImageIntentLauncher extends Lambda<Unit> implements Function1<File, Unit> {
    public final Context context;

    public ShareImageIntentLauncher(Context context) {
        super(1);
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(File file) {
        Intrinsics.checkNotNullParameter(file, "it");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter("image/*", "type");
        // Uses the same authority as the other image launchers. It must match the manifest's
        // FileProvider, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".everyfad.shareprovider", file);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.STREAM", uri);
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION; without it, the receiving app cannot open the
        // content URI.
        intent.setFlags(1);
        intent.setDataAndType(uri, "image/*");
        context.startActivity(Intent.createChooser(intent, ViewUtils.getString(StringResources2.utils_common_share)));
        return Unit.INSTANCE;
    }
}
