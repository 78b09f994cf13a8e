package fema.io.pool;

/**
 * Mutable holder for a boolean value.
 */
public class BooleanHolder {

  /**
   * Mutable, so a callee or an inner class can set a result the caller reads afterwards.
   */
  public boolean value;

  public BooleanHolder(boolean value) {
    this.value = value;
  }

}
