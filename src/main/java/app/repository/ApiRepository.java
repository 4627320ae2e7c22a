/*
 * Wraps the network interface that Retrofit builds, handing callers Observables of user-id or
 * nullable-boolean responses. The one proxy made in the constructor serves every call. Nothing is
 * sent until a caller subscribes to the Observable a method returns.
 */
package app.repository;

import retrofit2.Retrofit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import network.KidApi;

import request.ResetRequest;
import request.Session;
import request.VerifyRequest;

import response.NullableBooleanResponse;
import response.UserIdResponse;

/**
 * Forwards each request unchanged to the matching KidApi call. verify and requestReset go to
 * submitTagSet and submitFeed.
 */
public class ApiRepository {

    private final KidApi api;

    ApiRepository(Retrofit retrofit) {
        api = retrofit.create(KidApi.class);
    }

    public Observable<UserIdResponse> upload(Session request) {
        // subscribeOn only moves the subscription, and so the start of the request, onto the IO
        // scheduler. No observeOn is added here, so callers choose the thread they receive results
        // on.
        return api.submitUser(request).subscribeOn(Schedulers.io());
    }

    public Observable<UserIdResponse> signIn(Session request) {
        return api.updateUser(request).subscribeOn(Schedulers.io());
    }

    public Observable<NullableBooleanResponse> verify(VerifyRequest request) {
        return api.submitTagSet(request).subscribeOn(Schedulers.io());
    }

    public Observable<NullableBooleanResponse> requestReset(ResetRequest request) {
        return api.submitFeed(request).subscribeOn(Schedulers.io());
    }

}
