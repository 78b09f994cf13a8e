/*
 * Empty type taken by the BrowserLaunchException and WrappedException constructors.
 */
package app.ui.util;

public class ErrorContext {

}
