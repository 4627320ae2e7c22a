/*
 * Stands in for the backend's data and mail (part of the backend stand-in, see BackendServer):
 * accounts, kid profiles, activation, password reset codes, mail opt-in, feedback, languages and
 * translations, all held in memory. The mail it would send (activation link, reset code) is
 * written to its log: stdout and an in-memory list.
 */
package stubs.server;

import com.obvira.smartpixelator.domain.model.LocalizedStrings;

import com.squareup.moshi.Json;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import stubs.server.BackendServer.ApiError;

public class BackendState {

    /** Inner codes of the error bodies, as the app's callers read them. */
    static final int NO_CODE_SENT = 702;
    static final int USER_EXISTS = 802;
    static final int DELETE_FAILED = 803;
    static final int UNKNOWN_USER = 804;
    static final int BAD_EMAIL_OR_PASSWORD = 805;
    static final int CODE_INVALID = 811;
    static final int CODE_EXPIRED = 812;
    static final int UNKNOWN_EMAIL = 825;
    static final int PASSWORD_TOO_SHORT = 829;
    static final int TOO_MANY_PROFILES = 831;

    static final int MIN_PASSWORD_LENGTH = 5;
    static final int MAX_KIDS = 4;
    static final long CODE_LIFETIME_MS = 15 * 60 * 1000L;

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final Supplier<String> baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private int languageListVersion = 1;
    private final List<Map<String, Object>> languages = new ArrayList<>();
    private final Map<String, Map<String, Object>> translations = new HashMap<>();

    BackendState(Supplier<String> baseUrl) {
        this.baseUrl = baseUrl;
        addLanguage("English", "en", "eng");
        addLanguage("Deutsch", "de", "deu");
    }

    /** Each line the server logs, in order. */
    public List<String> getLog() {
        return Collections.unmodifiableList(log);
    }

    void log(String line) {
        log.add(line);
        System.out.println(line);
    }

    // ---- languages and translations

    /**
     * A language with a version 1 translation of every LocalizedStrings key. The texts are
     * placeholders made from the keys (a translator's file would replace them).
     */
    private void addLanguage(String name, String code, String abbreviation) {
        Map<String, Object> language = new LinkedHashMap<>();
        language.put("languageName", name);
        language.put("languageCode", code);
        language.put("languageAbbreviation", abbreviation);
        language.put("isRightToLeft", false);
        languages.add(language);

        Map<String, Object> texts = new LinkedHashMap<>();
        for (Field field : LocalizedStrings.class.getDeclaredFields()) {
            Json json = field.getAnnotation(Json.class);
            if (json != null) {
                String words = json.name().replace('_', ' ').trim();
                texts.put(json.name(), (code.equals("en") ? "" : "[" + code + "] ")
                        + words.substring(0, 1).toUpperCase(Locale.ROOT) + words.substring(1));
            }
        }
        Map<String, Object> translation = new LinkedHashMap<>();
        translation.put("version", 1);
        translation.put("translations", texts);
        translations.put(code, translation);
    }

