/*
 * Retrofit calls that stream a file body without buffering it in memory.
 */
package cn.pritavan.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {
    /**
     * Sends the saved byte offset as a Range header so the server can return only the rest of the
     * file.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl, @Header("Range") String range);

    @Streaming
    @GET
    Call<ResponseBody> getDownloadFileHeader(@Url String fileUrl);
}
