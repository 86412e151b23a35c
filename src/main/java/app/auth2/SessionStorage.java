package app.auth2;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralmetia.GlobalApplication;

import java.util.Map;

import contacts.ContactID;
import contacts.ContactType;

/**
 * The signed-in user's session values (token, user and contact ids, permissions and feature
 * flags), kept in their own SharedPreferences file. Every instance reads the same file, so a new
 * instance sees what any other one wrote.
 */
public class SessionStorage {

    private static final String NAMESPACE = "com.ralmetia.session";

    private final GlobalApplication application;

    private final SharedPreferences prefs;

    public SessionStorage(GlobalApplication application) {
        this.application = application;
        this.prefs = application.getSharedPreferences(NAMESPACE, Context.MODE_PRIVATE);
    }

    /**
     * The stored value as text, whatever type it was written as; null when absent.
     */
    public String getString(String key) {
        Object value = prefs.getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }

    public String get(String key) {
        return getString(key);
    }

    public String getValue(String key) {
        return getString(key);
    }

    /**
     * False when absent. A value stored as text counts when it reads "true".
     */
    public boolean getBoolean(String key) {
        Object value = prefs.getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }

    public Integer getIntOrNull(String key) {
        Object value = prefs.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return Integer.parseInt(String.valueOf(value));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Writes every entry in one batch. Booleans, numbers and text keep their type; a null value
     * removes its key.
     */
    public void putAll(Map<String, ?> values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value == null) {
                editor.remove(entry.getKey());
            } else if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else {
                editor.putString(entry.getKey(), String.valueOf(value));
            }
        }
        editor.apply();
    }

    public void setFeatureFlags(Map<String, Boolean> featureFlags) {
        if (featureFlags != null) {
            putAll(featureFlags);
        }
    }

    /**
     * A session is stored when a non-blank token is.
     */
    public boolean hasSession() {
        String token = getString("token");
        return token != null && !token.trim().isEmpty();
    }

    public boolean isLoggedIn() {
        return hasSession();
    }

    public boolean isAuthenticated() {
        return hasSession();
    }

    public boolean hasPermission(String key) {
        return getBoolean(key);
    }

    /**
     * Drops every stored session value, push token included.
     */
    public void invalidate() {
        prefs.edit().clear().apply();
    }

    public void clear() {
        invalidate();
    }

    /**
     * The signed-in user's own contact: its type from "contact_type" (else the account type),
     * its guid and id.
     */
    public ContactID getContactId() {
        ContactType type = ContactType.Companion.fromKey(getString("contact_type"));
        if (type == null) {
            type = ContactType.Companion.fromKey(getString("account_type"));
        }
        if (type == null) {
            type = ContactType.APP_USER;
        }
        String guid = getString("contact_guid");
        return new ContactID(type, guid == null ? "" : guid, getString("contact_id"));
    }

    public ContactID getCurrentContact() {
        return getContactId();
    }

    public ContactID getUserContactId() {
        return getContactId();
    }

    /**
     * The signed-in loan officer's servicer contact.
     */
    public ContactID getServicer() {
        String guid = getString("contact_guid");
        return new ContactID(ContactType.SERVICER, guid == null ? "" : guid,
                getString("contact_id"));
    }

    public Account currentAccount() {
        return new Account(getString("account_type"), getString("contact_guid"));
    }

    public UserPermissions.User getCurrentUser() {
        return new UserPermissions.User(getString("guid"), getString("user_id"),
                getString("account_type"), getString("contact_guid"));
    }

    public CurrentSession getSession() {
        return new CurrentSession(getIntOrNull("user_id"), getString("guid"));
    }

    /**
     * The account the session acts for: its type ("servicer", "partner", "app_user") and guid.
     */
    public static final class Account {
        private final String accountType;
        private final String accountGuid;

        public Account(String accountType, String accountGuid) {
            this.accountType = accountType == null ? "" : accountType;
            this.accountGuid = accountGuid == null ? "" : accountGuid;
        }

        public String accountType() {
            return accountType;
        }

        public String accountGuid() {
            return accountGuid;
        }
    }

    /**
     * The signed-in user's numeric id and guid (the app user guid for borrowers).
     */
    public static final class CurrentSession {
        private final Integer userId;
        private final String appUserGuid;

        public CurrentSession(Integer userId, String appUserGuid) {
            this.userId = userId;
            this.appUserGuid = appUserGuid;
        }

        public int getUserId() {
            return userId == null ? -1 : userId;
        }

        public String getAppUserGuid() {
            return appUserGuid;
        }
    }
}
