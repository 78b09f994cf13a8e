/*
 * Asks the users API whether the given user may change their username. createDownloader builds the
 * request with no parameters. request runs it through CommonHelpers.buildAdapter and reads the
 * response data as a Boolean into canChange. createResult wraps a response and an exception in the
 * same result type. The result is a TokenResult, so its getResponse also declares the login-token,
 * device and deleted-user errors.
 */
package app.user.username.canchange;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;

import app.account.UserAccount;
import app.account.session.TokenResult;
import app.account.session.UserRequest;
import app.base.http.UserUidHttpResponse;
import app.devices.disconnect.RegisteredStrings;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.http.HttpRequest;
import fema.response.FemaResponse;
import app.util.CommonHelpers;

public final class CanChangeUsernameRequest extends UserRequest{
	
	public CanChangeUsernameRequest(UserAccount user){
		// The first UserRequest argument is null and the user is the only input. createDownloader
		// adds no parameters, unlike IsUsernameAvailableRequest.
		super(null, user);
	}
	
	@Override
	public HttpRequest createDownloader(){
		return new RegisteredStrings(1, "https://api.users.example", "user/username/can_change");
	}
	
	@Override
	public CanChangeUsernameResponse request(HttpRequest httpRequest0) throws fema.response.exception.ApiException, InterruptedException {
		RegisteredStrings httpDownloader = (RegisteredStrings) httpRequest0;
		UserUidHttpResponse httpResponse = (UserUidHttpResponse) CommonHelpers.buildAdapter(httpDownloader, "httpDownloader", httpDownloader);
		CanChangeUsernameResponse response = new CanChangeUsernameResponse(httpResponse, null);
		// The Boolean is unboxed into a primitive, so null data throws NullPointerException.
		// Results built by createResult leave canChange false.
		response.canChange = (Boolean) httpResponse.getData();
		return response;
	}
	
	@Override
	public TokenResult<Boolean, UserUidHttpResponse<Boolean>> createResult(FemaResponse httpResponse,
	                                                              Exception e){
		return new CanChangeUsernameResponse(((UserUidHttpResponse) httpResponse), e);
	}
	
	public static final class CanChangeUsernameResponse extends TokenResult<Boolean, UserUidHttpResponse<Boolean>> {
		
		public boolean canChange;
		
		public CanChangeUsernameResponse(UserUidHttpResponse userUidHttpResponse, Exception e){
			super(userUidHttpResponse, e);
		}
		
		@Override
		public UserUidHttpResponse getResponse() throws AbortedError, ConnectionError, UnexpectedResponseError, GenericError,
				InvalidLoginTokenException,
				WrongDeviceException, RevokedDeviceException, ExpiredLoginTokenException, ChangedPasswordException,
				UserDeletedException{
			// Calls super.response() explicitly and narrows the type to UserUidHttpResponse.
			return (UserUidHttpResponse) super.response();
		}
	}
}
