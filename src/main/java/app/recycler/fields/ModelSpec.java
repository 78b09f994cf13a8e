package app.recycler.fields;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Adds no members of its own; all behaviour comes from the superclass.
 */
public final class ModelSpec extends DiffUtil.ItemCallback {
}
