package app.repository;

import D5.D_2;

import W3.o_2;

import network.KidApi;

import request.FeedRequest;
import request.TagSetRequest;
import request.UserRequest;

import response.NullableBooleanResponse;
import response.UserIdResponse;

/**
 * Forwards each request unchanged to the matching KidApi call. fetchTagSet and fetchFeed go to
 * submitTagSet and submitFeed.
 */
public class ApiRepository {

    private final KidApi api;

    /**
     * The KidApi is obtained only once per ApiRepository, from the given retrofit.
     */
    ApiRepository(D_2 retrofit) {
        api = retrofit.b(KidApi.class);
    }

    public o_2<UserIdResponse> submitUserRequest(UserRequest request) {
        return api.submitUser(request).X(u4.a_2.c());
    }

    public o_2<UserIdResponse> submitUserUpdate(UserRequest request) {
        return api.updateUser(request).X(u4.a_2.c());
    }

    public o_2<NullableBooleanResponse> fetchTagSet(TagSetRequest request) {
        return api.submitTagSet(request).X(u4.a_2.c());
    }

    public o_2<NullableBooleanResponse> fetchFeed(FeedRequest request) {
        return api.submitFeed(request).X(u4.a_2.c());
    }

}
