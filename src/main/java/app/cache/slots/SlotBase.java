/*
 * Five nullable listener-reference slots, used directly by CompositeSlotSet in slot mode.
 */
package app.cache.slots;

import app.listeners.ListenerReference;

public class SlotBase<T> {
    public ListenerReference<? extends T> first, second, third, fourth, fifth;
}
