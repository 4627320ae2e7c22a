/*
 * Checks the language store end to end on a Room database. An empty store has no languages, and
 * seeding stores a version-0 list led by English. A translation row written straight through the
 * DAO is then found by its language key, and TranslationManager loads it for the current language.
 * The repository is built by its factory and only afterwards given the database, so every call
 * here depends on that injection having happened first.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import com.obvira.smartpixelator.db.AppDatabase;
import com.obvira.smartpixelator.domain.model.LanguageList;
import com.obvira.smartpixelator.domain.model.LocalizedStrings;
import com.obvira.smartpixelator.domain.model.TranslationInfo;

import io.reactivex.Completable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class LanguageRepositoryTest {
    private AppDatabase database;

    @After
    public void tearDown() {
        // The main-thread handler is a global plugin set inside the test, so it is cleared here to
        // keep it out of later tests.
        RxAndroidPlugins.reset();
        database.close();
    }

    @Test
    public void seedListIsStoredAndSavedTranslationIsLookedUpByKey() {
        // Work scheduled on the Android main thread runs at once on the calling thread, so
        // blockingGet and blockingAwait return with the result already in place.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        database = Room.databaseBuilder(context, AppDatabase.class, "smartpixelator_db").build();
        LanguageRepository repository = LanguageRepositoryFactory.newInstance(
                new Prefs(context.getSharedPreferences("test_prefs", Context.MODE_PRIVATE)),
                new Retrofit.Builder().baseUrl("http://127.0.0.1/").build());
        LanguageRepositoryInjector.injectDatabase(repository, database);

        assertFalse(repository.hasLanguages().blockingGet());
        repository.seedLanguagesAsync().blockingAwait();
        assertTrue(repository.hasLanguages().blockingGet());
        LanguageList languages = repository.getLanguages().blockingGet();
        assertEquals(0, languages.version);
        assertEquals("en", languages.languageList.get(0).getLanguageCode());
        assertEquals("English", repository.loadCurrentLanguage().blockingGet().getLanguageName());

        LocalizedStrings strings = new LocalizedStrings();
        strings.sign_in = "Anmelden";
        // Room refuses queries on the main thread unless allowMainThreadQueries is set, and this
        // database lacks it. The direct DAO write is therefore moved onto the io scheduler and
        // awaited.
        Completable.fromAction(() -> database.getLanguageDao().update(new TranslationInfo("de", 7, strings)))
                .subscribeOn(Schedulers.io()).blockingAwait();
        // German is made current even though the seeded list does not hold it; the last assertion
        // relies on that gap.
        repository.setCurrentLanguage(new com.obvira.smartpixelator.domain.model.Language("Deutsch", "de", "deu", false));
        assertTrue(repository.hasTranslation("de").blockingGet());
        assertFalse(repository.hasTranslation("fr").blockingGet());

        TranslationManager translations = new TranslationManager(context, repository);
        translations.loadTranslation(true).blockingAwait();
        // Version 7 is the one written above, which shows loadTranslation read the row stored
        // under the current language's key, de.
        assertEquals(Integer.valueOf(7), translations.getTranslation().version);
        assertEquals("Anmelden", translations.getTranslatedString("sign_in"));
        // a key the translation leaves empty, and one it does not know, fall back to the key
        assertEquals("acc_email", translations.getTranslatedString("acc_email"));
        assertEquals("no_such_key", translations.getTranslatedString("no_such_key"));
        // the current language is not in the stored list, so English stands in
        assertEquals("en", repository.loadCurrentLanguage().blockingGet().getLanguageCode());
    }
}
