package app.http;

/**
 * The type of param to use in an http request
 */
public enum HttpParamType {
     /**
      * The param will be send in the url
      */
     GET,
     /**
      * The param will be send in the request POST data
      */
     POST,
}
