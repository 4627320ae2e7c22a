package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static network.BackendStandIn.innerCode;

import app.request.CreateUserRequests;
import app.request.LoginRequest;

import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.TagId;
import com.obvira.smartpixelator.domain.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Rule;
import org.junit.Test;

import request.RegisterRequest;

import response.CreateUserResponse;
import response.UserData;


public class AccountCallsTest {

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void createUserWithKidThenSignIn() throws Exception {
        KidApi api = backend.retrofit.create(KidApi.class);
        List<Kid> kids = new ArrayList<>();
        kids.add(new Kid(null, null, "Ana", "girl", 2016, 3, Collections.singletonList(new TagId(2)), true));
        User user = new User(null, "ana@example.org", "secret1", true, "en", kids, "Mia", "Lee", false);

        assertTrue(api.register(new RegisterRequest("ana@example.org", "secret1")).blockingFirst().getData());
        CreateUserResponse created = api.createUser(CreateUserRequests.create(user)).blockingFirst();
        assertEquals(200, (int) created.getStatusCode());
        String kidId = created.getCreateUserResponseData().getKids().get(0).kidId;

        UserData signedIn = api.login(new LoginRequest("ana@example.org", "secret1")).blockingFirst().getData();
        assertEquals(created.getCreateUserResponseData().getUserId(), signedIn.getUserId());
        assertEquals(kidId, signedIn.getKids().get(0).kidId);
        assertEquals("Ana", signedIn.getKids().get(0).name);
        assertEquals(2, (int) signedIn.getKids().get(0).tags.get(0).getId());
        assertFalse(signedIn.isActivationStatus());

        // the activation link of the mail activates the account
        String link = backend.lastInLog("activate your account at (\\S+)");
        new OkHttpClient().newCall(new Request.Builder().url(link).build()).execute().close();
        assertTrue(api.checkActivation(signedIn.getUserId()).blockingFirst().getData());

        assertEquals(805, innerCode(api.login(new LoginRequest("ana@example.org", "wrong1"))));
        assertEquals(802, innerCode(api.register(new RegisterRequest("ana@example.org", "secret1"))));
        assertEquals(829, innerCode(api.register(new RegisterRequest("bo@example.org", "abc"))));
        assertEquals(805, innerCode(api.register(new RegisterRequest("bo.example.org", "secret1"))));
    }
}
