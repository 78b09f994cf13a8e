/*
 * Menu click handler that passes every (UserPreferredImage, ImageType, Image) triple in the list
 * to PreferredImageSet.Companion.create with a null image. It skips the matching and the
 * single-image create done by ImageMenuClickListener. The work runs on TaskRunner's executor and
 * the click returns true at once.
 */
package app.screen.entityselect;

import android.view.MenuItem;

import app.entity.Entity;
import app.preferredimage.set.PreferredImageSet;
import app.ui.util.TaskRunner;

import com.syvorix.android.femaentities.entities.ImageType;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserPreferredImage;

import java.util.List;

public final class UserImageMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final List list;
    public final User user;
    public final Entity entity;

    public UserImageMenuClickListener(List list, User user, Entity entity) {
        this.list = list;
        this.user = user;
        this.entity = entity;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        TaskRunner.runOnExecutor(new Runnable() {
            @Override
            public final void run() {
                // Each triple's third value, the image, is not read here; only the preferred image
                // and its type reach create.
                for (kotlin.Triple triple : (List<kotlin.Triple>) UserImageMenuClickListener.this.list) {
                    UserPreferredImage userPreferredImage = (UserPreferredImage) triple.getFirst();
                    ImageType imageType = (ImageType) triple.getSecond();
                    UserImageMenuClickListener listener = UserImageMenuClickListener.this;
                    // A null last argument means no replacement image is supplied for this entry.
                    PreferredImageSet.Companion.create(listener.user, userPreferredImage, listener.entity, imageType, null);
                }
            }
        });
        return true;
    }
}
