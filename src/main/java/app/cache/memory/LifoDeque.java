package app.cache.memory;

import java.util.concurrent.LinkedBlockingDeque;

// Deque that hands out the most recently offered element first.
public class LifoDeque<T> extends LinkedBlockingDeque<T> {
    @Override
    public boolean offer(T t) {
        // Only offer is redirected; add and put still append at the tail.
        return super.offerFirst(t);
    }

    @Override
    public T remove() {
        return super.removeFirst();
    }
}
