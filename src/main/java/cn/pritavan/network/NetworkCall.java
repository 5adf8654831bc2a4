/*
 * Builds the OkHttp client and Retrofit instance the library shares, and keeps the application
 * context that other classes read through getContext. init has to run first: until then getContext
 * returns null, create fails and getDownloadService returns null, and DownloadManager's
 * constructor needs that context to open its database. init sets caching, timeouts, caller
 * interceptors and a trust store loaded from a bundled certificate, then creates the
 * DownloadService that DownloadRequest calls.
 */
package cn.pritavan.network;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkCall {
    private static NetworkCall instance = null;
    private Context mContext;
    private DownloadService mDownloadService;
    private OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;

    public static NetworkCall getInstance() {
        if (instance == null) {
            synchronized (NetworkCall.class) {
                if (instance == null) {
                    instance = new NetworkCall();
                }
            }
        }
        return instance;
    }

    private NetworkCall() {
    }

    /**
     * Same as the five-argument init with no authenticator.
     */
    public NetworkCall init(Context context, String baseUrl, List<Interceptor> interceptors, boolean showLog) {
        return init(context, baseUrl, null, interceptors, showLog);
    }

    public NetworkCall init(Context context, String baseUrl, Authenticator authenticator, List<Interceptor> interceptors, boolean showLog) {
        // Only an Application is accepted, so the stored context lives as long as the process
        // rather than a single screen.
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("请使用ApplicationContext");
        }
        this.mContext = context;
        synchronized (this) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            HttpLoggingInterceptor.Level logLevel = showLog ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
            loggingInterceptor.setLevel(logLevel);
            // The response cache holds up to 104,857,600 bytes (100 × 1024 × 1024) under
            // http_cache in the external cache directory; reads time out after 15 seconds, writes
            // and connects after 10.
            OkHttpClient.Builder builder = new OkHttpClient.Builder().cache(new Cache(new File(context.getExternalCacheDir(), "http_cache"), 104857600L)).readTimeout(15L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).connectTimeout(10L, TimeUnit.SECONDS);
            if (authenticator != null) {
                builder.authenticator(authenticator);
            }
            // Caller interceptors are added in list order ahead of the logging interceptor, so the
            // log shows requests after they have changed them.
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    builder.interceptors().add(interceptor);
                }
            }
            builder.interceptors().add(loggingInterceptor);
            // A missing or unreadable certificate asset is only logged; the client is then built
            // with its default TLS settings.
            try {
                setCertificates(builder, getContext().getAssets().open("prodyaobili.cer"));
                Log.i("NetworkCall", "已设置https安全证书！");
            } catch (IOException e) {
                e.printStackTrace();
                Log.i("NetworkCall", "设置https安全证书异常！e:" + e.toString());
            }
            this.mOkHttpClient = builder.build();
            this.mRetrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(baseUrl).client(this.mOkHttpClient).build();
        }
        this.mDownloadService = create(DownloadService.class);
        return this;
    }

    /**
     * Loads each certificate stream into a new empty key store under aliases 0, 1 and so on, and
     * builds a TLS socket factory whose trust manager uses only those certificates as trust
     * anchors. Any failure, including the single-trust-manager check, is printed and leaves the
     * builder unchanged.
     */
    public void setCertificates(OkHttpClient.Builder client, InputStream... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initializes an empty store, which is needed before entries can be set.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));
                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException e) {
                    }
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            client.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a Retrofit proxy for a service interface on the shared client; init must have run,
     * since mRetrofit is null before it.
     */
    public <T> T create(Class<T> tClass) {
        return this.mRetrofit.create(tClass);
    }

    public DownloadService getDownloadService() {
        return this.mDownloadService;
    }

    public static Context getContext() {
        return getInstance().mContext;
    }
}
