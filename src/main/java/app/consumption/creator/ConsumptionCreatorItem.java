/*
 * Contract for a consumption item: an observable image and title for display, plus consume, which
 * acts for a user on an entity of type CE.
 */
package app.consumption.creator;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.image.request.Image2;

public interface ConsumptionCreatorItem<CE extends ConsumedEntity> {
    Observable<Image2> getImage();

    void consume(User user, CE entity);

    Observable<CharSequence> getTitle();
}
