package app.download.api;

import android.os.AsyncTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.log.Logger;
import app.monitor.ErrorReporter;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.http.HttpRequest;
import app.ui.util.TaskRunner;
import app.util.CommonHelpers;
import fema.response.FemaResponse;
import fema.response.HttpResponse;
import fema.response.exception.ApiException;
import fema.response.exception.ConnectionException;
import fema.response.exception.ParsingException;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Classe usata per interrogare API via HTTP
 *
 * @param <E> Tipo di contenuto restituito dall'API
 * @param <T> Tipo di {@link ApiDownloadResult} restituito
 * @param <R> Tipo di {@link FemaResponse} contenuto dall'{@link ApiDownloadResult}
 */
public abstract class ApiDownloader<E, T extends ApiDownloadResult<E, R>, R extends FemaResponse<E>, H extends HttpRequest> {

    /**
     * Shared pool used by executeAsync. Because the queue is an unbounded LinkedBlockingQueue,
     * tasks beyond the 5 core threads wait in the queue instead of starting new threads. Threads
     * above the core count end after 60 seconds idle.
     */
    public static final ThreadPoolExecutor downloadExecutor = new ThreadPoolExecutor(5, 15, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {

        // Starts at 1, so threads are named "Api downloader #1", "#2" and so on.
        public final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(@NotNull Runnable r) {
            return new Thread(r, CommonHelpers.newBuilderWith("Api downloader #").append(counter.getAndIncrement()).toString());
        }
    });

    /**
     * Costruisce un {@link HttpRequest} che verrà poi fatto partire con {@link #fetch()}
     */
    public abstract H createDownloader();

    /**
     * Esegue la richiesta all'API
     *
     * @param r Richiesta HTTP da interrogare
     * @return Risultato della richiesta
     */
    public abstract T request(H r) throws ApiException, InterruptedException;

    /**
     * Hook run after createDownloader and before request, on the same thread as fetch. By default
     * it does nothing.
     */
    public void prepare(H httpDownloader) {
    }

    /**
     * Questo metodo viene usato per convertire delle eccezioni generiche sulla rete in oggetti di tipo {@link ApiException}.
     *
     * @param apiException   {@link ApiException} generica che deve essere convertita
     * @param response       Risposta HTTP ricevuta dal server
     * @return Eccezione convertita
     */
    public abstract ApiException wrapResponseException(ApiException apiException, HttpResponse response);

    /**
     * Costruisce un oggetto {@link ApiDownloadResult}
     *
     * @param downloadedResult Risposta ricevuta dall'API
     * @param exception        Errore eventualmente verificatosi durante la richiesta
     * @return Risultato da restituire
     */
    public abstract T buildResult(@Nullable HttpResponse downloadedResult, @Nullable Exception exception);

    /**
     * Legge i dati sull'executor indicato e infine esegue la callback con il risultato
     *
     * @param executor Executor su cui ottenere i dati necessari
     */
    @SuppressWarnings("WeakerAccess")
    @NotNull
    public final AsyncTask<?, ?, T> executeOn(@NotNull ThreadPoolExecutor executor, @NotNull Function1<? super T, Unit> responseHandler) {
        // fetch turns every Exception into a result, so the handler gets a T for both success and
        // failure.
        return TaskRunner.executeTask(executor, given -> TaskRunner.getSupplierValue(this::fetch, given), new ResponseCallback<>(responseHandler), null);
    }

    /**
     * Legge i dati su {@link #downloadExecutor} e infine esegue la callback con il risultato
     */
    @NotNull
    public final AsyncTask<?, ?, T> executeAsync(@NotNull Function1<? super T, Unit> responseHandler) {
        return executeOn(downloadExecutor, responseHandler);
    }

    /**
     * Same as {@link #executeAsync}, under the name most callers use.
     */
    @NotNull
    public final AsyncTask<?, ?, T> execute(@NotNull Function1<? super T, Unit> responseHandler) {
        return executeAsync(responseHandler);
    }

    /**
     * Legge la richiesta all'API
     *
     * @return Risultato dell'interrogazione delle API
     */
    public final T fetch() {
        // Runs create, prepare, then request, in that order. The specific exception types are
        // caught before ApiException so each gets its own error class. Errors that are not
        // Exceptions are not caught here.
        try {
            H request = createDownloader();
            prepare(request);
            return request(request);
        } catch (ConnectionException e) {
            // Connection failures are only logged, not sent to ErrorReporter, since they depend on
            // the device network.
            Logger.debugThrowable(getClass().getName(), "ConnectionException", e);
            return buildResult(e.optFemaResponse(), new ConnectionError(e, e.optResponse()));
        } catch (ParsingException e) {
            ErrorReporter.reportException(e);
            Logger.debugThrowable(getClass().getName(), "ParseException", e);
            return buildResult(e.optFemaResponse(), new UnexpectedResponseError(e, e.optResponse()));
        } catch (ApiException e) {
            ErrorReporter.reportException(e);
            Logger.debugThrowable(getClass().getName(), "ResponseException", e);
            HttpResponse resp = e.optResponse();
            // The subclass chooses the final exception. MappedApiDownloader may swap it for a type
            // mapped from the server's error id.
            return buildResult(e.optFemaResponse(), wrapResponseException(e, resp));
        } catch (InterruptedException e) {
            Logger.debugThrowable(getClass().getName(), "InterruptedException", e);
            // An interrupted request has no response, so the result carries only AbortedError.
            return buildResult(null, new AbortedError(e, null));
        } catch (Exception e) {
            ErrorReporter.reportException(e);
            Logger.debugThrowable(getClass().getName(), "GenericException", e);
            return buildResult(null, new GenericError(e, null));
        }
    }
}
