/*
 * Outcome passed to a flow's completion callback, such as showDatePicker's cancelled or
 * consumption-added reports.
 */
package app.consumption.creator;

public enum FlowResult {
	CONSUMPTION_ADDED, OPERATION_CANCELLED, FLOW_CONTINUED_ELSEWHERE
}
