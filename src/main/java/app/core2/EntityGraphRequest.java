/*
 * Marks each HTTP download from the backend with entity graph headers. At class load it fixes a
 * version for each entity type and serializes those versions once, keyed by type name. Each new
 * request then adds that shared string, an Accept-Language header built from the application's
 * locale tags, and optional debug headers or parameters taken from EntityConfig.
 */
package app.core2;

import android.app.Application;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.ReleaseInfo;
import com.syvorix.android.femaentities.entities.Sex;
import com.syvorix.android.femaentities.entities.ShowEpisode;
import com.syvorix.android.femaentities.entities.ShowOrdering;
import com.syvorix.android.femaentities.entities.ShowSeason;
import com.syvorix.android.femaentities.entities.TimeInterval;
import com.syvorix.android.femaentities.entities.TimePrecision;
import com.syvorix.android.femaentities.entities.Timestamp;
import com.syvorix.android.femaentities.entities.User;

import app.base2.BaseApplication;
import app.data.async.Loaded;
import app.data.async.Signal;
import app.download.api.VersionedHttpDownloader;
import app.entity.EntityTypeMetadata;
import app.http.EncodedParam;
import app.http.HttpParamType;
import app.json.JsonSerializer;
import android.text.TextUtils;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EntityGraphRequest extends VersionedHttpDownloader {

	/** Version of each entity type sent to the backend */
	public static final Map<EntityTypeMetadata, Integer> entityVersions;
	// The entity versions keyed by entity type name, serialized for the "Fema-ToArray-Versions" header
	public static String toArrayVersions;

	static {
		// EntityConfig loads the entity classes first: a Companion read below while another thread
		// is loading EntityConfig would leave both threads waiting for each other.
		EntityConfig.INSTANCE.touchEntityClasses();
		// A LinkedHashMap keeps insertion order, so the serialized header lists the types in this
		// order. Every type is currently at version 2.
		final Map<EntityTypeMetadata, Integer> versions = new LinkedHashMap<>(13);
		versions.put(Certification.Companion, 2);
		versions.put(ConsumedEntity.Companion, 2);
		versions.put(ConsumedMovie.Companion, 2);
		versions.put(ReleaseInfo.Companion, 2);
		versions.put(TimePrecision.Companion, 2);
		versions.put(TimeInterval.Companion, 2);
		versions.put(Sex.Companion, 2);
		versions.put(ShowEpisode.Companion, 2);
		versions.put(ShowSeason.Companion, 2);
		versions.put(ShowOrdering.Companion, 2);
		versions.put(Timestamp.Companion, 2);
		versions.put(Person.Companion, 2);
		versions.put(User.Companion, 2);
		entityVersions = versions;

		// Re-keys by type name, so two types sharing a name would keep only the later entry.
		final Map<String, Integer> versionsByName = new LinkedHashMap<>(MapsKt.mapCapacity(entityVersions.size()));
		for(final Map.Entry<EntityTypeMetadata, Integer> entry : entityVersions.entrySet()) {
			versionsByName.put(entry.getKey().getName(), entry.getValue());
		}
		toArrayVersions = JsonSerializer.serializeMap(versionsByName, false, null, 3);
	}

	/**
	 * Needs CoreApplication.instance to be set, otherwise construction throws NotFoundException
	 * before the locale or debug headers are added.
	 */
	public EntityGraphRequest(int endpoint, String... path) {
		super(endpoint, path);

		this.addHeader("Fema-EntityGraph-Version", String.valueOf(3));
		this.addHeader("Fema-ToArray-Versions", toArrayVersions);

		final CoreApplication coreApplication = CoreApplication.instance;
		if(coreApplication == null)
			throw new BaseApplication.NotFoundException(CoreApplication.class);
		String acceptLanguageHeader = "en"; // default
		// Until the locale signal is Loaded, the header stays "en". Once loaded, tags
		// ["fr-FR","en"] give "fr-FR,en", and an empty list gives an empty header.
		final Signal<List<String>> localeTagsSignal = coreApplication.getLocaleTags().getValue();
		if(localeTagsSignal instanceof Loaded) {
			final List<String> localeTags = ((Loaded<List<String>>) localeTagsSignal).value;
			acceptLanguageHeader = TextUtils.join(",", localeTags);
		}
		this.addHeader("Accept-Language", acceptLanguageHeader);

		if(EntityConfig.debugEnabled.getValue()) {
			final String debugKey = EntityConfig.debugKey.getValue();
			// A null or blank key is never sent.
			if(debugKey != null && debugKey.trim().length() != 0) this.addHeader("Fema-Debug-Key", debugKey);
		}

		if(EntityConfig.debuggerEnabled.getValue()) {
			final Application application = BaseApplication.get();
			// Adds a GET parameter XDEBUG_SESSION_START whose value is the application's package
			// name.
			this.addParams(new EncodedParam(new String[]{"XDEBUG_SESSION_START"}, application.getPackageName(), HttpParamType.GET));
		}
	}

}
