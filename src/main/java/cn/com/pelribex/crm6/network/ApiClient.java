/*
 * Builds the Retrofit service used for downloads, backed by an OkHttp client that logs bodies and,
 * when a listener is given, reports progress through a ProgressInterceptor. Responses are
 * converted with Gson, and calls return RxJava 2 observables.
 */
package cn.com.pelribex.crm6.network;

import com.orhanobut.logger.Logger;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import cn.com.pelribex.crm6.network.progress.ProgressInterceptor;
import cn.com.pelribex.crm6.network.progress.ProgressListener;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
	private ApiService service;
	
	public ApiClient(ProgressListener listener){
		// only log lines that are valid JSON
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
			@Override
			public void log(String message) {
				// Lines that Gson rejects with JsonSyntaxException are dropped without logging.
				try{
					JsonParser parser = new JsonParser();
					parser.parse(message);
					Logger.d(message);
				}catch(JsonSyntaxException e){
					
				}
			}
		});
		// BODY level makes the interceptor pass headers and bodies to the logger above.
		interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		
		OkHttpClient client;
		// Without a listener the client only logs, so no progress is reported.
		if(listener != null){
			ProgressInterceptor progressInterceptor = new ProgressInterceptor(listener); 
			client = new OkHttpClient.Builder()
					.addInterceptor(interceptor)
					.addInterceptor(progressInterceptor)
					.build();
		}else{
			client = new OkHttpClient.Builder()
					.addInterceptor(interceptor)
					.build();
		}
		service = new Retrofit.Builder()
				.baseUrl("http://server.example:666/api/pos/")
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(client)
				.build()
				.create(ApiService.class);
	}
	
	public ApiService getService(){
		return service;
	}
}
