package app.entity;

/**
 * The loaded state of an {@link Attribute}
 */
public enum LoadState {

	/**
	 * When the {@link Attribute} hasn't started loading yet
	 */
	NOT_LOADED,

	/**
	 * When the {@link Attribute} has started loading, but has not finished yet
	 */
	LOADING,

	/**
	 * When the {@link Attribute} has been loaded
	 */
	LOADED

}
