/*
 * Round-trips a user through UserPrefs backed by the default preferences file, then clears it,
 * while an observer subscribed first records every marketing opt-in value. The main looper is
 * drained after each write so change notifications posted to it reach the observer.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.obvira.smartpixelator.domain.model.User;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    @Test
    public void savedUserIsReadBackObservedAndCleared() {
        Context context = RuntimeEnvironment.getApplication();
        // The package name plus _preferences is the file Android uses for an app's default shared
        // preferences.
        UserPrefs userPrefs = new UserPrefs(new Prefs(context.getSharedPreferences(
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE)));
        // Subscribed before the save, so its first value is the opt-in stored before any user
        // exists.
        TestObserver<Boolean> optIn = userPrefs.observeSpamOptIn().test();

        userPrefs.saveUserAsync(new User("u1", "ann@example.org", true, "de", "Ann", "Lee", true)).blockingAwait();
        ShadowLooper.idleMainLooper();

        User user = userPrefs.getUser();
        assertEquals("u1", user.getUserId());
        assertEquals("ann@example.org", user.getEmail());
        // First and last name joined with a single space.
        assertEquals("Ann Lee", user.getFullName());
        assertEquals("de", user.getLanguage());
        assertTrue(user.getActivationStatus());
        assertTrue(userPrefs.isCurrentUserId("u1"));

        userPrefs.setLastActivationEmailSentTimestamp(1234L);
        assertEquals(Long.valueOf(1234L), userPrefs.getLastActivationEmailSentTimestamp());

        userPrefs.clearUserAsync().blockingAwait();
        ShadowLooper.idleMainLooper();

        assertFalse(userPrefs.hasUser());
        assertNull(userPrefs.getUser());
        // Clearing the user also resets the activation email timestamp to 0.
        assertEquals(Long.valueOf(0L), userPrefs.getLastActivationEmailSentTimestamp());
        // current value first, then each change: saved true, removed back to the default false
        optIn.assertValues(false, true, false);
    }
}
