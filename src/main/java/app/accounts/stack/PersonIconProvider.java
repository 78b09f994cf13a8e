package app.accounts.stack;

import android.content.res.Resources;
import android.widget.ImageView;

import app.core.DrawableIds;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * Computes the person icon to display for an account from three loaded
 * boolean flags: the first one selects the warning variant of the icon,
 * the second and third one select the white variant when either is set.
 *
 * @param avatarView The host view (used to read resources).
 */
public final class PersonIconProvider extends Lambda<Image2> implements Function2<WorkContext, List<? extends Loaded<?>>, Image2> {
    public final ImageView avatarView;

    public PersonIconProvider(ImageView avatarView) {
        super(2);
        this.avatarView = avatarView;
    }

    @Override
    public Image2 invoke(WorkContext rawTransform, List<? extends Loaded<?>> list) {
        // Expects at least three Loaded entries holding Booleans in this order. A shorter list or
        // a null value throws.
        boolean avatarUrlIsNull = (Boolean) list.get(0).value;
        boolean localAccount = (Boolean) list.get(1).value;
        boolean hiddenAccount = (Boolean) list.get(2).value;
        // Warning icons win whenever the first flag is set. White is chosen whenever either other
        // flag is set; for example, (false, true, false) gives the plain white person.
        if (avatarUrlIsNull && (localAccount || hiddenAccount)) {
            Resources resources = avatarView.getResources();
            return new DrawableSource(resources, DrawableIds.ic_person_warning_white_24dp).asImage();
        } else if (avatarUrlIsNull) {
            Resources resources = avatarView.getResources();
            return new DrawableSource(resources, DrawableIds.ic_person_warning_black_24dp).asImage();
        } else {
            Resources resources = avatarView.getResources();
            if (!localAccount && !hiddenAccount) {
                return new DrawableSource(resources, DrawableIds.ic_person_black_24dp).asImage();
            } else {
                return new DrawableSource(resources, DrawableIds.ic_person_white_24dp).asImage();
            }
        }
    }
}
