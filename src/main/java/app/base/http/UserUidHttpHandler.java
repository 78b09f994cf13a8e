package app.base.http;

import java.net.HttpURLConnection;

import app.http.HttpRequest;
import fema.response.ApiCall;
import app.lib.response.ServerResponse;

abstract public class UserUidHttpHandler extends ApiCall{
	
	public UserUidHttpHandler(HttpRequest httpRequest){
		super(httpRequest);
		
	}
	
	@Override
	public void parseHeaders(HttpURLConnection httpUrlConnection, ServerResponse response){
		// This cast requires every response handled here to be a UserUidHttpResponse.
		UserUidHttpResponse httpResponse = ((UserUidHttpResponse) response);
		super.parseHeaders(httpUrlConnection, httpResponse);
		// Runs after the base headers are parsed. The field is null when the header is absent.
		httpResponse.userUid = httpUrlConnection.getHeaderField("Fema-User-Uid");
	}
}
