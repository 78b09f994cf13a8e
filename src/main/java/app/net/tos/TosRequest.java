/*
 * Fetches terms-of-service texts from tos/get for a set of service ids. createDownloader flattens
 * the ids into GET parameters under the name "services". request reads a "generic" string and a
 * "services" JSON object from the reply. It copies each entry of that object into a HashMap keyed
 * by service id and returns both on a chainable TosResponse. Any JsonException becomes an
 * UnexpectedResponseError carrying the response, and createResult wraps a response with its error
 * without reading it.
 */
package app.net.tos;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.cloud.api.exceptions.service.InvalidServiceException;

import app.devices.disconnect.RegisteredStrings;
import app.base.http.UserUidHttpResponse;
import app.account.session.UserRequest;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.http.EncodedParam;
import app.http.HttpParamType;
import app.http.HttpRequest;
import app.json.JsonException;
import app.json.JsonObject;
import fema.response.FemaResponse;
import app.util.CommonHelpers;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import lombok.val;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class TosRequest extends UserRequest{
	@NonNull public final Set<String> serviceIds;

	public TosRequest(@NonNull String... serviceIds){
		super();
		// The HashSet drops duplicates and ordering: passing "a", "b", "a" sends two ids in no
		// fixed order. Passing no ids gives an empty set.
		this.serviceIds = new HashSet<>(Arrays.asList(serviceIds));
	}

	@NonNull
	public HttpRequest createDownloader(){
		HttpRequest result = new RegisteredStrings(1, "https://api.users.example", "tos/get");
		result.addParamCollection(EncodedParam.flatten("services", serviceIds, HttpParamType.GET));

		return result;
	}

	@NonNull
	public ApiDownloadResult request(@NonNull HttpRequest httpDownloader) throws fema.response.exception.ApiException, InterruptedException{
		RegisteredStrings apiDownloader = (RegisteredStrings) httpDownloader;
		val response = (UserUidHttpResponse<JsonObject<?>>) CommonHelpers.buildAdapter(apiDownloader, "httpDownloader", apiDownloader);
		try{
			String genericTos = response.getData().getString("generic");
			JsonObject<?> serviceTosObject = response.getData().getJsonObject("services");
			// The map is presized to the number of entries in the JSON object, and the texts are
			// copied into plain Strings.
			val serviceTos = new HashMap<String, String>(serviceTosObject.size());
			// keySet is cast unchecked to Set<String>; the map holds whatever keys the server
			// returned, which may differ from the ids requested.
			for(String id : (Set<String>) serviceTosObject.keySet()){
				serviceTos.put(id, serviceTosObject.getString(id));
			}
			// The setters return the TosResponse itself because of @Accessors(chain = true), which
			// lets both fields be filled in one expression.
			return new TosResponse(response, null).setGenericTOS(genericTos).setServicesTOS(serviceTos);
		}catch(JsonException e){
			throw new UnexpectedResponseError(e, response);
		}
	}

	@NonNull
	public ApiDownloadResult createResult(@NonNull FemaResponse response, @NonNull Exception error){
		return new TosResponse((UserUidHttpResponse<JsonObject<?>>) response, error);
	}

	@Accessors(chain = true)
	public static final class TosResponse extends ApiDownloadResult{

		@Getter @Setter @NonNull private String genericTOS;
		/**
		 * Maps each service id to its terms text; it is left unset on results built by
		 * createResult.
		 */
		@Getter @Setter @NonNull private Map<String, String> servicesTOS;

		public TosResponse(@NonNull UserUidHttpResponse<JsonObject<?>> response, @Nullable Exception error){
			super(response, error);
		}

		@Override
		public UserUidHttpResponse<JsonObject<?>> getResponse() throws GenericError, AbortedError, UnexpectedResponseError, ConnectionError,
				InvalidServiceException{
			return (UserUidHttpResponse<JsonObject<?>>) response();
		}
	}
}
