package fes.app.com.fra.connection;

import android.content.Context;

import java.util.HashMap;

/**
 * One queued request for {@link RequestManager}: its method (GET or POST), the callback that gets
 * the reply, the token handed back with it, the url and its parameters.
 */
public class WebRequest {

	private int requestType;
	private Connectable connectable;
	private Context context;
	private int token;
	private String url;
	private HashMap<String, String> param;

	public WebRequest(int requestType, Connectable connectable, Context context, int token,
			String url, HashMap<String, String> param) {
		this.requestType = requestType;
		this.connectable = connectable;
		this.context = context;
		this.token = token;
		this.url = url;
		this.param = param;
	}

	public int getRequestType() {
		return requestType;
	}

	public Connectable getConnectable() {
		return connectable;
	}

	public Context getContext() {
		return context;
	}

	public int getToken() {
		return token;
	}

	public String getUrl() {
		return url;
	}

	public HashMap<String, String> getParam() {
		return param;
	}
}
