package app.http;

/**
 * The type of method used by an {@link HttpRequest}
 */
public enum HttpMethod {
     
     
     /**
      * name() of the constant is sent as the request method, so the spelling must match HTTP.
      */
     HEAD,GET,POST,PUT,PATCH,DELETE,PURGE,OPTIONS,TRACE,CONNECT
}
