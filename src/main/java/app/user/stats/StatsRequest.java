/*
 * Fetches a set of named statistics for a user and turns each into a Stat object. createDownloader
 * sends the stat parameters as a JSON text and the requested stat names as GET parameters. request
 * parses the reply as an entity map, then, for each requested name, finds the matching entry in
 * the reply's "stats" object and hands it to that name's StatFactory. The parsed stats are stored
 * on a StatsResponse; createResult only wraps a response and error and leaves the stats unset.
 */
package app.user.stats;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import fema.response.exception.ApiException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;
import com.syvorix.android.femaentities.entities.User;

import app.account.UserAccount;
import app.devices.disconnect.RegisteredStrings;
import app.base.http.UserUidHttpResponse;
import app.account.session.TokenResult;
import app.account.session.UserRequest;
import entity.map.parse.EntityMapDownloadParser;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.ui.explore.ApiRequest;
import stats.Stat;
import stats.StatException;
import stats.StatFactory;
import stats.StatParams;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.EncodedParam;
import app.http.HttpRequest;
import app.json.JsonSerializer;
import app.json.JsonObject;
import fema.response.FemaResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class StatsRequest extends UserRequest {
	public final UserAccount user;
	public final StatParams statParams;
	/**
	 * Keyed by stat name; the keys decide which stats are requested and each value parses the
	 * matching JSON entry.
	 */
	public final Map<String, StatFactory<?>> stats;

	public StatsRequest(@NotNull UserAccount user, @NotNull StatParams statParams, @NotNull Map<String, ? extends StatFactory<?>> stats) {
		super(null, user);
		this.user = user;
		this.statParams = statParams;
		// The double cast through a raw Map only widens the value type and does not copy, so the
		// caller's map is shared and later changes to it change what is requested and parsed.
		this.stats = (Map<String, StatFactory<?>>) (Map) stats;
	}

	@NotNull
	@Override
	public HttpRequest createDownloader() {
		HttpRequest request = new ApiRequest(user, 1, "stats/get");
		request.setMethod(HttpMethod.GET);
		// Three pairs become the stat_params map: the user's uid, the year as a number, and the
		// time zone id.
		Pair[] params = new Pair[3];
		params[0] = new Pair<>("user", statParams.user.uid);
		org.threeten.bp.Year year = statParams.year;
		// A missing year puts a null value under "year" rather than dropping the key.
		params[1] = new Pair<>("year", year != null ? Integer.valueOf(year.getValue()) : null);
		params[2] = new Pair<>("timezone", statParams.timezone.getId());
		// The pairs are turned into a JsonObject, serialized to JSON text, and sent as one GET
		// parameter named stat_params.
		request.addParam("stat_params", JsonSerializer.serializeMap(JsonObject.fromMap(MapsKt.mapOf(params)), false, null, 3), HttpParamType.GET);
		// Each requested stat name from the map's key set is flattened into GET parameters under
		// "stats", in the key set's iteration order.
		request.addParamCollection(EncodedParam.flatten("stats", stats.keySet(), HttpParamType.GET));
		return request;
	}

	@NotNull
	@Override
	public ApiDownloadResult request(@NotNull HttpRequest httpDownloader) throws ApiException, InterruptedException {
		// The downloader must be a RegisteredStrings, or this cast throws ClassCastException.
		RegisteredStrings downloader = (RegisteredStrings) httpDownloader;
		UserUidHttpResponse response = (UserUidHttpResponse) new EntityMapDownloadParser(downloader, "entities").execute();
		EntityMapDownloadParser.EntityMapResult result = (EntityMapDownloadParser.EntityMapResult) response.getData();
		// The reply's root must be a JsonObject, and its "stats" object holds one entry per stat
		// name.
		JsonObject json = (JsonObject) result.jsonRoot;
		Map entities = result.toEntityMap();
		JsonObject statJson = json.getJsonObject("stats");

		//Parse all stats
		HashMap parsedStats;
		try {
			User account = user.user;
			Map parsers = this.stats;
			// Sized from the reply's stat count, though entries are added only for requested
			// names.
			parsedStats = new HashMap<>(statJson.size());
			// Iterates the requested factories rather than the reply, so extra stats in the reply
			// are ignored and one missing stat aborts the whole parse.
			for (Map.Entry entry : (Set<Map.Entry>) parsers.entrySet()) {
				String key = (String) entry.getKey();
				StatFactory factory = (StatFactory) entry.getValue();
				if (!statJson.containsKey(key)) {
					// A requested stat absent from the reply is raised as a StatException, the
					// same path a factory's parse failure takes.
					throw new StatException("Stat " + key + " missing", null, 2);
				}
				// Each factory builds its stat from the account's user and the raw JSON value
				// under its name.
				parsedStats.put(key, factory.create(account, statJson.get(key)));
			}
		} catch (StatException e) {
			// Every StatException, from a missing name or from a factory, becomes an
			// UnexpectedResponseError carrying its message, cause and the response.
			throw new UnexpectedResponseError(e.getMessage(), e, response);
		}

		StatsResponse statsResponse = new StatsResponse(response, null);
		// The stats field is filled only on this path; results built by createResult leave it
		// null.
		statsResponse.stats = parsedStats;
		return statsResponse;
	}

	@NotNull
	@Override
	public ApiDownloadResult createResult(@NotNull FemaResponse response, @Nullable Exception error) {
		return new StatsResponse((UserUidHttpResponse<JsonObject<?>>) response, error);
	}

	public static final class StatsResponse extends TokenResult<JsonObject<?>, UserUidHttpResponse<JsonObject<?>>> {
		/**
		 * Public and mutable; holds one parsed Stat per requested name after a successful request,
		 * otherwise null.
		 */
		public Map<String, ? extends Stat> stats;

		public StatsResponse(UserUidHttpResponse<JsonObject<?>> response, @Nullable Exception error) {
			super(response, error);
		}

		@NotNull
		@Override
		public UserUidHttpResponse<JsonObject<?>> getResponse() throws ConnectionError, UnexpectedResponseError, GenericError, AbortedError, InvalidLoginTokenException, WrongDeviceException, RevokedDeviceException, ExpiredLoginTokenException, ChangedPasswordException, UserDeletedException {
			// Any of the declared errors can only come from super.response(); on success the
			// stored response is narrowed back to its constructor type.
			FemaResponse response = super.response();
			return (UserUidHttpResponse<JsonObject<?>>) response;
		}
	}
}
