/*
 * An unchecked exception type with no message or fields of its own.
 */
package app.dataflow;

public final class DataFlowException extends RuntimeException {}
