package app.base2;

import android.content.res.Configuration;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

/**
 * Modulo globale dell'applicazione i cui metodi vengono notificati da {@link BaseApplication}
 */
public class ApplicationModule {
    /**
     * Istanza globale di {@link BaseApplication}
     */
    public final BaseApplication app;
    /**
     * Versione dell'interfaccia.
     * Se {@link BaseApplication} nota che questa versione è diversa dall'ultima eseguita
     * significa che c'è stato un aggiornamento
     */
    @IntRange(from = 0)
    public final int version;

    /**
     * @param app Istanza globale di {@link BaseApplication}
     */
    public ApplicationModule(@NotNull BaseApplication app) {
        this.app = app;
        // The field is final and set only here, so subclasses cannot change it.
        version = 0;
    }

    /**
     * Usato per notificare che le risorse possono essere liberate
     *
     * @see android.app.Application#onLowMemory()
     */
    public void onLowMemory() {
    }

    /**
     * Usato per notificare che la configurazione è stata cambiata
     *
     * @param newConfig Nuova configurazione
     * @see android.app.Application#onConfigurationChanged(Configuration)
     */
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    /**
     * Called once every module of the application is registered (BaseApplication.onCreate, before
     * onCreate2), so a module may look the others up here.
     */
    public void onModulesReady() {
    }

    /**
     * Implementazione di {@link android.app.Application#onCreate()} chiamata quando l'applicazione viene lanciata.
     * <p>
     * L'ordine con cui queste interfacce sono chiamate è quello in cui sono state aggiunte con {@link BaseApplication#registerInterfaces(java.util.List)}
     */
    public void onCreate2() {
    }

    /**
     * checkVersions compares this with the value stored under the module's class name. A lower
     * value than the stored one makes startup throw.
     */
    public final int getVersion() {
        return version;
    }

    /**
     * level is the value passed to Application.onTrimMemory. It is forwarded after the framework
     * call.
     */
    public void onTrimMemory(int level) {
    }

    /**
     * Called from BaseApplication.onTerminate after super.onTerminate.
     */
    public void onTerminate2() {
    }
}
