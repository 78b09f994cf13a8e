/*
 * API response that also holds a user uid. The field is public and mutable so UserUidHttpHandler
 * can fill it during header parsing.
 */
package app.base.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;

import fema.response.FemaResponse;

public final class UserUidHttpResponse<T> extends FemaResponse<T>{
	
	public String userUid;
	
	public UserUidHttpResponse(HttpURLConnection httpUrlConnection, Date serverTimeEstimate) throws IOException{
		super(httpUrlConnection, serverTimeEstimate);
	}
}
