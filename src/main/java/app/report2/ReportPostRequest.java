/*
 * Files a report against an entity on behalf of an account and wraps the reply. createDownloader
 * sends the entity's latest uid, the reason's label and a message as POST parameters to the
 * reports endpoint. request runs a user-aware error parser over a downloader that must be a
 * RegisteredStrings, and createResult wraps an existing response and error. Both paths yield a
 * ReportResponse whose getResponse returns the stored response with a Boolean payload.
 */
package app.report2;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;

import app.account.UserAccount;
import app.devices.disconnect.RegisteredStrings;
import app.base.http.UserUidHttpResponse;
import app.base.http.UserErrorParser;
import app.account.session.TokenResult;
import app.account.session.UserRequest;
import app.entity.Entity;
import app.download.api.ApiDownloadResult;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.ui.explore.ApiRequest;
import app.report.ReportReason;
import app.http.HttpMethod;
import app.http.HttpParamType;
import app.http.HttpRequest;
import fema.response.exception.ApiException;
import fema.response.FemaResponse;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReportPostRequest extends UserRequest {
	public final UserAccount user;
	public final Entity entity;
	public final ReportReason reason;
	/**
	 * May be null; createDownloader replaces null with an empty string.
	 */
	public final String message;

	public ReportPostRequest(UserAccount user, @NotNull Entity entity, @NotNull ReportReason reason, @Nullable String message) {
		// The superclass gets a null first argument plus the account, which is also kept in user
		// for building the request.
		super(null, user);
		this.user = user;
		this.entity = entity;
		this.reason = reason;
		this.message = message;
	}

	@NotNull
	@Override
	public HttpRequest createDownloader() {
		HttpRequest request = new ApiRequest(user, 1, "reports/report");
		request.setMethod(HttpMethod.POST);
		request.addParam("entity", entity.getLatestUid(),
				HttpParamType.POST);
		// The reason is sent by its label field.
		request.addParam("reason", reason.label, HttpParamType.POST);
		// A null message becomes "", so the message parameter is present on every report; for
		// example a report with no text sends message with an empty value.
		request.addParam("message", message != null ? message : "", HttpParamType.POST);
		return request;
	}

	@NotNull
	@Override
	public ApiDownloadResult request(@NotNull HttpRequest httpDownloader) throws ApiException, InterruptedException {
		// The argument must be an RegisteredStrings, or the cast throws ClassCastException.
		RegisteredStrings downloader = (RegisteredStrings) httpDownloader;
		// The cast downloader feeds UserErrorParser; its result is cast to the user response type
		// with a Boolean payload, and no exception is attached because failures are thrown.
		return new ReportResponse((UserUidHttpResponse<Boolean>) new UserErrorParser<Boolean>(downloader).execute(), null);
	}

	@NotNull
	@Override
	public ApiDownloadResult createResult(@NotNull FemaResponse response, @Nullable Exception exception) {
		// This is an unchecked cast. A FemaResponse that is not an UserUidHttpResponse throws
		// ClassCastException here rather than later.
		return new ReportResponse((UserUidHttpResponse<Boolean>) response, exception);
	}

	/**
	 * Result type for a report, carrying the response with a Boolean payload.
	 */
	public static final class ReportResponse extends TokenResult<Boolean, UserUidHttpResponse<Boolean>> {
		public ReportResponse(UserUidHttpResponse<Boolean> response, @Nullable Exception exception) {
			super(response, exception);
		}

		@NotNull
		@Override
		public UserUidHttpResponse<Boolean> getResponse() throws ConnectionError, UnexpectedResponseError, GenericError, AbortedError, InvalidLoginTokenException, WrongDeviceException, RevokedDeviceException, ExpiredLoginTokenException, ChangedPasswordException, UserDeletedException {
			// Any of the declared checked errors can only come from super.response(); on success
			// the stored response is narrowed back to its constructor type.
			FemaResponse response = super.response();
			return (UserUidHttpResponse<Boolean>) response;
		}
	}
}
