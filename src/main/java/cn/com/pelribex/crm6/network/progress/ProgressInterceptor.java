package cn.com.pelribex.crm6.network.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Wraps each response body so that reading it reports the download progress.
 */
public class ProgressInterceptor implements Interceptor {
	private final ProgressListener listener;

	public ProgressInterceptor(ProgressListener listener) {
		this.listener = listener;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Response response = chain.proceed(chain.request());
		// Each response gets its own wrapper, but all of them report to the one listener given
		// here.
		return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
	}
}
