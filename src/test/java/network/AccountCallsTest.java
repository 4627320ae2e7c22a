package network;

import static network.BackendStandIn.innerCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.request.CreateUserRequests;

import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.TagId;
import com.obvira.smartpixelator.domain.model.User;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;

import request.RegisterRequest;

import response.CreateUserResponse;

/**
 * The account check and creation calls, made as AccountViewModel2 and KidProfileViewModel make
 * them (KidProfileViewModel is not in the build yet).
 */
public class AccountCallsTest {

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void accountIsCheckedAndCreatedWithItsKid() throws Exception {
        KidApi api = backend.retrofit.create(KidApi.class);
        Kid kid = new Kid(null, null, "Ana", "girl", 2016, 3, Collections.singletonList(new TagId(2)), true);
        User user = new User(null, "ana@example.org", "secret1", true, "en", Collections.singletonList(kid), "Mia", "Lee", false);

        assertTrue(api.register(new RegisterRequest("ana@example.org", "secret1")).blockingFirst().getData());
        CreateUserResponse created = api.createUser(CreateUserRequests.create(user)).blockingFirst();
        assertEquals(200, (int) created.getStatusCode());
        String userId = created.getCreateUserResponseData().getUserId();
        assertEquals(userId, created.getCreateUserResponseData().getKids().get(0).userId);
        assertEquals(2, (int) created.getCreateUserResponseData().getKids().get(0).tags.get(0).getId());

        assertEquals(802, innerCode(api.register(new RegisterRequest("ana@example.org", "secret1"))));
        assertEquals(829, innerCode(api.register(new RegisterRequest("bo@example.org", "abc"))));
        assertEquals(805, innerCode(api.register(new RegisterRequest("bo.example.org", "secret1"))));
    }
}
