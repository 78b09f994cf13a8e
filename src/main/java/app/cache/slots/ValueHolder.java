/*
 * Base type carrying five values of one type, with no behaviour of its own.
 */
package app.cache.slots;

public abstract class ValueHolder<T> {
    public T firstValue;
    public T secondValue;
    public T thirdValue;
    public T fourthValue;
    public T fifthValue;
}
