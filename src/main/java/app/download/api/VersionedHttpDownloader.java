/*
 * HTTP request that sends a page version header with every call. In debuggable builds, it also
 * logs the URL and a readable summary of the POST parameters before delegating to the normal
 * execution.
 */
package app.download.api;

import androidx.annotation.NonNull;

import app.http.EncodedParam;
import app.http.HttpParam;
import app.http.HttpParam2;
import app.http.HttpRequest;
import app.http.NullHttpParam;
import app.log.Logger;
import app.util.CommonHelpers;
import fema.io.pool.Strings;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Esegue una richiesta HTTP inviando la versione della pagina nell'header "Fema-Page-Version"
 */
@SuppressWarnings("JavaDoc")
public class VersionedHttpDownloader extends HttpRequest {

    public VersionedHttpDownloader(int pageVersion, @NonNull String... addresses) {
        super(addresses);
        // The version is sent as its decimal text; for example, 3 becomes "3".
        addHeader("Fema-Page-Version", String.valueOf(pageVersion));
    }

    @Override
    public HttpURLConnection execute() throws IOException, InterruptedException {
        // All logging work, including building the URL, is skipped unless the build is debuggable.
        if (Logger.isDebuggable()) {
            String url = buildUrl().toString();
            Logger.debug("HttpDownloader", CommonHelpers.newBuilderWith("Downloading ").append(url).toString());

            ArrayList<String> postParams = new ArrayList<>();
            // Only POST parameters are listed. An encoded parameter shows its value, a multipart
            // one shows a placeholder, and any other named parameter shows "???". A NullHttpParam
            // adds a null entry, and any other parameter type is left out.
            for (HttpParam p : params) {
                String postParam = null;
                if (p.isPost()) {
                    if (p instanceof HttpParam2) {
                        postParam = ((HttpParam2) p).encodedName + "=";
                        if (p instanceof EncodedParam)
                            postParam = postParam + ((EncodedParam) p).encodedValue;
                        else if (p.isMultipart())
                            postParam = postParam + "__--MULTIPART--__";
                        else
                            postParam = postParam + "???";
                    } else if (p instanceof NullHttpParam) {
                        postParam = null;
                    } else {
                        continue;
                    }
                    postParams.add(postParam);
                }
            }
            // Nothing is logged when no POST parameter was collected.
            if (postParams.size() > 0) {
                Logger.debug("HttpDownloader", CommonHelpers.newBuilderWith("POST = ").append(Strings.joinIterable("&", postParams)).toString());
            }
        }
        return super.execute();
    }
}
