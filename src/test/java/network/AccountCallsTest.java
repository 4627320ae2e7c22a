package network;

import static network.BackendStandIn.innerCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.request.CreateUserRequests;

import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.TagId;
import com.obvira.smartpixelator.domain.model.User;

import java.util.Collections;

import okhttp3.Request;

import org.junit.Rule;
import org.junit.Test;

import request.RegisterRequest;

import response.CreateUserResponse;

/**
 * The account creation and activation calls, made as AccountViewModel2, KidProfileViewModel and
 * EmailVerificationViewModel make them (those view models are not in the build yet).
 */
public class AccountCallsTest {

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void accountIsCheckedCreatedWithItsKidAndActivatedByTheMailedLink() throws Exception {
        KidApi api = backend.retrofit.create(KidApi.class);
        Kid kid = new Kid(null, null, "Ana", "girl", 2016, 3, Collections.singletonList(new TagId(2)), true);
        User user = new User(null, "ana@example.org", "secret1", true, "en", Collections.singletonList(kid), "Mia", "Lee", false);

        assertTrue(api.register(new RegisterRequest("ana@example.org", "secret1")).blockingFirst().getData());
        CreateUserResponse created = api.createUser(CreateUserRequests.create(user)).blockingFirst();
        assertEquals(200, (int) created.getStatusCode());
        String userId = created.getCreateUserResponseData().getUserId();
        assertEquals(userId, created.getCreateUserResponseData().getKids().get(0).userId);
        assertEquals(2, (int) created.getCreateUserResponseData().getKids().get(0).tags.get(0).getId());

        assertFalse(api.checkActivation(userId).blockingFirst().getData());
        String link = backend.lastInLog("activate your account at (\\S+)");
        backend.client.newCall(new Request.Builder().url(link).build()).execute().close();
        assertTrue(api.checkActivation(userId).blockingFirst().getData());

        assertEquals(802, innerCode(api.register(new RegisterRequest("ana@example.org", "secret1"))));
        assertEquals(829, innerCode(api.register(new RegisterRequest("bo@example.org", "abc"))));
        assertEquals(805, innerCode(api.register(new RegisterRequest("bo.example.org", "secret1"))));
    }
}
