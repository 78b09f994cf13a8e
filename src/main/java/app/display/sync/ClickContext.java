package app.display.sync;

/**
 * What an OptionsMapper loads the online display options for: the syncer whose holder gives the
 * user the options are read for.
 */
public final class ClickContext {
	public final DisplayOptionsSyncer<?> outer;

	public ClickContext(DisplayOptionsSyncer<?> outer) {
		this.outer = outer;
	}
}
