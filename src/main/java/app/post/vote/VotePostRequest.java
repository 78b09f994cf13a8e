/*
 * Sends an up, down or empty vote on a post for a signed-in account and wraps the reply.
 * createDownloader puts the post's latest uid and the vote into a PUT call. request parses the
 * reply as an entity map read from its "entities" key, and createResult wraps an existing response
 * and error. Either way the result is a VoteResponse, whose getResponse returns the stored
 * response with a JsonObject payload type.
 */
package app.post.vote;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;
import com.syvorix.android.femaentities.entities.Post;

import app.account.UserAccount;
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
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import fema.response.exception.ApiException;
import app.json.JsonObject;
import fema.response.FemaResponse;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VotePostRequest extends UserRequest {
	public final UserAccount user;
	public final Post post;
	/**
	 * Three-valued: true, false or null, all forwarded as text.
	 */
	public final Boolean vote;

	public VotePostRequest(@NotNull UserAccount user, @NotNull Post post, @Nullable Boolean vote) {
		super(null, user);
		this.user = user;
		this.post = post;
		this.vote = vote;
	}

	@NotNull
	@Override
	public HttpRequest createDownloader() {
		HttpRequest request = new ApiRequest(user, 1, "social/post/vote");
		request.setMethod(HttpMethod.PUT);
		request.addParam("post", post.getLatestUid(), HttpParamType.POST);
		// String.valueOf turns true into "true", false into "false" and a null vote into the text
		// "null", so the parameter is always sent.
		request.addParam("vote", String.valueOf(vote), HttpParamType.POST);
		return request;
	}

	@NotNull
	@Override
	public ApiDownloadResult request(@NotNull HttpRequest httpDownloader) throws ApiException, InterruptedException {
		// The parser reads the reply and looks for entities under the "entities" key; its data is
		// an EntityMapResult.
		UserUidHttpResponse response = new EntityMapDownloadParser(httpDownloader, "entities").execute();
		// The entity map is read from the result but not kept
		Map entities = ((EntityMapDownloadParser.EntityMapResult) response.getData()).toEntityMap();
		// The exception slot is null because failures during parsing leave the method by throwing.
		return new VoteResponse(response, null);
	}

	@NotNull
	@Override
	public ApiDownloadResult createResult(@NotNull FemaResponse response, @Nullable Exception error) {
		// No parsing happens here; the response is only cast and wrapped together with the given
		// error.
		return new VoteResponse((UserUidHttpResponse<JsonObject<?>>) response, error);
	}

	/**
	 * Result type for a vote, carrying the response with a JsonObject payload type.
	 */
	public static final class VoteResponse extends TokenResult<JsonObject<?>, UserUidHttpResponse<JsonObject<?>>> {
		public VoteResponse(UserUidHttpResponse<JsonObject<?>> response, @Nullable Exception exception) {
			super(response, exception);
		}

		@NotNull
		@Override
		public UserUidHttpResponse<JsonObject<?>> getResponse() throws ConnectionError, UnexpectedResponseError, GenericError, AbortedError, InvalidLoginTokenException, WrongDeviceException, RevokedDeviceException, ExpiredLoginTokenException, ChangedPasswordException, UserDeletedException {
			// Any declared token, device or connection error can only come from super.response(),
			// before the cast narrows the result.
			FemaResponse response = super.response();
			return (UserUidHttpResponse<JsonObject<?>>) response;
		}
	}
}
