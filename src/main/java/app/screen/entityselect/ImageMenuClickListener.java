/*
 * Menu click handler that rewrites a user's preferred images for one entity. The list holds
 * triples of (UserPreferredImage, ImageType, Image), matching the order PreferredImageTriple
 * builds them in. The work runs on TaskRunner's executor, so the click returns before any change
 * is made.
 */
package app.screen.entityselect;

import android.view.MenuItem;

import app.entity.Entity;
import app.preferredimage.set.PreferredImageSet;
import app.ui.util.TaskRunner;

import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.ImageType;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserPreferredImage;

import java.util.Iterator;
import java.util.List;

public final class ImageMenuClickListener implements MenuItem.OnMenuItemClickListener {
    /**
     * Untyped list of kotlin.Triple values. Each one is read as its first, second and third
     * components: preferred image, type and image.
     */
    public final List list;
    public final Image image;
    public final User user;
    public final Entity entity;
    public final ImageType imageType;

    public ImageMenuClickListener(List list, Image image, User user, Entity entity, ImageType imageType) {
        this.list = list;
        this.image = image;
        this.user = user;
        this.entity = entity;
        this.imageType = imageType;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // PreferredImageSet.Companion.create runs off the calling thread. The returned true marks
        // the click as handled right away.
        TaskRunner.runOnExecutor(new Runnable() {
            @Override
            public final void run() {
                Iterator it = ImageMenuClickListener.this.list.iterator();
                boolean matched = false;
                while (it.hasNext()) {
                    kotlin.Triple triple = (kotlin.Triple) it.next();
                    UserPreferredImage userPreferredImage = (UserPreferredImage) triple.getFirst();
                    ImageType imageType = (ImageType) triple.getSecond();
                    // Every entry whose image differs from the chosen one is passed to create with
                    // a null image. An entry that matches is left as it is and only sets matched.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual((Image) triple.getThird(), ImageMenuClickListener.this.image)) {
                        ImageMenuClickListener listener = ImageMenuClickListener.this;
                        PreferredImageSet.Companion.create(listener.user, userPreferredImage, listener.entity, imageType, null);
                        continue;
                    }
                    matched = true;
                }
                // Only when no entry already holds the chosen image is a new one created, with no
                // existing preferred image, this.imageType and this.image. Example: entries hold
                // images A and B and B is chosen; A gets create(..., null), and nothing is created
                // for B.
                if (!matched) {
                    ImageMenuClickListener listener = ImageMenuClickListener.this;
                    PreferredImageSet.Companion.create(listener.user, null, listener.entity, listener.imageType, listener.image);
                }
            }
        });
        return true;
    }
}
