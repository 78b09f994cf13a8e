/*
 * Runs on the executor for one chunk of entity builders. It creates each entity with the
 * resolver's tag and verbose flag and stores it in the shared result map under the builder's uid.
 * If ActiveAttributeStack.STACK is null at the start, the task installs a fresh list and owns it.
 * Afterwards it clears the stack and calls onResolved on each ValueNode collected during creation.
 * The latch is counted down last, in a nested finally, so the waiting caller is released even when
 * creation or a node callback throws.
 */
package app.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

public final class EntityInfoTask implements Runnable {
    public final List entities;
    public final CountDownLatch latch;
    public final EntityResolver resolver;
    public final Map resultMap;

    @Override
    public final void run() {
        boolean stackInitialized = ActiveAttributeStack.STACK.get() == null;
        if (stackInitialized) {
            ActiveAttributeStack.STACK.set(new ArrayList());
        }

        try {
            Iterator iterator = entities.iterator();

            while(iterator.hasNext()) {
                EntityBuilder builder = (EntityBuilder)iterator.next();

                Map map = resultMap;
                String uid = builder.getUid();
                Entity value = builder.create(resolver.tag, resolver.verbose);
                // A later builder with the same uid overwrites this entry; across chunks, which
                // one wins depends on thread timing.
                map.put(uid, value);
            }

        } finally {
            try {
                // The task that created the stack clears it and notifies the collected nodes
                if (stackInitialized) {
                    List stack = ActiveAttributeStack.STACK.get();
                    List list = stack;
                    ActiveAttributeStack.STACK.set(null);

                    Iterator nodeIterator = list.iterator();

                    while(nodeIterator.hasNext()) {
                        ValueNode node = (ValueNode)nodeIterator.next();
                        node.onResolved();
                    }
                }
            } finally {
                latch.countDown();
            }
        }
    }

    public EntityInfoTask(List entities, CountDownLatch latch, EntityResolver resolver, List chunks, ThreadPoolExecutor executor, Map resultMap) {
        this.entities = entities;
        this.latch = latch;
        this.resolver = resolver;
        this.resultMap = resultMap;
    }
}