    /** The whole list with its version; the app stores what it gets, so it always gets all. */
    synchronized Map<String, Object> languages(int clientVersion) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("version", languageListVersion);
        data.put("languages", new ArrayList<>(languages));
        return data;
    }

    synchronized Map<String, Object> translation(String languageCode, int clientVersion) {
        Map<String, Object> translation = translations.get(languageCode);
        if (translation == null) {
            throw new ApiError(404, 404, "No translation", "Unknown language " + languageCode);
        }
        return translation;
    }

    // ---- accounts

    private static class Account {
        String userId;
        String email;
        String password;
        String firstName;
        String lastName;
        String language;
        Boolean optIndicator;
        boolean activated;
        String activationToken;
        List<Map<String, Object>> kids = new ArrayList<>();
        String resetCode;
        long resetCodeExpires;
    }

    /** KidApi.register: may an account be made with this email and password? */
    synchronized Boolean checkNewAccount(Map<String, Object> body) {
        checkEmailAndPassword(text(body, "email"), text(body, "password"));
        return true;
    }

    private void checkEmailAndPassword(String email, String password) {
        if (email == null || !EMAIL.matcher(email).matches()) {
            throw new ApiError(400, BAD_EMAIL_OR_PASSWORD, "Invalid email", email);
        }
        checkPassword(password);
        if (findByEmail(email) != null) {
            throw new ApiError(409, USER_EXISTS, "User already exists", email);
        }
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            throw new ApiError(400, PASSWORD_TOO_SHORT, "Password too short", "At least " + MIN_PASSWORD_LENGTH + " characters");
        }
    }

    /** KidApi.createUser: the account with its kids; mails the activation link. */
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> createUser(Map<String, Object> body) {
        String email = text(body, "email");
        checkEmailAndPassword(email, text(body, "password"));
        List<Map<String, Object>> kids = body.get("kids") == null ? new ArrayList<>() : (List<Map<String, Object>>) body.get("kids");
        if (kids.size() > MAX_KIDS) {
            throw new ApiError(403, TOO_MANY_PROFILES, "Too many profiles", "At most " + MAX_KIDS);
        }
        Account account = new Account();
        account.userId = UUID.randomUUID().toString();
        account.email = email.trim();
        account.password = text(body, "password");
        account.firstName = text(body, "firstName");
        account.lastName = text(body, "lastName");
        account.language = text(body, "language");
        account.optIndicator = (Boolean) body.get("optIndicator");
        account.activationToken = UUID.randomUUID().toString();
        for (Map<String, Object> kid : kids) {
            account.kids.add(kid(account.userId, UUID.randomUUID().toString(), kid));
        }
        accounts.put(account.userId, account);
        log("Account created: " + account.email + " (" + account.userId + ")");
        mailActivation(account);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", account.userId);
        data.put("kids", new ArrayList<>(account.kids));
        return data;
    }

    private void mailActivation(Account account) {
        log("MAIL to " + account.email + ": activate your account at " + baseUrl.get()
                + "mail/activate?token=" + account.activationToken);
    }

    /** The link of the activation mail. */
    synchronized String activate(String token) {
        for (Account account : accounts.values()) {
            if (account.activationToken.equals(token)) {
                account.activated = true;
                log("Account activated: " + account.email);
                return "Account " + account.email + " is activated.\n";
            }
        }
        return "Unknown activation link.\n";
    }

    synchronized Map<String, Object> login(Map<String, Object> body) {
        Account account = findByEmail(text(body, "email"));
        if (account == null || !account.password.equals(text(body, "password"))) {
            throw new ApiError(401, BAD_EMAIL_OR_PASSWORD, "Wrong email or password", text(body, "email"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", account.userId);
        data.put("firstName", account.firstName);
        data.put("lastName", account.lastName);
        data.put("email", account.email);
        data.put("language", account.language);
        data.put("optIndicator", account.optIndicator);
        data.put("activationStatus", account.activated);
        data.put("kids", new ArrayList<>(account.kids));
        return data;
    }

    synchronized Boolean isActivated(String userId) {
        return user(userId).activated;
    }

    synchronized Boolean resendActivation(Map<String, Object> body) {
        mailActivation(user(text(body, "userId")));
        return true;
    }

    synchronized Boolean changePassword(Map<String, Object> body) {
        Account account = user(text(body, "userId"));
        if (!account.password.equals(text(body, "password"))) {
            throw new ApiError(401, BAD_EMAIL_OR_PASSWORD, "Wrong password", account.email);
        }
        checkPassword(text(body, "newPassword"));
        account.password = text(body, "newPassword");
        return true;
    }

    synchronized Boolean deleteAccount(Map<String, Object> body) {
        Account account = accounts.get(text(body, "userId"));
        if (account == null) {
            throw new ApiError(404, DELETE_FAILED, "Account not deleted", "Unknown user " + text(body, "userId"));
        }
        if (!account.password.equals(text(body, "password"))) {
            throw new ApiError(401, BAD_EMAIL_OR_PASSWORD, "Wrong password", account.email);
        }
        accounts.remove(account.userId);
        log("Account deleted: " + account.email);
        return true;
    }

    synchronized Boolean feedback(Map<String, Object> body) {
        String email = text(body, "email");
        if (email == null || !EMAIL.matcher(email).matches()) {
            throw new ApiError(400, BAD_EMAIL_OR_PASSWORD, "Invalid email", email);
        }
        feedback.add(body);
        log("Feedback from " + text(body, "name") + " <" + email + ">: " + text(body, "subject") + ": " + text(body, "message"));
        return true;
    }

    synchronized Boolean setOptIn(Map<String, Object> body, boolean optIn) {
        user(text(body, "userId")).optIndicator = optIn;
        return true;
    }

    // ---- kids

    /** The kid as the API carries it, under the given ids. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> kid(String userId, String kidId, Map<String, Object> from) {
        Map<String, Object> kid = new LinkedHashMap<>();
        kid.put("userId", userId);
        kid.put("kidId", kidId);
        kid.put("name", from.get("name"));
        kid.put("gender", from.get("gender"));
        kid.put("yearOfBirth", number(from.get("yearOfBirth")));
        kid.put("avatarId", number(from.get("avatarId")));
        List<Map<String, Object>> tags = new ArrayList<>();
        if (from.get("tags") != null) {
            for (Map<String, Object> tag : (List<Map<String, Object>>) from.get("tags")) {
                tags.add(Collections.singletonMap("id", number(tag.get("id"))));
            }
        }
        kid.put("tags", tags);
        return kid;
    }

    synchronized String createKid(Map<String, Object> body) {
        Account account = user(text(body, "userId"));
        if (account.kids.size() >= MAX_KIDS) {
            throw new ApiError(403, TOO_MANY_PROFILES, "Too many profiles", "At most " + MAX_KIDS);
        }
        Map<String, Object> kid = kid(account.userId, UUID.randomUUID().toString(), body);
        account.kids.add(kid);
        return (String) kid.get("kidId");
    }

    synchronized Boolean updateKid(Map<String, Object> body) {
        Account account = user(text(body, "userId"));
        int index = kidIndex(account, text(body, "kidId"));
        account.kids.set(index, kid(account.userId, text(body, "kidId"), body));
        return true;
    }

    /** KidApi.sync: deletes the kid; an account keeps at least one kid, so the last one stays (false). */
    synchronized Boolean deleteKid(Map<String, Object> body) {
        Account account = user(text(body, "userId"));
        int index = kidIndex(account, text(body, "kidId"));
        if (account.kids.size() <= 1) {
            return false;
        }
        account.kids.remove(index);
        return true;
    }

    private static int kidIndex(Account account, String kidId) {
        for (int i = 0; i < account.kids.size(); i++) {
            if (account.kids.get(i).get("kidId").equals(kidId)) return i;
        }
        throw new ApiError(404, UNKNOWN_USER, "Unknown kid", kidId);
    }

    // ---- password reset

    /** KidApi.submitUser (a new code) and updateUser (the pending code again); data: the userId. */
    synchronized String mailResetCode(Map<String, Object> body, boolean resend) {
        Account account = findByEmail(text(body, "email"));
        if (account == null) {
            throw new ApiError(404, UNKNOWN_EMAIL, "Unknown email", text(body, "email"));
        }
        if (resend && account.resetCode == null) {
            throw new ApiError(409, NO_CODE_SENT, "No reset code was sent", account.email);
        }
        if (!resend) {
            account.resetCode = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        }
        account.resetCodeExpires = System.currentTimeMillis() + CODE_LIFETIME_MS;
        log("MAIL to " + account.email + ": your password reset code is " + account.resetCode);
        return account.userId;
    }

    synchronized Boolean checkResetCode(Map<String, Object> body) {
        checkCode(user(text(body, "userId")), text(body, "code"));
        return true;
    }

    synchronized Boolean resetPassword(Map<String, Object> body) {
        Account account = user(text(body, "userId"));
        checkCode(account, text(body, "code"));
        checkPassword(text(body, "newPassword"));
        account.password = text(body, "newPassword");
        account.resetCode = null;
        log("Password reset: " + account.email);
        return true;
    }

    private static void checkCode(Account account, String code) {
        if (account.resetCode == null) {
            throw new ApiError(409, NO_CODE_SENT, "No reset code was sent", account.email);
        }
        if (code == null || !account.resetCode.equals(code.trim())) {
            throw new ApiError(400, CODE_INVALID, "Code invalid", account.email);
        }
        if (System.currentTimeMillis() > account.resetCodeExpires) {
            throw new ApiError(410, CODE_EXPIRED, "Code expired", account.email);
        }
    }

    // ---- helpers

    private Account user(String userId) {
        Account account = userId == null ? null : accounts.get(userId);
        if (account == null) {
            throw new ApiError(404, UNKNOWN_USER, "Unknown user", userId);
        }
        return account;
    }

    private Account findByEmail(String email) {
        for (Account account : accounts.values()) {
            if (email != null && account.email.equalsIgnoreCase(email.trim())) return account;
        }
        return null;
    }

    private static String text(Map<String, Object> body, String key) {
        Object value = body.get(key);
        return value == null ? null : value.toString();
    }

    /** JSON numbers arrive as Double; the API's numbers are whole. */
    private static Integer number(Object value) {
        return value == null ? null : ((Number) value).intValue();
    }
}
