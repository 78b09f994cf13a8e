/*
 * Builds, runs and wraps the API call that deletes one post for a signed-in account.
 * createDownloader describes the HTTP call and request parses a reply from a downloader with a
 * user-aware error parser. createResult wraps an already obtained response and error without
 * parsing. Both paths produce a DeleteResponse, whose getResponse hands back the stored response
 * typed with a Boolean payload.
 */
package app.post.delete;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;
import com.syvorix.android.femaentities.entities.Post;

import app.account.UserAccount;
import app.base.http.UserUidHttpResponse;
import app.base.http.UserErrorParser;
import app.account.session.TokenResult;
import app.account.session.UserRequest;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.ui.explore.ApiRequest;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import fema.response.exception.ApiException;
import fema.response.FemaResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeletePostRequest extends UserRequest {
	public final UserAccount user;
	public final Post post;

	public DeletePostRequest(@NotNull UserAccount user, @NotNull Post post) {
		// The superclass gets a null first argument plus the account, and the account is also kept
		// in the user field for building the request.
		super(null, user);
		this.user = user;
		this.post = post;
	}

	@NotNull
	@Override
	public HttpRequest createDownloader() {
		// The post is identified by its latest uid and sent as a POST-type parameter, even though
		// the HTTP method is DELETE.
		HttpRequest request = new ApiRequest(user, 1, "social/post/delete");
		request.setMethod(HttpMethod.DELETE);
		request.addParam("post", post.getLatestUid(), HttpParamType.POST);
		return request;
	}

	@NotNull
	@Override
	public ApiDownloadResult request(@NotNull HttpRequest httpDownloader) throws ApiException, InterruptedException {
		// The parser's result is cast to the user response type, and the exception slot is the
		// literal null, so any failure in execute leaves this method by throwing.
		return new DeleteResponse((UserUidHttpResponse<Boolean>) new UserErrorParser<Boolean>(httpDownloader).execute(), null);
	}

	@NotNull
	@Override
	public ApiDownloadResult createResult(@NotNull FemaResponse response, @Nullable Exception error) {
		// Wraps the given response and error as they are; the cast requires the response to be a
		// UserUidHttpResponse.
		return new DeleteResponse((UserUidHttpResponse<Boolean>) response, error);
	}

	public static final class DeleteResponse extends TokenResult<Boolean, UserUidHttpResponse<Boolean>> {
		public DeleteResponse(UserUidHttpResponse<Boolean> response, @Nullable Exception exception) {
			super(response, exception);
		}

		@NotNull
		@Override
		public UserUidHttpResponse<Boolean> getResponse() throws ConnectionError, UnexpectedResponseError, GenericError, AbortedError, InvalidLoginTokenException, WrongDeviceException, RevokedDeviceException, ExpiredLoginTokenException, ChangedPasswordException, UserDeletedException {
			// Any of the declared checked errors can only come from super.response(); on success
			// the stored FemaResponse is narrowed back to the constructor's type.
			FemaResponse response = super.response();
			return (UserUidHttpResponse<Boolean>) response;
		}
	}
}
