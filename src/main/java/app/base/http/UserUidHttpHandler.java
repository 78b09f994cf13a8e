/*
 * Base API call whose responses also carry a user uid read from a response header. createResponse
 * always builds a UserUidHttpResponse, and parseHeaders copies the header into its userUid after
 * the standard header parsing.
 */
package app.base.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;

import app.http.HttpRequest;
import fema.response.ApiCall;
import fema.response.exception.ParsingException;


abstract public class UserUidHttpHandler<T, R extends UserUidHttpResponse<T>> extends ApiCall<T, R>{
	
	public UserUidHttpHandler(HttpRequest httpRequest){
		super(httpRequest);
		
	}
	
	/**
	 * Every response handled here is a UserUidHttpResponse.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public R createResponse(HttpURLConnection con, Date date) throws IOException{
		return (R) new UserUidHttpResponse<T>(con, date);
	}
	
	@Override
	public void parseHeaders(HttpURLConnection httpUrlConnection, R response) throws ParsingException{
		UserUidHttpResponse httpResponse = ((UserUidHttpResponse) response);
		// Base parsing runs first. The uid is set afterwards and is null when the header is
		// absent.
		super.parseHeaders(httpUrlConnection, response);
		httpResponse.userUid = httpUrlConnection.getHeaderField("Fema-User-Uid");
	}
}
