package app.post.vote;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;
import com.syvorix.android.femaentities.entities.Post;

import app.account.UserAccount;
import app.core.client.base.download.HttpDownloader;
import fema.response.HttpResponse;
import app.account.session.TokenResult;
import app.account.session.UserRequest;
import entity.map.parse.EntityMapDownloadParser;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.core.client.social.api.SocialApiRequest;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import app.json.JsonObject;
import app.core.response.BaseResponse;
import app.core.response.Response;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sends the account's vote on a post with PUT. The vote may be null.
 */
public final class VotePostRequest extends UserRequest {
	public final UserAccount user;
	public final Post post;
	public final Boolean vote;

	public VotePostRequest(@NotNull UserAccount user, @NotNull Post post, @Nullable Boolean vote) {
		super(null, user);
		this.user = user;
		this.post = post;
		this.vote = vote;
	}

	@NotNull
	@Override
	public HttpRequest makeHttpRequest() {
		HttpRequest request = new SocialApiRequest(user, 1, "social/post/vote");
		request.setMethod(HttpMethod.PUT);
		request.addParam("post", post.getLatestUid(), HttpParamType.POST);
		// String.valueOf writes "true", "false", or the text "null" for a null vote, so three
		// distinct values can reach the server.
		request.addParam("vote", String.valueOf(vote), HttpParamType.POST);
		return request;
	}

	@NotNull
	@Override
	public ApiDownloadResult onSuccess(@NotNull HttpRequest httpDownloader) {
		HttpDownloader downloader = (HttpDownloader) httpDownloader;
		// The body is parsed as an entity map under the "entities" key. The raw HttpResponse is
		// then passed to VoteResponse as it is.
		HttpResponse response = (HttpResponse) new EntityMapDownloadParser(downloader, "entities").getResponse();
		// The entity map is read from the result but not kept
		Map entities = ((EntityMapDownloadParser.Result) response.getResult()).getEntityMap();
		return new VoteResponse(response, null);
	}

	@NotNull
	@Override
	public ApiDownloadResult onError(@NotNull BaseResponse response, @Nullable Exception error) {
		// This is an unchecked cast. A BaseResponse that is not an HttpResponse throws
		// ClassCastException here.
		return new VoteResponse((HttpResponse<JsonObject<?>>) response, error);
	}

	public static final class VoteResponse extends TokenResult<JsonObject<?>, HttpResponse<JsonObject<?>>> {
		public VoteResponse(HttpResponse<JsonObject<?>> response, @Nullable Exception exception) {
			super(response, exception);
		}

		@NotNull
		@Override
		public HttpResponse<JsonObject<?>> getResponse() throws ConnectionError, UnexpectedResponseError, GenericError, AbortedError, InvalidLoginTokenException, WrongDeviceException, RevokedDeviceException, ExpiredLoginTokenException, ChangedPasswordException, UserDeletedException {
			// Any of the declared exceptions comes from super.response(). The cast only runs once
			// that call returns.
			Response response = super.response();
			return (HttpResponse<JsonObject<?>>) response;
		}
	}
}
