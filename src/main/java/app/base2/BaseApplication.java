package app.base2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.UserManager;
import android.view.View;

import androidx.annotation.CallSuper;

import app.log.Logger;
import app.startup.ContextInitializer;
import app.ui.util.TaskRunner;
import app.util.CommonHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Application di base che notifica i propri eventi ai moduli registrati
 */
@SuppressLint("StaticFieldLeak")
public abstract class BaseApplication extends Application {
    /**
     * Elenco delle interfacce che l'applicazione può implementare che gli verranno notificate
     *
     * @see #getInterface(Class)
     */
    public final ArrayList<ApplicationModule> interfaces = new ArrayList<>();
    /**
     * Set first thing in onCreate, so getInstance works from ContextInitializer and from modules.
     */
    public static BaseApplication instance;

    /**
     * Chiamato per registrare le interfacce in {@link #interfaces}
     */
    public void registerInterfaces(List<ApplicationModule> interfaces) {
    }

    /**
     * @return Istanza della classe che eredita da {@link BaseApplication}
     */
    public static BaseApplication getInstance() {
        // Throws instead of returning null when onCreate has not run yet.
        if (instance == null)
            throw new IllegalStateException("The application instance is not a BaseApplication or it is not yet initialized!");
        return instance;
    }

    /**
     * The running application, as {@link #getInstance()}.
     */
    public static BaseApplication get() {
        return getInstance();
    }

    public static Context getAppContext() {
        return getInstance();
    }

    @CallSuper
    @Override
    public void onCreate() {
        instance = this;
        // Reflective call to a static UserManager.get(Context) with this application. Any
        // Throwable, such as a missing method, is swallowed so startup continues.
        try {
            //noinspection JavaReflectionMemberAccess
            Method userManagerCached = UserManager.class.getMethod("get", Context.class);
            userManagerCached.setAccessible(true);
            userManagerCached.invoke(null, this);
        } catch (Throwable ignored) {
        }

        // Runs before modules are registered, so modules created in registerInterfaces cannot rely
        // on it having finished.
        TaskRunner.runWithCallback(ContextInitializer::initialize, this);

        //Registriamo e facciamo partire tutti i ApplicationListeners
        registerInterfaces(interfaces);
        // Every module exists now, so each may look the others up.
        for (int i = 0; i < interfaces.size(); i++)
            interfaces.get(i).onModulesReady();
        // Modules are registered before super.onCreate. Their onCreate2 runs after it, in
        // registration order.
        super.onCreate();

        for (int i = 0; i < interfaces.size(); i++)
            interfaces.get(i).onCreate2();

        // Runs after every onCreate2, so onFirstInstall and onUpgrade see fully created modules.
        checkVersions();
    }

    /**
     * Chiamato durante {@link #onCreate()} per vedere se la presente
     * versione ha dei cambiamenti rispetto a quella
     * precedentemente installata
     */
    public final void checkVersions() {
        // A stored value of -1 means no version has been saved yet, for example on first launch.
        SharedPreferences pref = getSharedPreferences("lib::utils", MODE_PRIVATE);
        //Controllando le versioni, se cambia l'appVersion ovvero il
        //Codice di versione dell'applicazione, allora prendiamo nota della cosa
        final int savedAppVersion = pref.getInt("appVersion", -1);
        final int currAppVersion;
        try {
            currAppVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package must always be found, so a failure here is treated as fatal.
            throw new IllegalStateException(e);
        }
        SharedPreferences.Editor prefEdit = pref.edit();
        // Any change in versionCode, including a lower one, calls onUpgrade. The stored value is
        // written only when it changes.
        if (savedAppVersion != currAppVersion) {
            if (savedAppVersion == -1)
                onFirstInstall();
            else
                onUpgrade();
            prefEdit.putInt("appVersion", currAppVersion);
            prefEdit.apply();
        }

        //Controlliamo se la versione di ogni interfaccia è cambiata rispetto all'ultimo avvio
        for (int i = 0; i < interfaces.size(); i++) {
            ApplicationModule iface = interfaces.get(i);
            // The key uses the full class name, for example "applicationInterfaces::app.Foo".
            // Renaming or moving a module class resets its saved version.
            final String versionKey = CommonHelpers.newBuilderWith("applicationInterfaces::").append(iface.getClass().getName()).toString();
            final int savedIfaceVersion = pref.getInt(versionKey, -1);
            if (savedIfaceVersion != iface.getVersion()) {
                // A first start or a higher version stores the new value. A lower version throws
                // and stops startup, after appVersion has already been saved.
                if (savedIfaceVersion < 0 || savedIfaceVersion < iface.getVersion())
                    //Nessuna versione salvata oppure versione attuale successiva alla salvata:
                    //salviamo la versione attuale
                    prefEdit.putInt(versionKey, iface.getVersion());
                else if (savedIfaceVersion > iface.getVersion())
                    //Se l'attuale versione è antecedente all'ultima avviata
                    //allora si è tentato di fare un downgrade
                    throw new UnsupportedOperationException(CommonHelpers.newBuilderWith("Application interface ").append(iface.getClass().getName())
                            .append(" tried to downgrade from version ").append(savedIfaceVersion).append(" to version ").append(iface.getVersion()).toString());
                else
                    throw new IllegalStateException();
            }
        }

        // One apply writes all module versions. apply is asynchronous.
        prefEdit.apply();
    }

