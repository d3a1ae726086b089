package cn.com.pelribex.crm6.network;

import a.a.l;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
	@Streaming
	@GET
	l<ResponseBody> downloadFile(@Url String url);
}
