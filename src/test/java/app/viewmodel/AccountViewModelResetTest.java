/*
 * Walks the password reset flow of AccountViewModel against the backend rule: requesting a code by
 * email, resending it, checking it, and setting a new password with it. Each step reports on its
 * own subject, which the test subscribes before starting. Failures are checked by the inner code
 * of the SmartDeviceException they carry. The code itself is read back from the backend log with a
 * pattern whose group captures the digits.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.common.Resource;
import app.repository.ApiRepositoryFactory;
import app.repository.LanguageRepositoryFactory;
import app.request.CreateUserRequests;
import app.request.LoginRequest;

import com.obvira.smartpixelator.domain.model.AccountForm;
import com.obvira.smartpixelator.domain.model.Kid;
import com.obvira.smartpixelator.domain.model.User;
import com.obvira.smartpixelator.domain.model.ValidableString;
import com.obvira.smartpixelator.domain.model.ValidableString.ValidationType;
import com.obvira.smartpixelator.exception.SmartDeviceException;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import network.BackendStandIn;
import network.KidApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import response.NullableBooleanResponse;
import response.UserIdResponse;

import storage.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AccountViewModelResetTest {

    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Before
    public void setUp() {
        // Inline schedulers make every request finish before the next line reads the subjects.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static int innerCode(Resource<?> result) {
        // The cast throws if the error is any other exception type, so an unexpected failure still
        // fails the test.
        return ((SmartDeviceException) result.getError()).getError().getInnerCode();
    }

    /**
     * A code request form holds only the email.
     */
    private static AccountForm emailForm(String email) {
        return new AccountForm.AccountFormBuilder(AccountForm.FormType.CODE_REQUEST)
                .withEmail(new ValidableString(email, ValidationType.IS_EMAIL)).build();
    }

    @Test
    public void resetCodeIsMailedCheckedAndSetsTheNewPassword() throws Exception {
        KidApi api = backend.retrofit.create(KidApi.class);
        Kid kid = new Kid(null, null, "Bo", "boy", 2015, 1, null, true);
        // Registered with password oldpass so the reset can be shown to replace it.
        String userId = api.createUser(CreateUserRequests.create(new User(null, "bo@example.org", "oldpass", false, "en",
                Collections.singletonList(kid), "Bo", "Berg", false))).blockingFirst().getCreateUserResponseData().getUserId();
        Context context = RuntimeEnvironment.getApplication();
        AccountViewModel viewModel = new AccountViewModel(context, ApiRepositoryFactory.newInstance(backend.retrofit),
                LanguageRepositoryFactory.newInstance(new Prefs(context.getSharedPreferences("test_prefs", Context.MODE_PRIVATE)), backend.retrofit));
        TestObserver<Resource<UserIdResponse>> codeMailed = viewModel.uploadResultSubject.test();
        TestObserver<Resource<UserIdResponse>> codeResent = viewModel.signInResultSubject.test();
        TestObserver<Resource<NullableBooleanResponse>> codeChecked = viewModel.verifyResultSubject.test();
        TestObserver<Resource<NullableBooleanResponse>> passwordSet = viewModel.resetResultSubject.test();

        viewModel.handleUploadRequest(emailForm("nobody@example.org"));
        assertEquals(825, innerCode(codeMailed.values().get(0)));
        viewModel.handleUploadRequest(emailForm("bo@example.org"));
        assertEquals(userId, codeMailed.values().get(1).getData().getUserId());
        // Group 1 of the pattern, the digits, is what comes back.
        String code = backend.lastInLog("bo@example.org: your password reset code is (\\d+)");
        // the resend mails the same code again
        viewModel.sendSignInRequest("bo@example.org");
        assertEquals(userId, codeResent.values().get(0).getData().getUserId());
        assertEquals(code, backend.lastInLog("bo@example.org: your password reset code is (\\d+)"));

        // Picks a code certain to differ from the mailed one: 000000, unless that is the real
        // code, then 000001.
        viewModel.requestPasswordReset(userId, code.equals("000000") ? "000001" : "000000");
        // A wrong code gives 811, and the correct one comes back true on the same subject as the
        // next value.
        assertEquals(811, innerCode(codeChecked.values().get(0)));
        viewModel.requestPasswordReset(userId, code);
        assertTrue(codeChecked.values().get(1).getData().getData());

        // The form carries the new password twice; the user id and the mailed code go alongside
        // it.
        viewModel.verifyAccount(new AccountForm.AccountFormBuilder(AccountForm.FormType.PASSWORD_RESET)
                .withPassword(new ValidableString("newpass", ValidationType.PASS_AT_LEAST_FIVE))
                .withPasswordCheck(new ValidableString("newpass", ValidationType.PASS_AT_LEAST_FIVE)).build(), userId, code);
        assertTrue(passwordSet.values().get(0).getData().getData());
        assertEquals(userId, api.login(new LoginRequest("bo@example.org", "newpass")).blockingFirst().getData().getUserId());
        // Login now works only with newpass; the old password gives 805, read by the backend
        // rule's own helper from the login stream.
        assertEquals(805, BackendStandIn.innerCode(api.login(new LoginRequest("bo@example.org", "oldpass"))));
        // the code is used up
        viewModel.requestPasswordReset(userId, code);
        // Checked again after the reset, the code that passed at index 1 now yields 702 at index
        // 2.
        assertEquals(702, innerCode(codeChecked.values().get(2)));
    }
}
