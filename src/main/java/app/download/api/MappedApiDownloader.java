/*
 * Turns generic API failures into specific exception types, picked from a map keyed by the error
 * id in the server response. ApiDownloader.fetch calls wrapResponseException for ApiException
 * failures. When the response carries a FemaError whose exceptionId maps to a class, the method
 * builds that exception through a single-argument constructor that matches the response's class.
 * buildResult narrows the raw HttpResponse to R and hands it, with the exception, to the
 * subclass's createResult.
 */
package app.download.api;

import org.jetbrains.annotations.Nullable;

import app.dataflow.operators.ParcelUtil;
import app.http.HttpRequest;
import fema.response.FemaResponse;
import fema.response.HttpResponse;
import fema.response.error.ApiError;
import fema.response.error.FemaError;
import fema.response.exception.ApiException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public abstract class MappedApiDownloader<E, T extends ApiDownloadResult<E, R>, R extends FemaResponse<E>, H extends HttpRequest> extends ApiDownloader<E, T, R, H> {

    /**
     * May be null; then no mapping is tried and the original exception is returned unchanged.
     */
    public final Map<String, Class<? extends ApiException>> responseClasses;

    @Override
    public ApiException wrapResponseException(ApiException apiException, HttpResponse response) {
        if (response instanceof FemaResponse) {
            ApiException ex = null;
            ApiError e = ((FemaResponse) response).error;
            if (e instanceof FemaError) {
                //Ho un errore Fema valido, andiamo a guardare la chiave di errore
                String exId = ((FemaError) e).exceptionId;
                if (responseClasses != null) {
                    //Cerchiamo la classe relativa alla chiave di errore
                    Class<? extends ApiException> exClass = responseClasses.get(exId);
                    try {
                        // A null response never reaches this point, because the instanceof check
                        // above rejects it.
                        Class<?> responseClass = response == null ? null : response.getClass();
                        //Riflessione magica, proviamo a costruire l'eccezione usando tutti i costruttori disponibili
                        Constructor<? extends ApiException> toCall = null;
                        if (exClass != null) {
                            Integer minDistance = null;
                            // Only public constructors with exactly one parameter are candidates.
                            // A non-null, non-negative classDistance counts as compatible. Only a
                            // strictly smaller distance replaces the pick, so among equal
                            // distances the first one found wins. For example, a distance of 2
                            // followed by 0 picks the 0 and stops the scan.
                            for (Constructor<?> c : exClass.getConstructors()) {
                                Class<?>[] parameterTypes = c.getParameterTypes();
                                if(parameterTypes.length == 1) {
                                    Class<?> expectedClass = parameterTypes[0];
                                    Integer distance = ParcelUtil.classDistance(expectedClass, responseClass);
                                    if(distance != null && distance >= 0 && (minDistance == null || distance < minDistance)) {
                                        //Abbiamo trovato una classe compatibile con quello che cerchiamo con l'ultima distanza calcolata
                                        //è più piccola dell'attuale
                                        toCall = (Constructor<? extends ApiException>) c;
                                        if(distance == 0)
                                            //Abbiamo trovato il risultato ideale, non serve continuare
                                            break;
                                        minDistance = distance;
                                    }
                                }
                            }
                        }
                        // Reflection failures are swallowed and leave ex null, so the caller gets
                        // the original apiException back.
                        if(toCall != null)
                            ex = toCall.newInstance(response);
                    } catch (InstantiationException | IllegalAccessException | InvocationTargetException ignored) {}
                }
            }

            if (ex != null)
                return ex;
            return apiException;
        }
        return apiException;
    }

    public MappedApiDownloader(@Nullable Map<String, Class<? extends ApiException>> responseClasses) {
        this.responseClasses = responseClasses;
    }

    @Override
    public T buildResult(@Nullable HttpResponse downloadedResult, @Nullable Exception exception) {
        // A non-null response that is not a FemaResponse cannot be treated as R and fails here.
        // Null passes through, as fetch sends it for interrupts and generic failures.
        if(downloadedResult != null && !(downloadedResult instanceof FemaResponse))
            throw new IllegalStateException();
        return createResult((R) downloadedResult, exception);
    }

    /**
     * Builds the concrete result; either argument may be null.
     */
    public abstract T createResult(@Nullable R downloadedResult, @Nullable Exception exception);
}
