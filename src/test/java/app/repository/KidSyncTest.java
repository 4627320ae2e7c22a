/*
 * Runs a kid deletion through the real PhotoRepository and a Room database, against the server
 * behind the backend rule. It builds an account with four kids over KidApi, stores two of them
 * locally, and syncs one deletion. The server count must then drop to three. After that kid is
 * also deleted locally, syncing the last stored kid must throw directly from syncKid.
 */
package app.repository;

import static network.BackendStandIn.innerCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;

import app.request.CreateKidRequests;
import app.request.CreateUserRequests;
import app.request.LoginRequest;

import com.obvira.smartpixelator.db.AppDatabase;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;
import com.obvira.smartpixelator.exception.ZeroKidsException;

import java.util.Arrays;
import java.util.Collections;

import network.BackendStandIn;
import network.KidApi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import response.KidsUserData;

import storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class KidSyncTest {

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    private AppDatabase database;

    @After
    public void tearDown() {
        database.close();
    }

    @Test
    public void kidIsDeletedOnTheServerWhileAnotherKidRemains() throws Exception {
        KidApi api = backend.retrofit.create(KidApi.class);
        // The user is created with one kid. The ids the server returns are copied back onto the
        // user and taken for the first kid, since later requests need them.
        User user = new User(null, "di@example.org", "secret1", true, "en",
                Collections.singletonList(new Kid(null, null, "Di", "girl", 2013, 4, null, true)), "Di", "Fox", false);
        KidsUserData created = api.createUser(CreateUserRequests.create(user)).blockingFirst().getCreateUserResponseData();
        user.setUserId(created.getUserId());
        Kid first = created.getKids().get(0);
        Kid second = new Kid(created.getUserId(), null, "Ed", "boy", 2016, 5, null, false);
        // The second kid's id is set from createKid's response, so the later sync and local delete
        // name the right profile.
        second.kidId = api.createKid(CreateKidRequests.create(user, second)).blockingFirst().getData();
        // Two more kids bring the account to four, so the next createKid is expected to fail with
        // inner code 831.
        api.createKid(CreateKidRequests.create(user, new Kid(null, null, "Flo", "girl", 2017, 6, null, false))).blockingFirst();
        api.createKid(CreateKidRequests.create(user, new Kid(null, null, "Gus", "boy", 2018, 7, null, false))).blockingFirst();
        // an account holds at most four profiles
        assertEquals(831, innerCode(api.createKid(CreateKidRequests.create(user, new Kid(null, null, "Hal", "boy", 2019, 8, null, false)))));

        Context context = RuntimeEnvironment.getApplication();
        UserPrefs userPrefs = new UserPrefs(new Prefs(context.getSharedPreferences("test_prefs", Context.MODE_PRIVATE)));
        // allowMainThreadQueries lets the blocking calls below reach Room on the test thread.
        // tearDown closes the database.
        database = Room.databaseBuilder(context, AppDatabase.class, "smartpixelator_db").allowMainThreadQueries().build();
        PhotoRepository repository = PhotoRepositoryFactory.newInstance(backend.retrofit, userPrefs, context);
        // The repository gets its database through the injector, not through the factory call
        // above.
        PhotoRepositoryInjector.injectDatabase(repository, database);
        repository.saveKidsAsync(Arrays.asList(first, second)).blockingAwait();

        // With two kids stored locally, syncKid reports true, and a fresh login then lists three
        // kids on the server.
        assertTrue(repository.syncKid(second).blockingFirst().getData());
        assertEquals(3, api.login(new LoginRequest("di@example.org", "secret1")).blockingFirst().getData().getKids().size());
        repository.deleteKidAsync(second).blockingAwait();
        // the app keeps its last kid and asks the server nothing
        assertThrows(ZeroKidsException.class, () -> repository.syncKid(first));
    }
}
