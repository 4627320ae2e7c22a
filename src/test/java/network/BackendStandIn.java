/*
 * A JUnit rule. Before each test it starts a BackendServer on the files under stubs/server/card,
 * puts its URL in a system property and builds a Retrofit with Moshi and RxJava 2 adapters on that
 * URL. After the test it stops the server and clears the property. Tests read results through two
 * helpers: one searches the server log and one decodes the error body of a refused call.
 */
package network;

import com.squareup.moshi.Moshi;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;

import response.ErrorResponse;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

import stubs.server.BackendServer;

/**
 * Runs the backend stand-in on a free loopback port for one test, points the app's server
 * address setting at it, and builds the Retrofit the way AppModule.provideRetrofit does.
 */
public class BackendStandIn extends ExternalResource {

    public BackendServer server;
    public OkHttpClient client;
    public Retrofit retrofit;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0, new File("stubs/server/card"));
        System.setProperty(BackendServer.URL_PROPERTY, server.getUrl());
        client = new OkHttpClient.Builder().build();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BackendServer.URL_PROPERTY))
                .addConverterFactory(MoshiConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    @Override
    protected void after() {
        server.stop();
        // Clearing the property keeps the next test in the same JVM from seeing this test's
        // address.
        System.clearProperty(BackendServer.URL_PROPERTY);
    }

    /** The last match of regex's group 1 in the server's log (the mail it sent). */
    public String lastInLog(String regex) {
        List<String> log = server.state.getLog();
        Pattern pattern = Pattern.compile(regex);
        // Searching from the newest line back makes a later match win; with no match the test
        // fails and names the pattern.
        for (int i = log.size() - 1; i >= 0; i--) {
            Matcher matcher = pattern.matcher(log.get(i));
            if (matcher.find()) return matcher.group(1);
        }
        throw new AssertionError("not in the server log: " + regex);
    }

    /** The inner code of the error body with which the server refuses the call. */
    public static int innerCode(Observable<?> call) throws Exception {
        try {
            call.blockingFirst();
        } catch (HttpException e) {
            // Retrofit reports a non-2xx reply as HttpException; string() consumes the error body,
            // which is then decoded as an ErrorResponse.
            return new Moshi.Builder().build().adapter(ErrorResponse.class)
                    .fromJson(e.response().errorBody().string()).getInnerCode();
        }
        throw new AssertionError("the call was not refused");
    }
}
