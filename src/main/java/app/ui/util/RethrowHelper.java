package app.ui.util;

/**
 * Constructing it throws pending. If that field is null, Java throws NullPointerException
 * instead.
 */
public class RethrowHelper {

  public static Throwable pending;

  public RethrowHelper() throws Throwable {
    throw pending;
  }
}
