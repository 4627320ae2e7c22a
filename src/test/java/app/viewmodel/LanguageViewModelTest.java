/*
 * Checks that a language whose translation is already stored becomes current even though every
 * server request fails. The view model starts watching selections first. A translation for de is
 * then written to Room on an io thread. Selecting that language must finally reach
 * DOWNLOAD_FINISHED and set the locale.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.room.Room;

import com.obvira.smartpixelator.db.AppDatabase;
import com.obvira.smartpixelator.domain.model.Language;
import com.obvira.smartpixelator.domain.model.LocalizedStrings;
import com.obvira.smartpixelator.domain.model.TranslationInfo;

import app.repository.LanguageRepository;
import app.repository.LanguageRepositoryFactory;
import app.repository.LanguageRepositoryInjector;

import io.reactivex.Completable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class LanguageViewModelTest {
    private AppDatabase database;

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
        database.close();
    }

    @Test
    public void selectingAStoredLanguageMakesItCurrentWhenTheServerIsAway() {
        // Main-thread results are delivered at once, but io work stays on real threads, so the
        // final check waits with a timeout.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        database = Room.databaseBuilder(context, AppDatabase.class, "smartpixelator_db").build();
        // nothing listens on the loopback discard port, so every server call fails
        LanguageRepository repository = LanguageRepositoryFactory.newInstance(
                new Prefs(context.getSharedPreferences("test_prefs", Context.MODE_PRIVATE)),
                new Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(MoshiConverterFactory.create()).build());
        LanguageRepositoryInjector.injectDatabase(repository, database);
        LanguageViewModel viewModel = LanguageViewModelProvider.newInstance(repository);
        // This is awaited before the translation is written, so the selection watcher is already
        // in place.
        viewModel.observeLanguageSelection().blockingAwait();
        // Room rejects queries on the main thread unless they are allowed, and this test runs on
        // Robolectric's main thread, so the update goes through Schedulers.io.
        Completable.fromAction(() -> database.getLanguageDao().update(new TranslationInfo("de", 7, new LocalizedStrings())))
                .subscribeOn(Schedulers.io()).blockingAwait();

        viewModel.selectLanguage(new Language("Deutsch", "de", "deu", false));

        // The filter skips intermediate states, so only reaching DOWNLOAD_FINISHED within 20
        // seconds passes; a timeout fails the test.
        assertEquals(LanguageViewModel.DownloadState.DOWNLOAD_FINISHED, viewModel.downloadState
                .filter(state -> state == LanguageViewModel.DownloadState.DOWNLOAD_FINISHED)
                .timeout(20, TimeUnit.SECONDS).blockingFirst());
        assertEquals("de", viewModel.getCurrentLocale());
    }
}
