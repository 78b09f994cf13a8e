package app.ui.list;

/* Interface of a function which decides whether a specific element is selectable.
 */
public interface SelectionPredicate {

    /* Whether the element at the given position is selectable.
     */
	boolean isSelectable(int position);
}
