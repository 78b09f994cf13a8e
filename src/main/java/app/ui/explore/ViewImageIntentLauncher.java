package app.ui.explore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewImageIntentLauncher extends Lambda<Unit> implements Function1<File, Unit> {
    public final Context context;

    public ViewImageIntentLauncher(Context context) {
        super(1);
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(File file) {
        Intrinsics.checkNotNullParameter(file, "it");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(file, "file");
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".everyfad.shareprovider", file);
        Intent intent = new Intent("android.intent.action.VIEW");
        // Flag 1 grants the viewer read access to the content URI. If no installed app handles the
        // intent, startActivity throws ActivityNotFoundException.
        intent.setFlags(1);
        intent.setDataAndType(uri, "image/*");
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
