package app.ui.util;

import app.util.function.Transform;

import org.jetbrains.annotations.NotNull;

/**
 * Transform that passes its input with a runnable to TaskRunner and returns null
 */
public final class RunnableConsumer implements Transform<Object, Object> {
	public final @NotNull Runnable task;
	
	public RunnableConsumer(@NotNull Runnable task) { this.task = task; }
	
	@Override
	public Object apply(Object input) {
		// Hands the task and the input to TaskRunner. This transform always returns null.
		TaskRunner.runReturningNullValue(task, input);
		return null;
	}
}
