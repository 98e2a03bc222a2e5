package fes.app.com.fra.connection;

import android.content.Context;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import fes.app.com.fra.Map.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * This class manages all the web-request made by the application 
 * Use it to queue your requests so they are sent one after another
 * </p>
 */
public class RequestManager {

	private ArrayList<WebRequest> webRequests;
	/**
	 * This is true from dequeue until that request's success or error, so only one request is sent
	 * at a time.
	 */
	boolean isRequestInProgress;
	public static final int GET = 0,
	POST = 1;


	/**
	 * Constructor
	 */
	public RequestManager() {
		this.webRequests = new ArrayList<WebRequest>();
		isRequestInProgress = false;
	}

	/**
	 * Adds the request to the queue and starts the queue if it is idle
	 * 
	 * @param request
	 */
	public void addToWebRequestQueue(WebRequest request) {
		// The request waits while another is in progress, and is dropped if that one fails.
		this.webRequests.add(request);
		if (!isRequestInProgress)
			startRequestQueue();
	}

	/**
	 * This sends request. It will give response by implementing the
	 * {@link Connectable} interface. On an error the pending queue is
	 * cleared and all running requests are cancelled.
	 * 
	 * @param token
	 *            pass the interger stating the type of url being called. Helpful in
	 *            response handling
	 * @param connectable
	 *            pass the object of the activity on which you will be getting
	 *            response
	 * @param context
	 * @param requestType
	 *            either POST or GET as given by {@link RequestManager}
	 * @param url
	 * @param params
	 *            request parameters; for GET they are appended to the url
	 */

	private void sendRequest(final int token, final Connectable connectable,
			final Context context, int requestType, String url,
			final HashMap<String, String> params) {

		final RequestQueue queue;

		// Volley sends getParams only as a request body, which GET lacks, so GET parameters go
		// into the query string.
		if (requestType == GET) {
			url = convertToGET_URL(url, params);
		}

		queue = VolleySingleton.getInstance(context)
				.getRequestQueue();

		StringRequest stringRequest = new StringRequest(requestType,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						// The next queued request is sent before the caller's callback runs.
						RequestManager.this.onResponse();
						connectable.onResponseSuccess(context, response, token);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

						// On error, the pending requests are discarded and every request in the
						// shared Volley queue is cancelled, not only those added here.
						webRequests.clear();
						queue.cancelAll(new RequestQueue.RequestFilter() {
							@Override
							public boolean apply(Request<?> request) {
								return true;
							}
						});
						ProgressDialog.hideDialog();
						error.printStackTrace();
						isRequestInProgress = false;
						connectable.onResponseError(context, error, token);
					}

				}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {

				return params;
			}

		};
		
		/*
		* To extend timeout period
		* */
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(
				50000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
				));

		// Adding request to request queue
		queue.add(stringRequest);
			}

	private static String convertToGET_URL(String url, HashMap params) {

		Uri.Builder builder = Uri.parse(url).buildUpon();
		Set set = params.entrySet();
		for (Object aSet : set) {
			Map.Entry me = (Map.Entry) aSet;
			builder.appendQueryParameter(me.getKey().toString(), me.getValue()
					.toString());
		}

		Uri temp = builder.build();
		return temp.toString();
	}

	/**
	 * Called after a successful response; sends the next queued request
	 */
	private void onResponse() {

		isRequestInProgress = false;
		startRequestQueue();
	}

	/**
	 * Starts the queue if it is partially filled
	 */
	private void startRequestQueue() {

		// Requests go out first in, first out. An empty list leaves the manager idle.
		if (this.webRequests.size() > 0) {
			isRequestInProgress = true;
			WebRequest webRequest = this.webRequests.get(0);
			this.webRequests.remove(0);
			sendRequest(webRequest.getToken(),webRequest.getConnectable(), webRequest.getContext(),
					webRequest.getRequestType(), webRequest.getUrl(),
					webRequest.getParam());
		}
	}
}
