/*
 * Declares the backend endpoints as Retrofit methods. Most return an RxJava Observable that makes
 * the request when subscribed and emits one parsed envelope, while getSdCard returns a Call with
 * the raw body for the caller to execute or enqueue. Path segments come from @Path arguments,
 * version numbers go in the query string, and every POST sends its request object as the JSON
 * body. The endpoint is fixed by each annotation's path, not by the method name.
 */
package network;

import app.request.AccountUpdateRequest;
import app.request.CreateKidRequests;
import app.request.CreateUserRequests;
import app.request.DeleteAccountRequest;
import app.request.EmailSubscriptionRequest;
import app.request.LoginRequest;
import app.request.ProfileUpdateRequest;
import app.request.ResendRequest;
import app.request.UpdateKidRequests;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import request.RegisterRequest;
import request.ResetRequest;
import request.Session;
import request.SyncRequest;
import request.VerifyRequest;

import response.BooleanResponse;
import response.CreateUserResponse;
import response.LanguageResponse;
import response.NullableBooleanResponse;
import response.StringResponse;
import response.TranslationResponse;
import response.UserIdResponse;
import response.UserResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend HTTP API, created from the app's Retrofit (Moshi converter, RxJava2 call adapter).
 * Every answer is an envelope {"statusCode", "data", "message"}; a failed call answers with a
 * non-2xx code and an ErrorResponse body {"httpCode", "innerCode", "message", "description"}.
 * Request bodies are the request classes, serialised by Moshi under their field names.
 */
public interface KidApi {

    /** data: {version, languages}; version is the list version the app holds (0 for none). */
    @GET("languages")
    Observable<LanguageResponse> fetchLanguages(@Query("version") int version);

    /** data: {version, translations}; version 0 asks for the full translation. */
    @GET("translations/{languageCode}")
    Observable<TranslationResponse> fetchTranslation(@Path("languageCode") String languageCode, @Query("version") int version);

    /** The card JSON {"data": {...}}, whose data.baseUrl + data.id + ".zip" is the content zip. */
    @GET("sdcards/{id}")
    Call<ResponseBody> getSdCard(@Path("id") String id);

    /** Checks that an account may be made with this email and password; data true to go on. */
    @POST("accounts/check")
    Observable<NullableBooleanResponse> register(@Body RegisterRequest request);

    /** data: {userId, kids}, the kids with their new kidId in the order sent. */
    @POST("users")
    Observable<CreateUserResponse> createUser(@Body CreateUserRequests request);

    /** data: the user with its kids. */
    @POST("users/login")
    Observable<UserResponse> login(@Body LoginRequest request);

    /** data: whether the account is activated. */
    @GET("users/{userId}/activation")
    Observable<BooleanResponse> checkActivation(@Path("userId") String userId);

    /**
     * Answers with a BooleanResponse envelope, the same type checkActivation uses, rather than the
     * nullable variant most POSTs here use.
     */
    @POST("users/activation/resend")
    Observable<BooleanResponse> resendActivationEmail(@Body ResendRequest request);

    /**
     * Like every Observable here, nothing is sent until the result is subscribed, and each new
     * subscription sends the request again.
     */
    @POST("users/password")
    Observable<NullableBooleanResponse> changePassword(@Body AccountUpdateRequest request);

    /**
     * A non-2xx answer arrives as an HTTP error on the Observable, with the ErrorResponse in its
     * body, not as a normal emission.
     */
    @POST("users/delete")
    Observable<NullableBooleanResponse> deleteAccount(@Body DeleteAccountRequest request);

    /** Sends the feedback message. */
    @POST("feedback")
    Observable<NullableBooleanResponse> updateProfile(@Body ProfileUpdateRequest request);

    /**
     * Opt-in and opt-out share EmailSubscriptionRequest as the body; only the path tells them
     * apart.
     */
    @POST("users/optin")
    Observable<NullableBooleanResponse> subscribeToEmails(@Body EmailSubscriptionRequest request);

    /**
     * Counterpart of subscribeToEmails, with the same body type and answer envelope.
     */
    @POST("users/optout")
    Observable<NullableBooleanResponse> unsubscribeFromEmails(@Body EmailSubscriptionRequest request);

    /** data: the new kidId. */
    @POST("kids")
    Observable<StringResponse> createKid(@Body CreateKidRequests request);

    /**
     * The kid to change travels inside the body, not in the path as the GET endpoints carry their
     * ids.
     */
    @POST("kids/update")
    Observable<NullableBooleanResponse> updateKid(@Body UpdateKidRequests request);

    /** Deletes the kid on the server; data true when the app may delete it locally. */
    @POST("kids/delete")
    Observable<NullableBooleanResponse> sync(@Body SyncRequest request);

    /** Mails a password reset code; data: the userId, empty (with a message) on failure. */
    @POST("password/code")
    Observable<UserIdResponse> submitUser(@Body Session request);

    /** Mails the reset code again; data as submitUser. */
    @POST("password/code/resend")
    Observable<UserIdResponse> updateUser(@Body Session request);

    /** Checks a reset code; data true when it is right. */
    @POST("password/code/check")
    Observable<NullableBooleanResponse> submitFeed(@Body ResetRequest request);

    /** Sets the new password with a checked reset code. */
    @POST("password/reset")
    Observable<NullableBooleanResponse> submitTagSet(@Body VerifyRequest request);
}
