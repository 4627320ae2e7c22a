package app.repository;

import static network.BackendStandIn.innerCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.request.CreateUserRequests;
import app.request.LoginRequest;

import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;

import java.util.Collections;

import network.BackendStandIn;
import network.KidApi;

import org.junit.Rule;
import org.junit.Test;

import request.ResetRequest;
import request.Session;
import request.VerifyRequest;

public class PasswordResetTest {

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void resetCodeIsMailedCheckedAndSetsTheNewPassword() throws Exception {
        KidApi api = backend.retrofit.create(KidApi.class);
        Kid kid = new Kid(null, null, "Bo", "boy", 2015, 1, null, true);
        String userId = api.createUser(CreateUserRequests.create(new User(null, "bo@example.org", "oldpass", false, "en",
                Collections.singletonList(kid), "Bo", "Berg", false))).blockingFirst().getCreateUserResponseData().getUserId();
        ApiRepository repository = ApiRepositoryFactory.newInstance(backend.retrofit);

        assertEquals(702, innerCode(repository.signIn(new Session("bo@example.org", "en"))));
        assertEquals(userId, repository.upload(new Session("bo@example.org", "en")).blockingFirst().getUserId());
        String code = backend.lastInLog("bo@example.org: your password reset code is (\\d+)");
        // the resend mails the same code again
        repository.signIn(new Session("bo@example.org", "en")).blockingFirst();
        assertEquals(code, backend.lastInLog("bo@example.org: your password reset code is (\\d+)"));

        String wrong = code.equals("000000") ? "000001" : "000000";
        assertEquals(811, innerCode(repository.requestReset(new ResetRequest(userId, wrong))));
        assertTrue(repository.requestReset(new ResetRequest(userId, code)).blockingFirst().getData());
        assertEquals(829, innerCode(repository.verify(new VerifyRequest(userId, code, "abc"))));
        assertTrue(repository.verify(new VerifyRequest(userId, code, "newpass")).blockingFirst().getData());

        assertEquals(userId, api.login(new LoginRequest("bo@example.org", "newpass")).blockingFirst().getData().getUserId());
        assertEquals(805, innerCode(api.login(new LoginRequest("bo@example.org", "oldpass"))));
        // the code is used up, and an unknown address gets no code
        assertEquals(702, innerCode(repository.requestReset(new ResetRequest(userId, code))));
        assertEquals(825, innerCode(repository.upload(new Session("nobody@example.org", "en"))));
    }
}
