/*
 * Reads the build's settings once, in the constructor, from string, integer and boolean resources,
 * from the secure settings' ANDROID_ID and from the package manager, then serves them unchanged.
 * The constructor is package-private, and GlobalApplication builds it lazily, so one instance
 * serves the process. Several getters return the same field under other names, and the two boolean
 * queries test trimmed strings for emptiness.
 */
package com.ralmetia;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import app.R;

/**
 * The build's own settings: its group, name, version and links, and the texts shown when offline
 * or on a failed request. Read once from the package info and the app's resources.
 */
public final class AppConfig {
    private final String groupId;
    private final String appId;
    private final String appName;
    private final String appLink;
    private final String target;
    private final String versionName;
    private final long versionCode;
    private final String activationCode;
    private final String defaultActivationCode;
    private final String deviceId;
    private final int defaultPassCodeLength;
    private final boolean supportEnabled;
    private final String offlineTitle;
    private final String offlineMessage;
    private final String errorMessage;

    /**
     * Ids, the link and both activation codes are trimmed, so a resource holding only spaces
     * counts as empty. For example, a group id of " " becomes "", so isGroupApp returns false. The
     * name, target and user-facing texts are kept exactly as written.
     */
    AppConfig(Context context) {
        groupId = context.getString(R.string.config_group_id).trim();
        appId = context.getString(R.string.config_app_id).trim();
        appName = context.getString(R.string.app_name);
        appLink = context.getString(R.string.config_app_link).trim();
        target = context.getString(R.string.config_target);
        activationCode = context.getString(R.string.config_activation_code).trim();
        defaultActivationCode = context.getString(R.string.config_default_activation_code).trim();
        defaultPassCodeLength = context.getResources().getInteger(R.integer.config_passcode_length);
        supportEnabled = context.getResources().getBoolean(R.bool.config_support_enabled);
        offlineTitle = context.getString(R.string.offline_title);
        offlineMessage = context.getString(R.string.offline_message);
        errorMessage = context.getString(R.string.generic_error_message);
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The system can return null for ANDROID_ID, and this stores "" instead, so getDeviceId
        // never returns null.
        deviceId = id == null ? "" : id;
        // These defaults remain when the package lookup throws, so the version name becomes "" and
        // the version code 0.
        String name = "";
        long code = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            name = info.versionName == null ? "" : info.versionName;
            // From API 28, getLongVersionCode returns the full 64-bit code, including the high
            // major-version bits. Older systems only have the int versionCode, which is widened
            // here, so a versionCode of 42 gives 42 either way.
            code = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
            // Own package: always found on a device.
        }
        versionName = name;
        versionCode = code;
    }

    /**
     * getGroupId and groupId return the same field. The same holds for getAppName and
     * getDisplayName, for the three version-name getters, and for getVersionCode and
     * getBuildNumber.
     */
    public String getGroupId() {
        return groupId;
    }

    public String groupId() {
        return groupId;
    }

    /**
     * A group build carries its group's id; the generic build has none.
     */
    public boolean isGroupApp() {
        return !groupId.isEmpty();
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getDisplayName() {
        return appName;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getTarget() {
        return target;
    }

    public String getVersionName() {
        return versionName;
    }

    public String versionName() {
        return versionName;
    }

    public String getAppVersion() {
        return versionName;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public long getBuildNumber() {
        return versionCode;
    }

    public String getActivationCode() {
        return activationCode;
    }

    /**
     * This is true whenever the trimmed default activation code is non-empty.
     */
    public boolean getHasDefaultActivationCode() {
        return !defaultActivationCode.isEmpty();
    }

    public String getDefaultActivationCode() {
        return defaultActivationCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDefaultPassCodeLength() {
        return defaultPassCodeLength;
    }

    public boolean isSupportEnabled() {
        return supportEnabled;
    }

    public String getOfflineTitle() {
        return offlineTitle;
    }

    public String getOfflineMessage() {
        return offlineMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
