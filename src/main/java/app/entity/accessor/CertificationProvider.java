package app.entity.accessor;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.User;

import java.util.Set;

/**
 * An interface for fetching the certifications for a media
 *
 */
public abstract interface CertificationProvider {
	/**
	 * A media can have several certifications, so a set is emitted.
	 */
	public abstract Observable<Set<Certification>> getCertification(User user);
}
