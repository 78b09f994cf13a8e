/*
 * Receives SearchBar's query edits, each with its new suggestion token, and its submitted queries.
 */
package app.ui.search;

public interface SearchListener {
	public void onQueryChanged(String newQuery, int token);
	public void onQuerySubmitted(String query);
}
