/*
 * Base for request parameters: stores a non-null GET or POST type and leaves formatting to
 * subclasses through appendTo, writeTo and isMultipart.
 */
package app.http;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class HttpParam {
     public final HttpParamType type;
     public HttpParam(HttpParamType type) {
          if (type == null) {
               throw new IllegalArgumentException("type == null");
          }
          this.type = type;
     }
     
     public abstract void appendTo(StringBuilder sb);
     public boolean isPost() {
          return type == HttpParamType.POST;
     }
     
     
     /**
      * Convenience method that calls {@link URLEncoder#encode(String, String)} only if the given string contains special chars
      */
     public static String encode(String name) {
          // Scans for any character outside ASCII letters and digits; only then is the whole
          // string URL-encoded, so "abc1" comes back unchanged and "a b" becomes "a+b".
          for (int j = 0; j < name.length(); j++) {
               final char c = name.charAt(j);
               if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))) {
                    try {
                         return URLEncoder.encode(name, "UTF-8");
                    } catch (final UnsupportedEncodingException e) {
                         // UTF-8 is always supported on the Java platform, so this is not expected
                         // to run.
                         throw new IllegalStateException(e);
                    }
               }
          }
          return name;
     }
     
     public abstract void writeTo(DataOutputStream out, boolean needsMultipart) throws IOException;
     public abstract boolean isMultipart();
}
