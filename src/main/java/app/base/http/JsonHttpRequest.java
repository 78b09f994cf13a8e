package app.base.http;

import java.util.Map;

import fema.response.error.FemaError;

public final class JsonHttpRequest extends FemaError {
	
	public JsonHttpRequest(int code, String message, String type,
	                       Integer id, String cause, Map<String, ?> details,
	                       String stackTrace 
	){
		// Details are passed on as the raw Map type that ServerError takes.
		super(code, message, type, id, cause, (Map) details);
		this.userUid = null;
	}

	/**
	 * The user the error is about, from the error body's "user_uid"; null when not given.
	 */
	public final String userUid;

	/**
	 * The same error, with the uid of the user it is about.
	 */
	public JsonHttpRequest(FemaError error, String userUid){
		super(error.code, error.message, error.file, error.line, error.exceptionId, error.extras);
		this.userUid = userUid;
	}
	
}
