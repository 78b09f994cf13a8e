/*
 * Builds entities from a map of builders in parallel and resolves nested values for a tag.
 * resolveEntities splits the builders into chunks and submits one EntityInfoTask per chunk to the
 * current EntityPool's executor. It then blocks on a latch until every chunk finishes and returns
 * the concurrently filled map. ValueResolver recursively replaces ValueFactory instances,
 * including those inside lists, sets and pairs, with the values they create.
 */
package app.entity;

import android.util.Log;
import app.base2.BaseApplication.NotInitializedException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import kotlin.Pair;

public final class EntityResolver {
    public final String tag;
    public final boolean verbose;


    /**
     * Keys of the returned map are builder uids, not the input map's keys. Any exception is
     * rethrown unchanged without being declared, including NotInitializedException when no pool is
     * current and InterruptedException from await.
     */
    public final Map<String, Entity> resolveEntities(Map<String, ? extends EntityBuilder<?>> entities) {
        try {
            ConcurrentHashMap<String, Entity> resultMap = new ConcurrentHashMap(entities.size());

            EntityPool pool = EntityPool.current;
            if (pool == null) {
                throw new NotInitializedException(EntityPool.class);
            }
            ThreadPoolExecutor executor = pool.executor;

            // Example: a core pool size of 8 gives threadCount 4, and 10 builders give a chunk
            // size of 10 / 4 + 1 = 3, so chunks of 3, 3, 3 and 1 run as four tasks. The + 1 keeps
            // the chunk size at least 1, as chunked requires. An empty input yields no chunks and
            // a latch of zero, so await returns at once.
            int threadCount = Math.max(1, executor.getCorePoolSize() / 2);
            List<EntityBuilder<?>> entityList = kotlin.collections.CollectionsKt.toList(entities.values());
            List chunks = kotlin.collections.CollectionsKt.chunked(entityList, entityList.size() / threadCount + 1);
            long startTime = System.nanoTime();
            CountDownLatch countDownLatch = new CountDownLatch(chunks.size());
            Iterator iterator = chunks.iterator();

            while(iterator.hasNext()) {
                List list = (List)iterator.next();

                EntityInfoTask task =
                        new EntityInfoTask(list, countDownLatch, this, chunks, executor, resultMap);

                executor.execute(task);
            }

            countDownLatch.await();

            long time = System.nanoTime() - startTime;
            // Dividing nanoseconds by 1,000,000 gives milliseconds.
            Log.d("EntityInfoResolver", "Applying changes in memory took " + (float)time / 1000000.0F + "ms");
            return (Map<String, Entity>)resultMap;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public EntityResolver(String tag, boolean verbose) {
        this.tag = tag;
        this.verbose = verbose;
    }

    public static final Object resolveValue(String tag, Object value, boolean verbose) {
        return ValueResolver.resolveValue(tag, value, verbose);
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class ValueResolver {

        /**
         * Resolves values of type ValueFactory or nested in collections.
         * @see [ValueFactory]
         */
        public static final Object resolveValue(String tag, Object value, boolean verbose) {
            // ValueFactory is checked first, and the value it creates is returned without further
            // resolving. Lists become new ArrayLists in the same order. Sets become HashSets,
            // where items that resolve to equal values merge. Pairs are rebuilt from both resolved
            // halves. Null and all other values pass through unchanged.
            if (value instanceof ValueFactory) {
                value = ((ValueFactory) value).create(tag, verbose);
            } else if (value instanceof List) {
                Iterable iterable = (Iterable) value;
                Collection resolved = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator iterator = iterable.iterator();

                while(iterator.hasNext()) {
                    Object item = iterator.next();

                    Object next = resolveValue(tag, item, verbose);
                    resolved.add(next);
                }

                value = resolved;

            } else if (value instanceof Set) {
                Iterable iterable = (Iterable) value;
                Collection resolved = new HashSet(((Set) value).size());
                Iterator iterator = iterable.iterator();

                while(iterator.hasNext()) {
                    Object item = iterator.next();

                    Object next = resolveValue(tag, item, verbose);
                    resolved.add(next);
                }

                value = resolved;

            } else if (value instanceof Pair) {
                Pair pair = (Pair)value;

                Object newFirst = resolveValue(tag, pair.getFirst(), verbose);
                Object newSecond = resolveValue(tag, pair.getSecond(), verbose);
                value = new Pair(newFirst, newSecond);
            }

            return value;
        }
    }
}
