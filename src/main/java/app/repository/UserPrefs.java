/*
 * Keeps the signed-in user's details in Prefs, one key per field, plus the time the last
 * activation email was sent. saveUserAsync and clearUserAsync run their writes on the IO scheduler
 * once subscribed, while the other getters and setters use the calling thread. getUser rebuilds a
 * User from the same keys, so the keys and types that saveUser writes must match what getUser
 * reads.
 */
package app.repository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import storage.Prefs;

import com.obvira.smartpixelator.domain.model.User;

public class UserPrefs {

    private Prefs prefs;


    public UserPrefs(Prefs prefs) {
        this.prefs = prefs;
    }

    private void saveUser(User user) {
        prefs.put("KEY_USER_ID", user.getUserId());
        prefs.put("KEY_USER_EMAIL", user.getEmail());
        prefs.put("KEY_USER_FNAME", user.getFirstName());
        prefs.put("KEY_USER_LNAME", user.getLastName());
        prefs.put("KEY_USER_SPAM_OPTIN", user.getOptIndicator());
        prefs.put("KEY_USER_LANGUAGE", user.getLanguage());
        prefs.put("KEY_ACTIVATION_STATUS", user.getActivationStatus());
    }

    private void clearUser() {
        prefs.remove("KEY_USER_ID");
        prefs.remove("KEY_USER_EMAIL");
        prefs.remove("KEY_USER_FNAME");
        prefs.remove("KEY_USER_LNAME");
        prefs.remove("KEY_USER_SPAM_OPTIN");
        prefs.remove("KEY_USER_LANGUAGE");
        prefs.remove("KEY_ACTIVATION_STATUS");
        // The timestamp is removed along with the user even though saveUser never writes it, so
        // after a clear getLastActivationEmailSentTimestamp returns 0.
        prefs.remove("KEY_LAST_ACTIVATION_EMAIL_SENT_TIMESTAMP");
    }

    public Long getLastActivationEmailSentTimestamp() {
        return prefs.get("KEY_LAST_ACTIVATION_EMAIL_SENT_TIMESTAMP", Long.class, 0L);

    }

    public User getUser() {
        // hasUser checks only the id key. A null or empty id or email still yields null below, so
        // a stored user missing either is treated as no user.
        if (!hasUser()) return null;

        String userId = prefs.get("KEY_USER_ID", String.class, "");
        String fname = prefs.get("KEY_USER_FNAME", String.class, "");
        String lname = prefs.get("KEY_USER_LNAME", String.class, "");
        String email = prefs.get("KEY_USER_EMAIL", String.class, "");
        // A missing opt-in reads as true here, while observeSpamOptIn uses false for the same
        // missing key.
        Boolean spamOptIn = prefs.get("KEY_USER_SPAM_OPTIN", Boolean.class, true);
        String language = prefs.get("KEY_USER_LANGUAGE", String.class, "");
        boolean activationStatus = prefs.get("KEY_ACTIVATION_STATUS", Boolean.class, false);

        return (userId == null || userId.isEmpty() || email == null || email.isEmpty()) ? null
                : new User(userId, email, spamOptIn, language, fname, lname, activationStatus);

    }

    public boolean hasUser() {
        return prefs.contains("KEY_USER_ID");
    }

    public boolean isCurrentUserId(String userId) {
        String currentUserId = prefs.get("KEY_USER_ID", String.class, "");
        // The stored id is compared against the argument, so a null argument gives false.
        return currentUserId.equals(userId);
    }

    public Observable<Boolean> observeSpamOptIn() {
        return prefs.observe("KEY_USER_SPAM_OPTIN", Boolean.class, false);
    }

    public Completable saveUserAsync(User user) {
        // fromAction defers saveUser until subscription, so nothing is written unless the returned
        // Completable is subscribed.
        return Completable.fromAction(() -> this.saveUser(user)).subscribeOn(Schedulers.io());
    }

    public void setLastActivationEmailSentTimestamp(Long timestamp) {
        prefs.put("KEY_LAST_ACTIVATION_EMAIL_SENT_TIMESTAMP", timestamp);
    }

    public void setSpamOptIn(boolean optedIn) {
        prefs.put("KEY_USER_SPAM_OPTIN", optedIn);
    }

    public Completable clearUserAsync() {
        return Completable.fromAction(() -> this.clearUser()).subscribeOn(Schedulers.io());
    }

}
