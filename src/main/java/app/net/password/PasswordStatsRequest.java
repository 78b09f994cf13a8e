/*
 * Holds a password and turns the server's JSON reply into a PasswordStrength. The class is
 * abstract and defines no createDownloader of its own. request runs the prepared request through
 * CommonHelpers.buildAdapter, parses the JSON data with PasswordStrength.parse, and stores the
 * outcome on a PasswordStatsResponse. A JsonException thrown while parsing is rethrown as an
 * UnexpectedResponseError that carries the raw response. createResult pairs a response with its
 * error and does no parsing.
 */
package app.net.password;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.PasswordStrength;
import app.devices.disconnect.RegisteredStrings;
import app.base.http.UserUidHttpResponse;
import app.account.session.UserRequest;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.http.HttpRequest;
import app.json.JsonException;
import app.json.JsonObject;
import fema.response.FemaResponse;
import app.util.CommonHelpers;
import lombok.Getter;
import lombok.Setter;
import lombok.val;

public abstract class PasswordStatsRequest extends UserRequest{

	@NonNull
	public final String password;

	public PasswordStatsRequest(@NonNull String password){
		super();
		this.password = password;
	}

	@NonNull
	@Override
	public ApiDownloadResult request(@NonNull HttpRequest httpDownloader) throws fema.response.exception.ApiException, InterruptedException{
		RegisteredStrings apiDownloader = (RegisteredStrings) httpDownloader;
		val response = (UserUidHttpResponse<JsonObject<?>>) CommonHelpers.buildAdapter(apiDownloader, "httpDownloader", apiDownloader);
		try{
			// The result is built inside the try, so a parse failure never yields a half-filled
			// result; it becomes an UnexpectedResponseError instead.
			val result = new PasswordStatsResponse(response, null);
			result.setPasswordStats(PasswordStrength.parse(response.getData()));
			return result;
		}catch(JsonException e){
			throw new UnexpectedResponseError(e, response);
		}
	}

	@NonNull
	@Override
	public ApiDownloadResult createResult(@NonNull FemaResponse response, @NonNull Exception e){
		return new PasswordStatsResponse((UserUidHttpResponse<JsonObject<?>>) response, e);
	}

	public static final class PasswordStatsResponse extends ApiDownloadResult{
		/**
		 * Set only on the success path in request; results from createResult leave it unset.
		 */
		@Getter @Setter @NonNull private PasswordStrength passwordStats;

		public PasswordStatsResponse(@NonNull UserUidHttpResponse<JsonObject<?>> typedResponse, @Nullable Exception e){
			super(typedResponse, e);
		}

		@Override
		public UserUidHttpResponse<JsonObject<?>> getResponse() throws GenericError, AbortedError, UnexpectedResponseError, ConnectionError{
			return (UserUidHttpResponse<JsonObject<?>>) response();
		}
	}

}
