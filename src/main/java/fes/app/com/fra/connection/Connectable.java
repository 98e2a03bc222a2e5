/*
 * Callbacks that receive the outcome of a queued web request; RequestManager calls success or
 * error with the token the request was queued with.
 */
package fes.app.com.fra.connection;

import android.content.Context;

import com.android.volley.VolleyError;

public interface Connectable {
    void onResponseSuccess(Context context, String Response, int token);
 
    void onResponseError(Context context, VolleyError error, int token);
    
    void onResponseNull(Throwable e, int token);

    void onResponseException(Throwable e, int token);
}
