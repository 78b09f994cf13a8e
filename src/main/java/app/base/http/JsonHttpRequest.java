package app.base.http;

import java.util.Map;

import app.lib.response.error.ServerError;

public final class JsonHttpRequest extends ServerError {
	
	public JsonHttpRequest(int code, String message, String type,
	                       Integer id, String cause, Map<String, ?> details,
	                       String stackTrace 
	){
		// Details are passed on as the raw Map type that ServerError takes.
		super(code, message, type, id, cause, (Map) details);
	}
	
}
