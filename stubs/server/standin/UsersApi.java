// Part of the stand-in server (StandInServer): the users API (https://api.users.example), a
// sign-in service that is not rebuilt: accounts, tokens and devices kept in memory. Users are
// answered in the entity-map form that the app reads ({uid: {"_entity_type": "User", ...}}); a
// "user map" holds it under "user", with "user_uid" (and "token" when one is issued) at the root.
package standin;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UsersApi implements Exchange.Api {
    /** The uid of the PrivacyLevel entity type, whose all_entities are the privacy levels. */
    static final String PRIVACY_LEVEL_TYPE = "eaff9008-436f-11e6-8ab8-XbISEfTEYvmxKcxkh49L8TnP";
    /** The privacy levels the server knows, by fema_privacy_id. */
    public static final Map<String, String> PRIVACY_LEVELS = new LinkedHashMap<>();
    static final String[] PRIVACY_FIELDS = {"email_privacy", "name_privacy", "birthdate_privacy", "sex_privacy", "facebook_id_privacy", "twitter_id_privacy"};
    static final Map<String, String> SEX_UIDS = new LinkedHashMap<>();
    static final Map<String, String> EXTERNAL_ACCOUNT_TYPES = new LinkedHashMap<>();
    static final List<String> COMMON_PASSWORDS = Arrays.asList("123456", "password", "12345678", "qwerty", "123456789", "12345", "111111", "1234567", "letmein", "iloveyou");

    static {
        PRIVACY_LEVELS.put("public", "d1b2a7c4-5e6f-11e6-8ab8-PrivacyPublicLevel000001");
        PRIVACY_LEVELS.put("friends", "d1b2a7c4-5e6f-11e6-8ab8-PrivacyFriendsLevel00001");
        PRIVACY_LEVELS.put("private", "d1b2a7c4-5e6f-11e6-8ab8-PrivacyPrivateLevel00001");
        SEX_UIDS.put("male", "2b6cb4c6-387c-11e6-9853-bvdFAuugVL0r6mRj9NG4Qh6G");
        SEX_UIDS.put("female", "2b6cabf6-387c-11e6-9853-ioj2rzF4U5lRkEn73lSqffAe");
        SEX_UIDS.put("other", "ba707a84-7b3a-11e6-b06d-cc7XA5kLHFDDFQFlxISGmwCz");
        EXTERNAL_ACCOUNT_TYPES.put("trakttv", "7d053c2f-49a0-11e6-8ab8-lRlMIFAx6Tuy0vUTj54xOvIZ");
        EXTERNAL_ACCOUNT_TYPES.put("plex", "0ac58c13-a2b5-11e6-bece-7VzHHP1hIFAx7ZMuKhPnZHWd");
    }

    /** One account as the server holds it. */
    public static final class Account {
        public final String uid;
        public final String personUid;
        public final String birthdateUid = newUid();
        public String username;
        public String email;
        public String password;
        public String name;
        /** "male", "female", "other" or null. */
        public String sex;
        /** The birthdate parts sent (day and month may be null), or null year for none. */
        public Integer birthYear, birthMonth, birthDay;
        public boolean promotionalEmails;
        public boolean emailVerified;
        /** Set only by a test's own call: the account is an admin (it sees the app's developer options). */
        public boolean admin;
        public final long registrationTime = System.currentTimeMillis() / 1000;
        /** Privacy level id (a PRIVACY_LEVELS key) by field, e.g. "email_privacy" → "private". */
        public final Map<String, String> privacy = new LinkedHashMap<>();
        /** The last avatar sent (JPEG bytes), or null. */
        public byte[] avatar;
        public String avatarUid;
        /** The devices that used this account, by device id. */
        public final Map<String, Device> devices = new LinkedHashMap<>();
        /** The linked external accounts, by aggregation uid. */
        public final Map<String, ExternalAccount> externalAccounts = new LinkedHashMap<>();
        public final List<String> services = new ArrayList<>();

        Account(String uid, String personUid) {
            this.uid = uid;
            this.personUid = personUid;
            for (String field : PRIVACY_FIELDS) privacy.put(field, "private");
        }
    }

    /** A device of an account, from the device headers that the app sends. */
    public static final class Device {
        public final String aggregationUid;
        public final String userDeviceUid;
        public final String deviceUid;
        public final String deviceId;
        public String name, codename, type, osName, osVersion;
        public long lastUsed;

        Device(String deviceId) {
            this.deviceId = deviceId;
            this.aggregationUid = newUid();
            this.userDeviceUid = newUid();
            this.deviceUid = newUid();
        }
    }

    /** An external account linked to an account (Trakt, Plex). */
    public static final class ExternalAccount {
        public final String aggregationUid = newUid();
        public final String type;
        public final String identifier;
        public final long firstLogin = System.currentTimeMillis() / 1000;
        public int syncRequests;

        ExternalAccount(String type, String identifier) {
            this.type = type;
            this.identifier = identifier;
        }
    }

    /** Every account by uid. */
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Every valid login token → the uid of its user. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The device id each token was issued to. */
    public final Map<String, String> tokenDevices = new ConcurrentHashMap<>();
    /** The e-mail verification tokens issued (as if e-mailed) → uid. */
    public final Map<String, String> verificationTokens = new ConcurrentHashMap<>();
    /** The password reset tokens issued (as if e-mailed) → uid. */
    public final Map<String, String> resetTokens = new ConcurrentHashMap<>();
    /** The newsletter ids engaged, in order. */
    public final List<String> newsletterEngagements = new ArrayList<>();

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ALNUM = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /** A server uid: 48 characters, as the app's Entity.isUidString expects. */
    static String newUid() {
        StringBuilder uid = new StringBuilder(String.format(Locale.ROOT, "%08x-%04x-11e6-%04x-", RANDOM.nextInt(), RANDOM.nextInt(0x10000), RANDOM.nextInt(0x10000)));
        while (uid.length() < 48) uid.append(ALNUM.charAt(RANDOM.nextInt(ALNUM.length())));
        return uid.toString();
    }

    static String newToken() {
        StringBuilder token = new StringBuilder();
        while (token.length() < 40) token.append(ALNUM.charAt(RANDOM.nextInt(ALNUM.length())));
        return token.toString();
    }

    /** Creates an account on the server as sign_up does (for tests that start with one). */
    public synchronized Account createAccount(String username, String email, String password) {
        Account account = new Account(newUid(), newUid());
        account.username = username;
        account.email = email;
        account.password = password;
        accounts.put(account.uid, account);
        return account;
    }

    /** Creates an account under a uid that the app's code names (the screenshot mode's demo user). */
    public synchronized Account createAccount(String uid, String username, String email, String password) {
        Account account = new Account(uid, newUid());
        account.username = username;
        account.email = email;
        account.password = password;
        accounts.put(uid, account);
        return account;
    }

    /** Issues a login token for the account, as login does from the given device (may be null). */
    public String issueToken(Account account, String deviceId) {
        String token = newToken();
        tokens.put(token, account.uid);
        if (deviceId != null) tokenDevices.put(token, deviceId);
        return token;
    }

    /** Records a device that used the account elsewhere (for tests that start with one). */
    public Device addDevice(Account account, String deviceId, String name) {
        Device device = new Device(deviceId);
        device.name = name;
        device.lastUsed = System.currentTimeMillis() / 1000;
        synchronized (account) {
            account.devices.put(deviceId, device);
        }
        return device;
    }

    /** The valid tokens of a user. */
    public List<String> tokensOf(String uid) {
        List<String> result = new ArrayList<>();
        tokens.forEach((token, owner) -> {
            if (owner.equals(uid)) result.add(token);
        });
        return result;
    }

    /** The account whose username, e-mail or uid is the given login; null when none. */
    public Account findAccount(String login) {
        if (login == null) return null;
        Account byUid = accounts.get(login);
        if (byUid != null) return byUid;
        for (Account account : accounts.values()) {
            if (login.equalsIgnoreCase(account.username) || login.equalsIgnoreCase(account.email)) return account;
        }
        return null;
    }

    /** The uid of the user whose token the request carries (Fema-Login-Token). */
    public String userUid(Exchange request) throws Exchange.ApiError {
        return tokenAccount(request).uid;
    }

    Account tokenAccount(Exchange request) throws Exchange.ApiError {
        String token = request.header("Fema-Login-Token");
        String uid = token == null ? null : tokens.get(token);
        Account account = uid == null ? null : accounts.get(uid);
        if (account == null) throw new Exchange.ApiError(401, "InvalidLoginToken", "Invalid login token");
        String deviceId = tokenDevices.get(token);
        if (deviceId != null && !account.devices.containsKey(deviceId)) {
            throw new Exchange.ApiError(401, "RevokedDevice", "This device was disconnected");
        }
        request.responseHeaders.put("Fema-User-Uid", account.uid);
        seeDevice(account, request);
        return account;
    }

    /** The account whose login (Fema-Login) and password (Fema-Password) the request carries. */
    Account passwordAccount(Exchange request) throws Exchange.ApiError {
        String login = request.header("Fema-Login");
        String password = request.header("Fema-Password");
        if (login == null || login.isEmpty()) throw new Exchange.ApiError(400, "InvalidLogin", "Missing login");
        Account account = findAccount(login);
        if (account == null) throw new Exchange.ApiError(401, "WrongLogin", "No user with this login");
        if (password == null || !password.equals(account.password)) throw new Exchange.ApiError(401, "WrongPassword", "Wrong password");
        request.responseHeaders.put("Fema-User-Uid", account.uid);
        seeDevice(account, request);
        return account;
    }

    /** Records the device that the request's device headers name, for the account. */
    void seeDevice(Account account, Exchange request) {
        String deviceId = request.header("Fema-Device-Id");
        if (deviceId == null) return;
        synchronized (account) {
            Device device = account.devices.get(deviceId);
            if (device == null) {
                device = new Device(deviceId);
                device.name = request.header("Fema-Device-Name");
                account.devices.put(deviceId, device);
            }
            device.codename = request.header("Fema-Device-Codename");
            device.type = request.header("Fema-Device-Type");
            device.osName = request.header("Fema-Os-Name");
            device.osVersion = request.header("Fema-Os-Version");
            device.lastUsed = System.currentTimeMillis() / 1000;
        }
    }

    @Override
    public Object answer(Exchange request) throws Exception {
        switch (request.path) {
            case "login": {
                Account account = passwordAccount(request);
                return userMap(account, issueToken(account, request.header("Fema-Device-Id")));
            }
            case "sign_up":
                return signUp(request);
            case "email/is_available":
                return findByEmail(request.param("email")) == null;
            case "username/is_available":
                return findByUsername(request.param("username")) == null;
            case "password/stats":
                return passwordStats(request.param("password") == null ? "" : request.param("password"));
            case "password/request_reset": {
                Account account = findAccount(request.param("login"));
                if (account == null) return false;
                resetTokens.put(newToken(), account.uid);
                return true;
            }
            case "user/password/reset": {
                String uid = request.param("token") == null ? null : resetTokens.get(request.param("token"));
                Account account = uid == null ? null : accounts.get(uid);
                if (account == null) throw new Exchange.ApiError(400, "InvalidResetPasswordToken", "Invalid reset password token");
                String newPassword = checkPassword(request.param("new_password"));
                resetTokens.remove(request.param("token"));
                account.password = newPassword;
                if ("true".equals(request.param("invalidate_tokens"))) tokens.values().removeIf(account.uid::equals);
                request.responseHeaders.put("Fema-User-Uid", account.uid);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("user_uid", account.uid);
                result.put("token", issueToken(account, request.header("Fema-Device-Id")));
                return result;
            }
            case "user/password/change": {
                Account account = passwordAccount(request);
                account.password = checkPassword(request.param("new_password"));
                if ("true".equals(request.param("invalidate_tokens"))) tokens.values().removeIf(account.uid::equals);
                return issueToken(account, request.header("Fema-Device-Id"));
            }
            case "user/get": {
                Account viewer = tokenAccount(request);
                String uid = request.param("user") == null ? viewer.uid : request.param("user");
                Account account = accounts.get(uid);
                if (account == null) throw new Exchange.ApiError(404, "UserDeleted", "No such user");
                return entityMap(account, viewer);
            }
            case "user/update":
                return update(tokenAccount(request), request);
            case "user/delete": {
                Account account = passwordAccount(request);
                accounts.remove(account.uid);
                tokens.values().removeIf(account.uid::equals);
                verificationTokens.values().removeIf(account.uid::equals);
                resetTokens.values().removeIf(account.uid::equals);
                return true;
            }
            case "user/username/can_change":
                tokenAccount(request);
                return true;
            case "user/email/can_change":
                tokenAccount(request);
                return true;
            case "user/email/send_verification": {
                Account account = tokenAccount(request);
                if (account.emailVerified) throw new Exchange.ApiError(400, "EmailAlreadyVerified", "The e-mail is already verified");
                verificationTokens.put(newToken(), account.uid);
                return true;
            }
            case "user/email/verify": {
                String uid = request.param("token") == null ? null : verificationTokens.get(request.param("token"));
                Account account = uid == null ? null : accounts.get(uid);
                if (account == null) throw new Exchange.ApiError(400, "InvalidVerifyEmailToken", "Invalid verification token");
                verificationTokens.remove(request.param("token"));
                account.emailVerified = true;
                request.responseHeaders.put("Fema-User-Uid", account.uid);
                return userMap(account, null);
            }
            case "user/device/change_name": {
                Account account = tokenAccount(request);
                device(account, request).name = request.param("new_name");
                return entityMap(account, account);
            }
            case "user/device/delete": {
                Account account = tokenAccount(request);
                Device device = device(account, request);
                account.devices.remove(device.deviceId);
                tokenDevices.forEach((token, deviceId) -> {
                    if (deviceId.equals(device.deviceId) && account.uid.equals(tokens.get(token))) tokens.remove(token);
                });
                return userMap(account, null);
            }
            case "user/external_account/trakt/request_sync": {
                Account account = tokenAccount(request);
                ExternalAccount external = account.externalAccounts.get(request.param("account"));
                if (external == null) throw new Exchange.ApiError(404, null, "No such external account");
                external.syncRequests++;
                return userMap(account, null);
            }
            case "user/external_account/plex/connect": {
                Account account = tokenAccount(request);
                String login = request.param("login");
                if (login == null || login.isEmpty() || request.param("password") == null || request.param("password").isEmpty()) {
                    throw new Exchange.ApiError(401, "PlexLogin", "Wrong Plex login");
                }
                ExternalAccount external = new ExternalAccount("plex", login);
                account.externalAccounts.put(external.aggregationUid, external);
                return userMap(account, null);
            }
            case "user/external_account/delete": {
                Account account = tokenAccount(request);
                if (account.externalAccounts.remove(request.param("user_external_account_aggregation")) == null) {
                    throw new Exchange.ApiError(404, null, "No such external account");
                }
                return userMap(account, null);
            }
            case "tos/get": {
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("generic", "Terms of Service. By using the services you agree to these terms.");
                Map<String, Object> services = new LinkedHashMap<>();
                for (String service : request.list("services")) services.put(service, "Terms of Service of " + service + ".");
                result.put("services", services);
                return result;
            }
            case "newsletter/engage": {
                String id = request.param("id");
                if (id == null || id.isEmpty()) return false;
                synchronized (newsletterEngagements) {
                    newsletterEngagements.add(id);
                }
                return true;
            }
            default:
                throw new Exchange.ApiError(404, null, "No such call: " + request.path);
        }
    }

    Account findByEmail(String email) {
        for (Account account : accounts.values()) if (email != null && email.equalsIgnoreCase(account.email)) return account;
        return null;
    }

    Account findByUsername(String username) {
        for (Account account : accounts.values()) if (username != null && username.equalsIgnoreCase(account.username)) return account;
        return null;
    }

    static String checkPassword(String password) throws Exchange.ApiError {
        if (password == null || password.length() < 6) throw new Exchange.ApiError(400, "InvalidPassword", "The password is too short");
        return password;
    }

    synchronized Object signUp(Exchange request) throws Exchange.ApiError {
        String username = request.param("user_info", "username");
        String email = request.param("user_info", "email");
        if (username == null || !username.matches("[A-Za-z0-9_.]{3,30}")) throw new Exchange.ApiError(400, "InvalidUsername", "Invalid username");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Exchange.ApiError(400, "InvalidEmail", "Invalid e-mail");
        if (findByUsername(username) != null) throw new Exchange.ApiError(400, "UsernameTaken", "The username is taken");
        if (findByEmail(email) != null) throw new Exchange.ApiError(400, "EmailTaken", "The e-mail is taken");
        String password = checkPassword(request.param("password"));
        Account account = new Account(newUid(), newUid());
        account.username = username;
        account.email = email;
        account.password = password;
        applyInfo(account, request, "user_info");
        if (account.birthYear != null && java.time.Year.now().getValue() - account.birthYear < 13) {
            throw new Exchange.ApiError(400, "TooYoung", "Too young");
        }
        if (request.param("service") != null) account.services.add(request.param("service"));
        accounts.put(account.uid, account);
        request.responseHeaders.put("Fema-User-Uid", account.uid);
        seeDevice(account, request);
        return userMap(account, issueToken(account, request.header("Fema-Device-Id")));
    }

    /** Applies the optional fields of a user_info / new_user_info param. */
    static void applyInfo(Account account, Exchange request, String param) {
        if (request.value(param, "name") != null) account.name = emptyToNull(request.param(param, "name"));
        if (request.value(param, "sex") != null) {
            String sex = emptyToNull(request.param(param, "sex"));
            account.sex = sex == null || SEX_UIDS.containsKey(sex) ? sex : account.sex;
        }
        Object birthdate = request.value(param, "birthdate");
        if (birthdate instanceof Map) {
            account.birthYear = toInt(request.param(param, "birthdate", "year"));
            account.birthMonth = toInt(request.param(param, "birthdate", "month"));
            account.birthDay = toInt(request.param(param, "birthdate", "day"));
        } else if (birthdate != null) {
            account.birthYear = account.birthMonth = account.birthDay = null;
        }
        if (request.param(param, "promotional_emails") != null) account.promotionalEmails = "true".equals(request.param(param, "promotional_emails"));
        for (String field : PRIVACY_FIELDS) {
            String level = request.param(param, field);
            if (level != null && PRIVACY_LEVELS.containsKey(level)) account.privacy.put(field, level);
        }
    }

    synchronized Object update(Account account, Exchange request) throws Exchange.ApiError {
        String username = request.param("new_user_info", "username");
        if (username != null && !username.equalsIgnoreCase(account.username)) {
            if (!username.matches("[A-Za-z0-9_.]{3,30}")) throw new Exchange.ApiError(400, "InvalidUsername", "Invalid username");
            if (findByUsername(username) != null) throw new Exchange.ApiError(400, "UsernameTaken", "The username is taken");
        }
        String email = request.param("new_user_info", "email");
        if (email != null && !email.equalsIgnoreCase(account.email)) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Exchange.ApiError(400, "InvalidEmail", "Invalid e-mail");
            if (findByEmail(email) != null) throw new Exchange.ApiError(400, "EmailTaken", "The e-mail is taken");
        }
        if (username != null) account.username = username;
        if (email != null && !email.equalsIgnoreCase(account.email)) {
            account.email = email;
            account.emailVerified = false;
        }
        applyInfo(account, request, "new_user_info");
        if (request.files.containsKey("new_avatar")) {
            account.avatar = request.files.get("new_avatar");
            account.avatarUid = newUid();
        } else if ("remove".equals(request.param("new_avatar"))) {
            account.avatar = null;
            account.avatarUid = null;
        }
        return userMap(account, null);
    }

    Device device(Account account, Exchange request) throws Exchange.ApiError {
        String deviceId = request.param("device_id");
        String aggregation = request.param("user_device_aggregation");
        for (Device device : account.devices.values()) {
            if (device.deviceId.equals(deviceId) || device.aggregationUid.equals(aggregation)) return device;
        }
        throw new Exchange.ApiError(404, "WrongDevice", "No such device");
    }

    static Integer toInt(String value) {
        try {
            return value == null || value.isEmpty() ? null : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String emptyToNull(String value) {
        return value == null || value.isEmpty() ? null : value;
    }

    /** password/stats: the strength of the password, computed from its characters. */
    static Map<String, Object> passwordStats(String password) {
        int length = password.length();
        int sequence = 0, repeated = 0;
        for (int i = 1; i < length; i++) {
            int step = password.charAt(i) - password.charAt(i - 1);
            if (step == 1 || step == -1) sequence++;
            if (step == 0) repeated++;
        }
        boolean lower = password.matches(".*[a-z].*"), upper = password.matches(".*[A-Z].*"), digit = password.matches(".*[0-9].*"), other = password.matches(".*[^A-Za-z0-9].*");
        int charsetCount = (lower ? 1 : 0) + (upper ? 1 : 0) + (digit ? 1 : 0) + (other ? 1 : 0);
        int charsetSize = (lower ? 26 : 0) + (upper ? 26 : 0) + (digit ? 10 : 0) + (other ? 33 : 0);
        double timeToBruteforce = Math.pow(Math.max(charsetSize, 1), length) / 1e10;
        int commonRank = COMMON_PASSWORDS.indexOf(password.toLowerCase(Locale.ROOT));
        List<String> warnings = new ArrayList<>();
        if (commonRank >= 0) warnings.add("CommonPassword");
        if (length < 8) warnings.add("LowLength");
        if (length > 1 && repeated * 2 >= length) warnings.add("RepeatedChars");
        if (length > 1 && sequence * 2 >= length) warnings.add("Sequence");
        if (charsetCount < 2) warnings.add("SmallCharset");
        double score = commonRank >= 0 ? 0 : Math.min(1, Math.log10(1 + timeToBruteforce) / 10) * (1 - 0.15 * warnings.size());
        Map<String, Object> stats = new LinkedHashMap<>();
        stats.put("sequence_chars_count", sequence);
        stats.put("sequence_chars_ratio", length == 0 ? 0.0 : (double) sequence / length);
        stats.put("repeated_chars_count", repeated);
        stats.put("repeated_chars_ratio", length == 0 ? 0.0 : (double) repeated / length);
        stats.put("charset_count", charsetCount);
        stats.put("charset_weighted_ratio", charsetSize / 95.0);
        stats.put("time_to_bruteforce", timeToBruteforce);
        if (commonRank >= 0) stats.put("common_password_rank", commonRank + 1);
        stats.put("warnings", warnings);
        stats.put("final_score", Math.max(0, score));
        return stats;
    }

    /** The user map: {"user": {uid: {...}}, "user_uid": uid, "token": token (when issued)}. */
    public Map<String, Object> userMap(Account account, String token) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("user", entityMap(account, account));
        result.put("user_uid", account.uid);
        if (token != null) result.put("token", token);
        return result;
    }

    /** The entity map of one user, as the viewer may see it. */
    public Map<String, Object> entityMap(Account account, Account viewer) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(account.uid, userEntity(account, viewer));
        return map;
    }

    static Map<String, Object> entity(String type, String uid) {
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("_entity_type", type);
        entity.put("fema_uid", uid);
        return entity;
    }

    /** The linked external account of the aggregation uid, as the entities API answers it (null if none). */
    public org.json.JSONObject externalAccountEntity(String aggregationUid) {
        for (Account account : accounts.values()) {
            ExternalAccount external = account.externalAccounts.get(aggregationUid);
            if (external != null) return new org.json.JSONObject(externalEntity(account, external));
        }
        return null;
    }

    /** The device (the hardware: name, codename) of the uid, as the entities API answers it (null if none). */
    public org.json.JSONObject deviceEntity(String deviceUid) {
        for (Account account : accounts.values()) {
            synchronized (account) {
                for (Device device : account.devices.values()) {
                    if (device.deviceUid.equals(deviceUid)) return new org.json.JSONObject((Map<?, ?>) ((Map<?, ?>) deviceEntity(account, device).get("user_device")).get("device"));
                }
            }
        }
        return null;
    }

    /** The User entity with the attributes that the viewer may see (all of them for the user itself). */
    public synchronized Map<String, Object> userEntity(Account account, Account viewer) {
        boolean self = viewer != null && viewer.uid.equals(account.uid);
        Map<String, Object> user = entity("User", account.uid);
        user.put("username", account.username);
        user.put("karma", 0);
        user.put("registration_time", String.valueOf(account.registrationTime));
        List<String> hidden = new ArrayList<>();
        if (self || "public".equals(account.privacy.get("email_privacy"))) user.put("email", account.email);
        else hidden.add("email");
        if (self) {
            user.put("is_email_verified", account.emailVerified);
            user.put("promotional_emails", account.promotionalEmails);
            user.put("is_admin", account.admin);
            user.put("debug", false);
            for (String field : PRIVACY_FIELDS) user.put(field, privacyLevel(account.privacy.get(field)));
        }
        Map<String, Object> person = entity("Person", account.personUid);
        if (self || "public".equals(account.privacy.get("name_privacy"))) person.put("name", account.name);
        if (account.sex != null && (self || "public".equals(account.privacy.get("sex_privacy")))) {
            Map<String, Object> sex = entity("Sex", SEX_UIDS.get(account.sex));
            sex.put("ids", java.util.Collections.singletonMap("fema_sex_id", account.sex));
            person.put("sex", sex);
        } else if (self || "public".equals(account.privacy.get("sex_privacy"))) {
            person.put("sex", null);
        }
        if (account.birthYear != null && (self || "public".equals(account.privacy.get("birthdate_privacy")))) {
            person.put("birthdate", birthdate(account));
        } else if (self || "public".equals(account.privacy.get("birthdate_privacy"))) {
            person.put("birthdate", null);
        }
        user.put("person", person);
        user.put("avatar", account.avatarUid == null ? null : entity("Image", account.avatarUid));
        if (self) {
            List<Object> devices = new ArrayList<>();
            for (Device device : account.devices.values()) devices.add(deviceEntity(account, device));
            user.put("user_device_aggregations", devices);
            List<Object> externals = new ArrayList<>();
            for (ExternalAccount external : account.externalAccounts.values()) externals.add(externalEntity(account, external));
            user.put("user_external_account_aggregations", externals);
        }
        if (!hidden.isEmpty()) user.put("_unauthorized_attributes", hidden);
        return user;
    }

    static Map<String, Object> privacyLevel(String id) {
        Map<String, Object> level = entity("PrivacyLevel", PRIVACY_LEVELS.get(id));
        level.put("ids", java.util.Collections.singletonMap("fema_privacy_id", id));
        level.put("name", Character.toUpperCase(id.charAt(0)) + id.substring(1));
        return level;
    }

    /** The PrivacyLevel type (all_entities: the privacy levels) or one privacy level as an entity; null for another uid. */
    public JSONObject privacyEntity(String uid) {
        List<Object> all = new ArrayList<>();
        for (String id : PRIVACY_LEVELS.keySet()) {
            if (PRIVACY_LEVELS.get(id).equals(uid)) return new JSONObject(privacyLevel(id));
            all.add(privacyLevel(id));
        }
        if (!PRIVACY_LEVEL_TYPE.equals(uid)) return null;
        Map<String, Object> type = entity("EntityType", uid);
        type.put("all_entities", all);
        return new JSONObject(type);
    }

    static Map<String, Object> birthdate(Account account) {
        String precision = account.birthDay != null ? "5097f4e2-4466-11e7-9952-HHOwQ78CSTtpKznqgjQnX6nW"
                : account.birthMonth != null ? "50981bd6-4466-11e7-9952-MlYJjcgPoj1kYMxXfYdMlXDL"
                : "50982d19-4466-11e7-9952-sEMybyqBDM0nnPXHeE4T0S88";
        java.time.LocalDateTime dateTime = java.time.LocalDate.of(account.birthYear,
                account.birthMonth == null ? 1 : account.birthMonth, account.birthDay == null ? 1 : account.birthDay).atStartOfDay();
        Map<String, Object> date = entity("DateTime", account.birthdateUid);
        date.put("datetime", dateTime.toString() + ":00");
        date.put("precision", entity("TimePrecision", precision));
        long seconds = dateTime.toEpochSecond(java.time.ZoneOffset.UTC);
        date.put("utc_timestamp", String.valueOf(seconds));
        date.put("timestamp_for_ordering", String.valueOf(seconds));
        return date;
    }

    static Map<String, Object> deviceEntity(Account account, Device device) {
        Map<String, Object> aggregation = entity("UserDevice_Aggregation", device.aggregationUid);
        aggregation.put("name", device.name == null ? "" : device.name);
        aggregation.put("last_used", String.valueOf(device.lastUsed));
        Map<String, Object> userDevice = entity("UserDevice", device.userDeviceUid);
        userDevice.put("ids", java.util.Collections.singletonMap("device_id", device.deviceId));
        Map<String, Object> os = entity("OperativeSystem", "0436f428-435c-11e6-8ab8-" + padded(device.osName + device.osVersion));
        os.put("name", device.osName == null ? "" : device.osName);
        os.put("version", device.osVersion == null ? "" : device.osVersion);
        userDevice.put("operative_system", os);
        Map<String, Object> hardware = entity("Device", device.deviceUid);
        hardware.put("name", device.name == null ? "" : device.name);
        hardware.put("codename", device.codename == null ? "" : device.codename);
        userDevice.put("device", hardware);
        aggregation.put("user_device", userDevice);
        return aggregation;
    }

    static Map<String, Object> externalEntity(Account account, ExternalAccount external) {
        Map<String, Object> aggregation = entity("UserExternalAccount_Aggregation", external.aggregationUid);
        Map<String, Object> type = entity("ExternalAccountType", EXTERNAL_ACCOUNT_TYPES.get(external.type));
        type.put("ids", java.util.Collections.singletonMap("fema_external_account_type_id", external.type));
        aggregation.put("external_account_type", type);
        aggregation.put("first_login", String.valueOf(external.firstLogin));
        aggregation.put("is_login_ok", true);
        aggregation.put("account_identifier", external.identifier);
        aggregation.put("account_name", external.identifier);
        return aggregation;
    }

    /** 24 uid characters derived from the text (letters and digits only). */
    static String padded(String text) {
        StringBuilder result = new StringBuilder();
        for (char c : String.valueOf(text).toCharArray()) if (Character.isLetterOrDigit(c) && c < 128) result.append(c);
        while (result.length() < 24) result.append('0');
        return result.substring(0, 24);
    }
}
