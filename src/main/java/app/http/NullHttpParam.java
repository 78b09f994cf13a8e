/*
 * HttpParam built with a null type whose appendTo adds the text "null" through StringBuilder's
 * null handling, and which never reports itself as multipart.
 */
package app.http;

import java.io.DataOutputStream;
import java.io.IOException;

public class NullHttpParam extends HttpParam {

    @Override
    public void appendTo(StringBuilder sb) {
        sb.append((String) null);
    }

    @Override
    public void writeTo(DataOutputStream dos, boolean multipart) throws IOException {
        dos.writeBytes(null);
    }

    @Override
    public boolean isMultipart() {
        return false;
    }

    protected NullHttpParam() {
        super(null);
    }
}
