/*
 * Drives LanguageRepository against the backend rule's server and a Room database. The steps are
 * seeding, fetching the language list, downloading one translation by code, and fetching a missing
 * one through getTranslation, each then read back from the database.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import com.obvira.smartpixelator.db.AppDatabase;
import com.obvira.smartpixelator.domain.model.LanguageList;
import com.obvira.smartpixelator.domain.model.TranslationInfo;

import network.BackendStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class LanguageDownloadTest {

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    private AppDatabase database;

    @After
    public void tearDown() {
        database.close();
    }

    @Test
    public void languageListAndTranslationsAreDownloadedAndStored() {
        Context context = RuntimeEnvironment.getApplication();
        // Unlike KidSyncTest, main-thread queries are not allowed here. Any Room query the
        // repository ran on the test's own thread would therefore fail.
        database = Room.databaseBuilder(context, AppDatabase.class, "smartpixelator_db").build();
        LanguageRepository repository = LanguageRepositoryFactory.newInstance(
                new Prefs(context.getSharedPreferences("test_prefs", Context.MODE_PRIVATE)), backend.retrofit);
        LanguageRepositoryInjector.injectDatabase(repository, database);

        // Seeding first puts a local list in place. After the download, the stored list holds two
        // languages, with de second.
        repository.seedLanguagesAsync().blockingAwait();
        LanguageList languages = repository.downloadLanguageList().blockingGet();
        assertEquals(1, languages.version);
        assertEquals("de", languages.languageList.get(1).getLanguageCode());
        assertEquals(2, repository.getLanguages().blockingGet().languageList.size());

        repository.downloadTranslation("de").blockingAwait();
        // The version and the translated string are read from the stored copy, so the check covers
        // both the download and the save.
        TranslationInfo german = repository.loadTranslationFromDb("de").blockingGet();
        assertEquals(Integer.valueOf(1), german.version);
        assertEquals("[de] Sign in", german.translation.sign_in);

        // with no stored copy, getTranslation asks for the whole translation and stores it
        repository.getTranslation("en").blockingAwait();
        assertTrue(repository.hasTranslation("en").blockingGet());
        assertEquals("Acc email", repository.loadTranslationFromDb("en").blockingGet().translation.acc_email);
    }
}
