/*
 * On click, opens the image gallery screen on one image. A Bundle carries that image's uid, the
 * uids of the whole list and, when there is one, the main entity's latest uid and type name. The
 * context and main entity are reached through the owner chain, and ids collected from the owner's
 * navigator view go with the start call.
 */
package app.ui.card;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.syvorix.android.everyfad.screen.ImageGalleryStackItem;
import com.syvorix.android.femaentities.entities.Image;

import app.entity.Entity;
import app.entity.ReadOnlyEntity;
import app.ui.theme.DesignApplication;
import app.ui.util.ViewIdUtils;
import app.base2.BaseApplication;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class ImageClickListener implements View.OnClickListener {
    public final Image image;
    public final List images;
    public final ImageClickHandlerFactory owner;

    @Override
    public final void onClick(View clicked) {
        DesignApplication application = DesignApplication.instance;
        // The application singleton must be set before any click; otherwise
        // MissingApplicationException is thrown and nothing opens.
        if (application == null) {
            throw new BaseApplication.MissingApplicationException(DesignApplication.class);
        } else {
            Context context = this.owner.owner.getOwner().getContext();
            ReadOnlyEntity image = this.image;
            List images = this.images;
            Entity mainEntity = (Entity)this.owner.owner.getOwner().getMainEntity().getCurrent();
            Bundle extras = new Bundle();
            extras.putString("EXTRA_IMAGE", image.getUid());
            // The list is presized and filled in order, so index i of EXTRA_IMAGES matches
            // images.get(i). Each element is cast to Image, so any other element type throws
            // ClassCastException. An ArrayList fits putSerializable because it is Serializable.
            ArrayList uids = new ArrayList<>(images.size());
            int size = images.size();
            for (int i = 0; i < size; i++) {
                uids.add(((Image) images.get(i)).getUid());
            }

            extras.putSerializable("EXTRA_IMAGES", uids);
            // Without a main entity, the MAIN_ENTITY and MAIN_ENTITY_TYPE extras are left out of
            // the bundle.
            if (mainEntity != null) {
                extras.putString("MAIN_ENTITY", mainEntity.getLatestUid());
                extras.putString("MAIN_ENTITY_TYPE", mainEntity.getEntityTypeName());
            }

            // Mask 8 lets the int argument take its default value
            DesignApplication.startItemOn$default(application, context, ImageGalleryStackItem.class, extras, 0, ViewIdUtils.collectViewIds(ViewUtils.listOf(this.owner.navigator)), 8);
        }
    }

    public ImageClickListener(Image image, List images, ImageClickHandlerFactory owner) {
        this.image = image;
        this.images = images;
        this.owner = owner;
    }
}
