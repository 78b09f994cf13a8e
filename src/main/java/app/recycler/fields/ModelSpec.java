package app.recycler.fields;

import k3.u.d.k;

/**
 * Adds no members of its own; all behaviour comes from the superclass.
 */
public final class ModelSpec extends k.d {
}
