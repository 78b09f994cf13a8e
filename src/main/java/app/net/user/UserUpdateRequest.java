/*
 * Sends updated user info to user/update as a POST and returns a User obtained from the reply.
 * createDownloader asks the UserInfoBuilder to build POST parameters named "new_user_info" and
 * "new_avatar". request executes the call through an EntityMapDownloadParser constructed with
 * "user". It then passes the parsed response to UserFetcher.fetchCurrentUser with true and stores
 * the returned User on a chainable UserUpdateResponse. createResult wraps a response with its
 * error and sets no user. getResponse declares the token, device, username, email and age
 * exceptions that reading an update result can raise.
 */
package app.net.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.cloud.api.exceptions.user.CantChangeEmailException;
import com.syvorix.android.cloud.api.exceptions.user.CantChangeUsernameException;
import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.EmailTakenException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidEmailException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidUsernameException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.TooYoungException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.UsernameTakenException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;
import com.syvorix.android.femaentities.entities.User;

import app.account.UserAccount;
import app.account.UserInfoBuilder;
import app.devices.disconnect.RegisteredStrings;
import app.base.http.UserUidHttpResponse;
import app.account.session.TokenResult;
import app.account.session.UserFetcher;
import app.account.session.UserRequest;
import entity.map.parse.EntityMapDownloadParser;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import app.json.JsonObject;
import fema.response.FemaResponse;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;
import lombok.val;

public final class UserUpdateRequest extends UserRequest{
	
	@NonNull public final UserInfoBuilder userInfo;
	
	public UserUpdateRequest(@NonNull UserAccount user, @NonNull UserInfoBuilder userInfo){
		// No parameter map is given here; every field sent comes from userInfo when
		// createDownloader runs.
		super(null, user);
		this.userInfo = userInfo;
	}
	
	@NonNull
	@Override
	public HttpRequest createDownloader(){
		// The request is built as a RegisteredStrings because request casts it back to that type;
		// any other HttpRequest would fail there with a ClassCastException.
		HttpRequest rs = new RegisteredStrings(2, "https://api.users.example", "user/update");
		rs.setMethod(HttpMethod.POST);
		// userInfo decides which parameters are produced; the two strings only name the info and
		// avatar fields.
		val params = userInfo.buildRequests("new_user_info", "new_avatar", HttpParamType.POST);
		rs.addParamCollection(params);
		return rs;
	}
	
	@NonNull
	@Override
	public ApiDownloadResult request(@NonNull HttpRequest httpDownloader) throws fema.response.exception.ApiException, InterruptedException{
		RegisteredStrings apiDownloader = (RegisteredStrings) httpDownloader;
		// The parser is executed directly instead of going through CommonHelpers.buildAdapter, and
		// its result is cast unchecked to the entity-map-typed response.
		val response = (UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>) new EntityMapDownloadParser(apiDownloader, "user").execute();
		// Any exception thrown by fetchCurrentUser propagates out of request, so no response is
		// returned without a user.
		val user = UserFetcher.fetchCurrentUser(response, true);
		// The response and the user travel together, and the chained setter returns the same
		// UserUpdateResponse.
		return new UserUpdateResponse(response, null).setUser(user);
	}
	
	@NonNull
	@Override
	public ApiDownloadResult createResult(@NonNull FemaResponse response, @NonNull Exception error){
		return new UserUpdateResponse((UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>) response, error);
	}
	
	@Accessors(chain = true)
	public static final class UserUpdateResponse extends TokenResult<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>, UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>>{
		public UserUpdateResponse(@NonNull UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> response, @Nullable Exception e){
			super(response, e);
		}
		
		/**
		 * Set only on the success path in request; it stays unset on results built by
		 * createResult.
		 */
		@Getter @Setter @NonNull private User user;
		
		@Override
		public UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>> getResponse() throws AbortedError, UnexpectedResponseError, ConnectionError,
				GenericError, InvalidLoginTokenException, WrongDeviceException, RevokedDeviceException,
				ExpiredLoginTokenException, ChangedPasswordException, UserDeletedException, CantChangeUsernameException,
				CantChangeEmailException, InvalidUsernameException, UsernameTakenException, InvalidEmailException,
				EmailTakenException, TooYoungException{
			// Returns the stored response cast back to its entity-map-typed form.
			return (UserUidHttpResponse<EntityMapDownloadParser.EntityMapResult<JsonObject<?>>>) response();
		}
	}
}
