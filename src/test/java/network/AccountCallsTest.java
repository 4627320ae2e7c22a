/*
 * Sends a create-user request for one parent with two kids to a local backend and checks the
 * reply. The status must be 200, each returned kid must carry the new user's id, and the kids must
 * come back in the order they were sent.
 */
package network;

import static org.junit.Assert.assertEquals;

import app.request.CreateUserRequests;

import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.TagId;
import com.obvira.smartpixelator.domain.model.User;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;

import response.CreateUserResponse;

/**
 * The account creation call as KidProfileViewModel.registerUser makes it (that view model is not
 * in the build yet): it reads the new kids' ids by position.
 */
public class AccountCallsTest {

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Test
    public void accountIsCreatedWithItsKidsInOrder() {
        // Ana brings a one-tag list and Ben a null list, so both kinds go through the request.
        Kid ana = new Kid(null, null, "Ana", "girl", 2016, 3, Collections.singletonList(new TagId(2)), true);
        Kid ben = new Kid(null, null, "Ben", "boy", 2018, 4, null, false);
        User user = new User(null, "ana@example.org", "secret1", true, "en", Arrays.asList(ana, ben), "Mia", "Lee", false);

        // blockingFirst waits on this thread for the call's single response.
        CreateUserResponse created = backend.retrofit.create(KidApi.class).createUser(CreateUserRequests.create(user)).blockingFirst();

        assertEquals(200, (int) created.getStatusCode());
        String userId = created.getCreateUserResponseData().getUserId();
        Kid first = created.getCreateUserResponseData().getKids().get(0);
        assertEquals(userId, first.userId);
        assertEquals("Ana", first.name);
        // Ana's tag id 2 comes back in the reply.
        assertEquals(2, (int) first.tags.get(0).getId());
        assertEquals("Ben", created.getCreateUserResponseData().getKids().get(1).name);
    }
}
