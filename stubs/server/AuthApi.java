// Part of the stand-in server: the Thor API's accounts and sessions for both programs: sign-up, login by e-mail,
// username or phone, logout, password reset and change.
// An account signed up here logs in with its own password; tokens are the session keys handed out here.
package server;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

class AuthApi {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{7,15}");
    private static final int MIN_PASSWORD = 8;

    static void register(StandInServer s) {
        s.on("POST", "thor/auth/registration/", AuthApi::registration);
        s.on("POST", "thor/auth/email_register/", AuthApi::emailRegister);
        s.on("POST", "thor/auth/login/", AuthApi::login);
        s.on("POST", "thor/auth/email_login/", AuthApi::login);
        s.on("POST", "thor/auth/vidgo_login/", AuthApi::vidgoLogin);
        s.on("POST", "thor/auth/app_logout/", AuthApi::appLogout);
        s.on("POST", "thor/auth/logout/", AuthApi::logout);
        s.on("POST", "thor/auth/password/reset/", AuthApi::resetPassword);
        s.on("POST", "thor/auth/password/change/", AuthApi::changePassword);
        s.on("POST", "thor/actions/", AuthApi::action);
        s.on("POST", "thor/phone/verification/", AuthApi::phoneSendCode);
        s.on("POST", "thor/phone/verification/token/", AuthApi::phoneCheckCode);
        s.on("POST", "thor/phone/register/", AuthApi::phoneRegister);
        s.on("POST", "thor/phone/login/", AuthApi::phoneLogin);
    }

    /** {key, user}: a new session for the account. */
    static JsonObject session(Req r, JsonObject rec) {
        return Req.obj("key", r.store().newToken(rec), "user", r.store().publicUser(rec));
    }

    ////
    //// Sign-up
    ////

    /** Django REST style, 400 with field errors. */
    private static Object registration(Req r) throws Exception {
        JsonObject b = r.json();
        String email = Req.str(b, "email"), username = Req.str(b, "username"), p1 = Req.str(b, "password1");
        Store st = r.store();
        synchronized (st) {
            if (email == null || !EMAIL.matcher(email).matches()) throw Req.fieldError(400, "email", "Enter a valid email address.");
            if (username == null || username.isBlank()) throw Req.fieldError(400, "username", "This field is required.");
            if (st.userBy("email", email) != null) throw Req.fieldError(400, "email", "A user is already registered with this e-mail address.");
            if (st.userBy("username", username) != null) throw Req.fieldError(400, "username", "A user with that username already exists.");
            if (p1 == null || p1.length() < MIN_PASSWORD) throw Req.fieldError(400, "password", "This password is too short. It must contain at least 8 characters.");
            if (!p1.equals(Req.str(b, "password2"))) throw Req.fieldError(400, "password", "The two password fields didn't match.");
            return Req.reply(201, session(r, st.addUser(username, email, p1)));
        }
    }

    /** Sign-up by e-mail (and the PPV sign-up, which sends only email and password): status codes carry the reason. */
    private static Object emailRegister(Req r) throws Exception {
        JsonObject b = r.json();
        String email = Req.str(b, "email"), username = Req.str(b, "username");
        String p1 = Req.str(b, "password1") != null ? Req.str(b, "password1") : Req.str(b, "password");
        String p2 = b.has("password2") ? Req.str(b, "password2") : p1;
        Store st = r.store();
        synchronized (st) {
            if (email == null || !EMAIL.matcher(email).matches() || p1 == null) throw Req.fail(400, Req.obj("detail", "Missing or invalid field."));
            if (username == null) username = email.substring(0, email.indexOf('@'));
            if (username.length() < 3 || username.length() > 30) throw Req.fail(400, Req.obj("detail", "Username length."));
            if (email.contains("+")) throw Req.fail(405, Req.obj("detail", "Plus sign in e-mail."));
            JsonObject existing = st.userBy("email", email);
            if (existing != null) {
                throw Req.fail(Req.isTrue(existing, "email_verified") ? 302 : 304, Req.obj("detail", "E-mail already registered."));
            }
            if (st.userBy("username", username) != null) throw Req.fail(409, Req.obj("detail", "Username taken."));
            if (p1.length() < MIN_PASSWORD || !p1.equals(p2)) throw Req.fail(417, Req.obj("detail", "Bad password."));
            JsonObject rec = st.addUser(username, email, p1);
            if (Req.str(b, "dob") != null) rec.addProperty("dob", Req.str(b, "dob"));
            return Req.reply(201, session(r, rec));
        }
    }

