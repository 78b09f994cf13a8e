package s3.a.a.z;

import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class h {
    public static final AtomicBoolean a = new AtomicBoolean(false);
    public static final AtomicReference<h> b = new AtomicReference<>();

    /**
     * Default h that registers providers through ServiceLoader, using i's own class loader.
     */
    public static class a extends h {
        @Override
        public void a() {
            // Registers every provider found on the class path; providers blocked by a security manager are skipped
            for (i plugin : ServiceLoader.load(i.class, i.class.getClassLoader())) {
                try {
                    i.b(plugin);
                } catch (ServiceConfigurationError e) {
                    // Only a ServiceConfigurationError caused by SecurityException is skipped; any
                    // other error is rethrown and stops the loop, so later providers are not
                    // registered.
                    if (!(e.getCause() instanceof SecurityException)) {
                        throw e;
                    }
                }
            }
        }
    }

    public abstract void a();
}
