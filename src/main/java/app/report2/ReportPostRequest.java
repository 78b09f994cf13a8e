package app.report2;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;

import app.account.UserAccount;
import app.core.client.base.download.HttpDownloader;
import fema.response.HttpResponse;
import app.base.http.UserErrorParser;
import app.account.session.TokenResult;
import app.account.session.UserRequest;
import app.entity.Entity;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.core.client.social.api.SocialApiRequest;
import app.report.ReportReason;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import app.core.response.BaseResponse;
import app.core.response.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Files a report against an entity for the given account. The server answers with a Boolean
 * result.
 */
public final class ReportPostRequest extends UserRequest {
	public final UserAccount user;
	public final Entity entity;
	public final ReportReason reason;
	public final String message;

	public ReportPostRequest(UserAccount user, @NotNull Entity entity, @NotNull ReportReason reason, @Nullable String message) {
		super(null, user);
		this.user = user;
		this.entity = entity;
		this.reason = reason;
		this.message = message;
	}

	@NotNull
	@Override
	public HttpRequest makeHttpRequest() {
		HttpRequest request = new SocialApiRequest(user, 1, "reports/report");
		request.setMethod(HttpMethod.POST);
		// The target is identified only by the entity's latest uid.
		request.addParam("entity", entity.getLatestUid(),
				HttpParamType.POST);
		request.addParam("reason", reason.label, HttpParamType.POST);
		// A null message is sent as an empty string, so the message field is always present in the
		// body.
		request.addParam("message", message != null ? message : "", HttpParamType.POST);
		return request;
	}

	@NotNull
	@Override
	public ApiDownloadResult onSuccess(@NotNull HttpRequest httpDownloader) {
		// The argument must be an HttpDownloader, or the cast throws ClassCastException.
		HttpDownloader downloader = (HttpDownloader) httpDownloader;
		return new ReportResponse((HttpResponse<Boolean>) new UserErrorParser<Boolean>(downloader).getResponse(), null);
	}

	@NotNull
	@Override
	public ApiDownloadResult onError(@NotNull BaseResponse response, @Nullable Exception exception) {
		// This is an unchecked cast. A BaseResponse that is not an HttpResponse throws
		// ClassCastException here rather than later.
		return new ReportResponse((HttpResponse<Boolean>) response, exception);
	}

	public static final class ReportResponse extends TokenResult<Boolean, HttpResponse<Boolean>> {
		public ReportResponse(HttpResponse<Boolean> response, @Nullable Exception exception) {
			super(response, exception);
		}

		@NotNull
		@Override
		public HttpResponse<Boolean> getResponse() throws ConnectionError, UnexpectedResponseError, GenericError, AbortedError, InvalidLoginTokenException, WrongDeviceException, RevokedDeviceException, ExpiredLoginTokenException, ChangedPasswordException, UserDeletedException {
			// Any of the declared exceptions comes from super.response(). The cast only runs once
			// that call returns.
			Response response = super.response();
			return (HttpResponse<Boolean>) response;
		}
	}
}