    ////
    //// Login and logout
    ////

    /** By e-mail or username and password. */
    private static Object login(Req r) throws Exception {
        JsonObject b = r.json();
        Store st = r.store();
        JsonObject rec = Req.str(b, "email") != null ? st.userBy("email", Req.str(b, "email")) : st.userBy("username", Req.str(b, "username"));
        if (rec == null || !st.checkPassword(rec, Req.str(b, "password"))) {
            throw Req.fieldError(400, "non_field_errors", "Unable to log in with provided credentials.");
        }
        if (rec.has("is_active") && !Req.isTrue(rec, "is_active")) throw Req.fail(403, Req.obj("detail", "User inactive or deleted."));
        if (!Req.isTrue(rec, "email_verified")) throw Req.fail(417, Req.obj("detail", "E-mail is not verified."));
        return session(r, rec);
    }

    /**
     * Login with the Vidgo account (the same e-mail and password); 402 while the account's subscription has
     * lapsed. The Vidgo session's plan lists the packages paid for: none here.
     */
    private static Object vidgoLogin(Req r) throws Exception {
        JsonObject b = r.json();
        Store st = r.store();
        JsonObject rec = st.userBy("email", Req.str(b, "email"));
        if (rec == null || !st.checkPassword(rec, Req.str(b, "password"))) throw Req.fail(401, Req.obj("detail", "Invalid e-mail or password."));
        if ("Expired".equalsIgnoreCase(Req.str(rec, "subscription_type"))) throw Req.fail(402, Req.obj("detail", "Subscription expired."));
        String key = st.newToken(rec);
        return Req.obj("key", key, "thor_token", key, "thor_user", st.publicUser(rec),
                "user", Req.obj("uid", rec.get("id").getAsString(), "email", Req.str(rec, "email"), "username", Req.str(rec, "username")),
                "session_data", Req.obj("session_key", key, "plan", ""));
    }

    /** Ends the session whose key is sent (a missing or unknown key changes nothing). */
    private static Object appLogout(Req r) throws Exception {
        String key = Req.str(r.json(), "session_key");
        if (key != null) r.store().dropToken(key);
        return Req.obj("detail", "Successfully logged out.");
    }

    /** Ends the session of the token sent. */
    private static Object logout(Req r) {
        String key = r.tokenKey();
        if (key != null) r.store().dropToken(key);
        return Req.obj("detail", "Successfully logged out.");
    }

    ////
    //// Passwords
    ////

    /** Records the reset mail for a known address (the stand-in sends no mail). */
    private static Object resetPassword(Req r) throws Exception {
        String email = Req.str(r.json(), "email");
        if (email == null || !EMAIL.matcher(email).matches()) throw Req.fieldError(400, "email", "Enter a valid email address.");
        JsonObject rec = r.store().userBy("email", email);
        if (rec == null) throw Req.fieldError(400, "email", "The e-mail address is not assigned to any user account");
        r.store().list("password_resets").add(Req.obj("email", email, "user_id", rec.get("id"), "time", Store.date(System.currentTimeMillis())));
        return Req.obj("detail", "Password reset e-mail has been sent.");
    }

    /** Needs the old password; other sessions end. */
    private static Object changePassword(Req r) throws Exception {
        JsonObject rec = r.needUser();
        JsonObject b = r.json();
        String p1 = Req.str(b, "new_password1");
        Store st = r.store();
        synchronized (st) {
            if (!st.checkPassword(rec, Req.str(b, "old_password"))) {
                throw Req.fieldError(400, "old_password", "Your old password was entered incorrectly. Please enter it again.");
            }
            if (p1 == null || !p1.equals(Req.str(b, "new_password2"))) throw Req.fieldError(400, "new_password2", "The two password fields didn't match.");
            if (p1.length() < MIN_PASSWORD) throw Req.fieldError(400, "new_password2", "This password is too short. It must contain at least 8 characters.");
            rec.addProperty("password", p1);
            st.dropTokens(rec.get("id").getAsInt(), r.tokenKey());
        }
        return Req.obj("detail", "New password has been saved.");
    }