    /**
     * Controlla se il layout attuale è RTL
     *
     * @return true se la lingua del device richiede un layout RTL
     */
    public boolean isRtl() {
        return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Chiamato durante {@link #onCreate()} quando non è salvata alcuna versione precedente
     * dell'applicazione, solitamente significa che l'applicazione è stata installata per la prima volta
     */
    public void onFirstInstall() {
    }

    /**
     * Chiamato durante {@link #onCreate()} quando il codice di versione dell'applicazione è cambiato
     * rispetto a quello salvato. Non viene chiamato insieme a {@link #onFirstInstall()}
     */
    public void onUpgrade() {
    }

    /**
     * Legge un'interfaccia memorizzata sull'applicazione
     *
     * @return Classe ottenuta
     * @see BaseApplication#interfaces
     * @see #registerInterfaces(List)
     */
    public <T extends ApplicationModule> T getInterface(Class<? extends ApplicationModule> cls) {
        // An exact class match wins first. Otherwise the first assignable module in registration
        // order is returned, or null if none matches.
        for (int i = 0; i < interfaces.size(); i++) {
            if (interfaces.get(i).getClass().equals(cls))
                return (T) interfaces.get(i);
        }
        for (int i = 0; i < interfaces.size(); i++) {
            if (cls.isAssignableFrom(interfaces.get(i).getClass()))
                return (T) interfaces.get(i);
        }
        return null;
    }

    @CallSuper
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Modules are notified after the framework, in registration order.
        for (int i = 0; i < interfaces.size(); i++)
            interfaces.get(i).onConfigurationChanged(newConfig);
    }

    @CallSuper
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.debug("BaseApplication", "onLowMemory");
        for (int i = 0; i < interfaces.size(); i++)
            interfaces.get(i).onLowMemory();
    }

    @CallSuper
    @Override
    public void onTerminate() {
        super.onTerminate();
        for (int i = 0; i < interfaces.size(); i++)
            interfaces.get(i).onTerminate2();
    }

    @CallSuper
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.debug("BaseApplication", "onTrimMemory(" + level + ")");
        for (int i = 0; i < interfaces.size(); i++)
            interfaces.get(i).onTrimMemory(level);
    }

    public static class MissingApplicationException extends RuntimeException {
        public MissingApplicationException(Class<?> cls) {
            // The message names the simple class name only.
            super(CommonHelpers.newBuilderWith("The application class ").append(cls.getSimpleName()).append(" couldn't be found! Be sure to add it on the Application addApplications() method!").toString());
        }
    }

    /**
     * Thrown where the instance of cls is needed before it has been created.
     */
    public static class NotInitializedException extends MissingApplicationException {
        public NotInitializedException(Class<?> cls) {
            super(cls);
        }
    }

    public static class MissingInstanceException extends MissingApplicationException {
        public MissingInstanceException(Class<?> cls) {
            super(cls);
        }
    }

    public static class ModuleNotInitializedException extends MissingApplicationException {
        public ModuleNotInitializedException(Class<?> cls) {
            super(cls);
        }
    }

    public static class SingletonNotInitializedException extends MissingApplicationException {
        public SingletonNotInitializedException(Class<?> cls) {
            super(cls);
        }
    }

    public static class InstanceNotInitializedException extends MissingApplicationException {
        public InstanceNotInitializedException(Class<?> cls) {
            super(cls);
        }
    }

    public static class InterfaceNotCreatedException extends MissingApplicationException {
        public InterfaceNotCreatedException(Class<?> cls) {
            super(cls);
        }
    }

    public static class ComponentMissingException extends MissingApplicationException {
        public ComponentMissingException(Class<?> cls) {
            super(cls);
        }
    }

    public static class MissingComponentException extends MissingApplicationException {
        public MissingComponentException(Class<?> cls) {
            super(cls);
        }
    }

    public static class NotFoundException extends MissingApplicationException {
        public NotFoundException(Class<?> cls) {
            super(cls);
        }
    }

}
