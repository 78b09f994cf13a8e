package app.ui.util;

/**
 * Constructing it throws pendingError. If that field is null, Java throws NullPointerException
 * instead.
 */
public class RethrowHelper {

  public static Throwable pendingError;

  public RethrowHelper() throws Throwable {
    throw pendingError;
  }
}