    ////
    //// Actions
    ////

    /** "onboard" awards its points once per account. */
    private static Object action(Req r) throws Exception {
        JsonObject rec = r.needUser();
        String action = Req.str(r.json(), "action");
        if (!"onboard".equals(action)) throw Req.fieldError(400, "action", "Unknown action.");
        int points = 0;
        synchronized (r.store()) {
            if (!Req.isTrue(rec, "onboarded")) {
                rec.addProperty("onboarded", true);
                points = 100;
                rec.addProperty("total_points", rec.has("total_points") ? rec.get("total_points").getAsInt() + points : points);
                rec.addProperty("points_available", rec.has("points_available") ? rec.get("points_available").getAsInt() + points : points);
            }
        }
        return Req.obj("points_awarded", points);
    }

    ////
    //// Phone
    ////

    /** "sends" a 4-digit code: it is kept in the list "sms" and printed, there being no SMS here. */
    private static Object phoneSendCode(Req r) throws Exception {
        String phone = Req.str(r.json(), "phone_number");
        if (phone == null || !PHONE.matcher(phone).matches()) throw Req.fieldError(400, "phone_number", "Enter a valid phone number.");
        String code = Store.digits(4);
        r.store().list("sms").add(Req.obj("phone_number", phone, "code", code));
        System.err.println("[stand-in server] SMS to " + phone + ": code " + code);
        return Req.obj("detail", "Code sent.");
    }

    /** The latest code sent to the number; 200 with a session for a known number, 201 with temp_code for a new one. */
    private static Object phoneCheckCode(Req r) throws Exception {
        JsonObject b = r.json();
        String phone = Req.str(b, "phone_number");
        String sent = null;
        synchronized (r.store().list("sms")) {
            for (JsonObject m : r.store().list("sms")) if (m.get("phone_number").getAsString().equals(phone)) sent = Req.str(m, "code");
        }
        if (sent == null || !sent.equals(Req.str(b, "code"))) throw Req.fail(406, Req.obj("detail", "Invalid code."));
        JsonObject rec = r.store().userBy("phone_number", phone);
        if (rec != null) return session(r, rec);
        String temp = Store.digits(12);
        r.store().list("temp_codes").add(Req.obj("phone_number", phone, "temp_code", temp));
        return Req.reply(201, Req.obj("temp_code", temp));
    }

    /** Creates the account for a verified number. */
    private static Object phoneRegister(Req r) throws Exception {
        JsonObject b = r.json();
        String phone = Req.str(b, "phone_number"), temp = Req.str(b, "temp_code"), username = Req.str(b, "username");
        if (phone == null || temp == null || username == null) throw Req.fail(400, Req.obj("detail", "Missing field."));
        boolean ok = false;
        synchronized (r.store().list("temp_codes")) {
            for (JsonObject m : r.store().list("temp_codes")) ok |= phone.equals(Req.str(m, "phone_number")) && temp.equals(Req.str(m, "temp_code"));
        }
        if (!ok) throw Req.fail(406, Req.obj("detail", "temp_code does not match the phone number."));
        Store st = r.store();
        synchronized (st) {
            if (st.userBy("username", username) != null) throw Req.fail(409, Req.obj("detail", "Username taken."));
            JsonObject rec = st.addUser(username, null, null);
            rec.addProperty("phone_number", phone);
            rec.addProperty("phone_verified", true);
            rec.addProperty("sms_verified", true);
            return Req.reply(201, session(r, rec));
        }
    }

    /** Number, username and password must all belong to one account. */
    private static Object phoneLogin(Req r) throws Exception {
        JsonObject b = r.json();
        JsonObject rec = r.store().userBy("username", Req.str(b, "username"));
        if (rec == null || !String.valueOf(Req.str(b, "phone_number")).equals(Req.str(rec, "phone_number"))
                || !r.store().checkPassword(rec, Req.str(b, "password"))) {
            throw Req.fieldError(400, "non_field_errors", "Unable to log in with provided credentials.");
        }
        return session(r, rec);
    }
}
