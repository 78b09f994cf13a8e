/*
 * Handles a dialog button for the import tutorial, chosen by a variant id. Id 0 shows a short
 * "link copied" toast, then puts a fixed import address on the clipboard as a URI clip. Id 1 opens
 * the same address with SpannableFormatter.openLink. Both cast the stored object to
 * ImportTutorialView.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import app.core.StringResources2;
import app.ui.card.ImportTutorialView;
import kotlin.jvm.internal.Intrinsics;
import app.ui.util.SpannableFormatter;

public final class CopyLinkDialogClick implements DialogInterface.OnClickListener {
    public final int variant;
    public final Object importTutorialView;

    public CopyLinkDialogClick(int id, Object importTutorialView) {
        this.variant = id;
        this.importTutorialView = importTutorialView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.variant) {
            case 0:
                // The toast is shown before the copy is tried, so it appears even when no
                // clipboard service is returned.
                Toast.makeText(((ImportTutorialView) this.importTutorialView).getContext(), StringResources2.utils_common_link_copied, Toast.LENGTH_SHORT).show();
                ClipboardManager cm = (ClipboardManager) ((ImportTutorialView) this.importTutorialView).getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                Context context = ((ImportTutorialView) this.importTutorialView).getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                ClipData clip = ClipData.newUri(context.getContentResolver(), "https://tracker.example/import", Uri.parse("https://tracker.example/import"));
                // getSystemService can return null. In that case the clip is built but never set,
                // and the click ends without any error.
                if (cm != null) {
                    cm.setPrimaryClip(clip);
                    return;
                }
                return;
            case 1:
                SpannableFormatter.openLink("https://tracker.example/import", (ImportTutorialView) this.importTutorialView);
                return;
            default:
                throw null;
        }
    }
}
