/*
 * Abstract application module for error reporting. Subclasses report a message tied to an HTTP
 * request and handle exceptions flagged as device-specific or unexpected.
 */
package app.base;

import app.base2.ApplicationModule;
import app.base2.BaseApplication;
import app.http.HttpRequest;

public abstract class ErrorReporter extends ApplicationModule{
	
	public abstract void reportError(String msg, HttpRequest request);
	
	public ErrorReporter(BaseApplication baseApplication){
		super(baseApplication);
	}
	
	public abstract void handleException(Throwable throwable, boolean deviceSpecific, boolean isUnexpectedError);
}
