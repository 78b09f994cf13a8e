package app.listeners

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Arrays

/**
 * Listener set that can be cast to its listener interface and called as if it were a listener.
 * Calls are forwarded to every registered listener through a [Proxy] and reflection.
 *
 * Every listener is called even if some of them throw; the first exception is rethrown afterwards.
 *
 * @param Interface Listener interface class
 */
open class ListenerProxy<Interface>(
    private val interfaceClass: Class<*>
) : WeakListenerSupport<Interface>(), ListenerProvider<Interface> {
    @Volatile
    private var instance: Interface? = null


    init {
        // Proxy.newProxyInstance accepts only interfaces, so other classes are rejected up front.
        if (!interfaceClass.isInterface) {
            throw IllegalArgumentException("The passed generic type isn't an interface!")
        }
    }

    override fun call(): Interface {
        return getInstance()
    }

    /** The proxy that calls every registered listener; same as [getInstance]. */
    fun getListeners(): Interface = getInstance()

    /** Registers the listener strongly, as [add] does. */
    fun registerListener(listener: Interface) = add(listener)

    fun getInstance(): Interface {
        // The proxy is created lazily under lock, and later calls return the same instance.
        if (instance == null) synchronized(lock) {
            if (instance == null) {
                instance = createProxy()
            }
        }
        return instance!!
    }

    /**
     * Creates a proxy of the listener interface that forwards every call to all registered listeners.
     */
    private fun createProxy(): Interface {
        try {
            return Proxy.newProxyInstance(
                interfaceClass.classLoader,
                arrayOf<Class<*>>(interfaceClass),
                object : InvocationHandler {
                    @Throws(Throwable::class)
                    override fun invoke(proxy: Any, method: Method, args: Array<Any?>?): Any? {
                        // Object methods are answered by the proxy itself and not forwarded.
                        if (method.declaringClass == Any::class.java) {
                            return when (method.name) {
                                "equals" -> proxy === args?.get(0)
                                "hashCode" -> System.identityHashCode(proxy)
                                else -> interfaceClass.name + "@" + Integer.toHexString(System.identityHashCode(proxy))
                            }
                        }
                        var firstException: Throwable? = null
                        // iterate over weak reference array
                        val references = referencesArray
                        if (references != null) {
                            for (reference in references) {
                                if (reference != null) {
                                    val value = reference.get()
                                    if (value != null) {
                                        try {
                                            // getMethod resolves by name and parameter types on
                                            // the listener's runtime class and finds only public
                                            // methods. A missing method, or an exception thrown by
                                            // the listener (wrapped in InvocationTargetException),
                                            // is caught like any other.
                                            // It is made accessible, as a lambda's class is not public.
                                            value.javaClass.getMethod(
                                                method.name,
                                                *Arrays.copyOf(
                                                    method.parameterTypes,
                                                    method.parameterTypes.size
                                                )
                                            ).apply { isAccessible = true }.invoke(
                                                value,
                                                *(if (args == null) arrayOf<Any?>() else Arrays.copyOf(args, args.size))
                                            )
                                        } catch (exc: Exception) {
                                            if (firstException == null) firstException = (exc as? InvocationTargetException)?.targetException ?: exc
                                        }
                                    }
                                }
                            }
                        }
                        // then iterate over the strongly held listeners
                        val listeners = listenersArray
                        if (listeners != null) {
                            for (listener in listeners) {
                                if (listener != null) {
                                    try {
                                        listener.javaClass.getMethod(
                                            method.name,
                                            *Arrays.copyOf(
                                                method.parameterTypes,
                                                method.parameterTypes.size
                                            )
                                        ).apply { isAccessible = true }.invoke(
                                            listener,
                                            *(if (args == null) arrayOf<Any?>() else Arrays.copyOf(args, args.size))
                                        )
                                    } catch (exc: Exception) {
                                        if (firstException == null) firstException = (exc as? InvocationTargetException)?.targetException ?: exc
                                    }
                                }
                            }
                        }
                        // All listeners have been called by now. Only the first exception is
                        // rethrown, and later ones are lost.
                        if (firstException != null) throw firstException
                        // Listener return values are discarded, and the proxy always returns null.
                        return null
                    }
                }
            ) as Interface
        } catch (e: ClassCastException) {
            // A ClassCastException here is reported as a mismatch between the passed class and the
            // generic type.
            throw IllegalArgumentException("The class you passed is different from the generic type!")
        }
    }
}
