/*
 * Turns stored session values into yes/no answers about the user's role and access. Each call
 * reads SessionStorage afresh and nothing is cached, so answers follow the latest write to or
 * clear of the session. Most flag lookups go through hasPermission, which yields false for absent
 * keys. Role checks compare the stored account_type, while delegate checks use contact_type plus
 * parent_account_type. Many methods alias one another, so changing a rule means finding every
 * method that shares its key or role test.
 */
package app.auth2;

import app.loan.LoanType;
import contacts.ContactID;
import contacts.ContactType;

/**
 * Answers what the signed-in user may see and do, read from the values the session stored:
 * the account type ("app_user", "servicer", "partner"), the user's permissions and the company's
 * feature flags (each a boolean under its own key).
 */
public class UserPermissions {

    /**
     * This is the only state held, and every answer is derived from it on demand.
     */
    private final SessionStorage sessionStorage;

    public UserPermissions(SessionStorage sessionStorage) {
        this.sessionStorage = sessionStorage;
    }

    // region Permissions and feature flags, by key

    public boolean hasPermission(String key) {
        // Relies on SessionStorage.getBoolean: absent keys read false, and text values count only
        // when they read "true". Once the store is cleared, every key check here returns false.
        return sessionStorage.getBoolean(key);
    }

    /**
     * Overloads the no-argument isEnabled(). This version checks a single stored key, while the
     * other checks signed-in, active and not locked.
     */
    public boolean isEnabled(String key) {
        return hasPermission(key);
    }

    public boolean isFeatureEnabled(String key) {
        return hasPermission(key);
    }

    public boolean hasFeature(String key) {
        return hasPermission(key);
    }

    public boolean hasFlag(String key) {
        return hasPermission(key);
    }

    public boolean isFlagEnabled(String key) {
        return hasPermission(key);
    }

    // endregion

    // region Account

    public boolean isLoggedIn() {
        return sessionStorage.isLoggedIn();
    }

    public boolean isSignedIn() {
        return isLoggedIn();
    }

    /**
     * Signed in with an active account that is not locked.
     */
    public boolean isEnabled() {
        // Both 'active' and 'accountLocked' default to false when absent, so a session with a
        // valid token but no 'active' value counts as disabled.
        return isLoggedIn() && sessionStorage.getBoolean("active")
                && !sessionStorage.getBoolean("accountLocked");
    }

    private boolean isAccountType(String type) {
        // The argument is the receiver, and every caller passes a literal, so a missing
        // account_type gives false rather than an exception. The match is case-sensitive, so
        // "Servicer" is not treated as a loan officer.
        return type.equals(sessionStorage.getString("account_type"));
    }

    public boolean isBorrower() {
        return isAccountType("app_user");
    }

    public boolean isAppUserOnly() {
        return isBorrower();
    }

    public boolean isLoanOfficer() {
        return isAccountType("servicer");
    }

    public boolean isPartner() {
        return isAccountType("partner");
    }

    public boolean isPartnerAccount() {
        return isPartner();
    }

    public boolean isAdmin() {
        return isAccountType("admin");
    }

    public boolean isSuperUser() {
        return isAdmin();
    }

    /**
     * A team member working on behalf of a loan officer.
     */
    public boolean isDelegate() {
        // Reads contact_type rather than account_type, so a delegate also passes whichever
        // account-type check its own account_type matches.
        return "team_member".equals(sessionStorage.getString("contact_type"));
    }

    public boolean hasLoanOfficerAccess() {
        // Worked case: account_type "partner", contact_type "team_member" and parent_account_type
        // "servicer" give true through the second branch, while isLoanOfficer stays false.
        return isLoanOfficer()
                || (isDelegate() && "servicer".equals(sessionStorage.getString("parent_account_type")));
    }

    public boolean isLimitedUser() {
        return isPartner();
    }

    public boolean isServicerRestricted() {
        return isPartner();
    }

    public boolean hasLimitedContactAccess() {
        return isPartner();
    }

    public boolean isTeamMember() {
        return isDelegate();
    }

    public boolean isAppUser() {
        return isBorrower();
    }

    /**
     * A team member whose role is manager.
     */
    public boolean isManager() {
        // The comparison ignores case, so "Manager" or "MANAGER" match. A manager role without
        // contact_type "team_member" still yields false.
        return isDelegate()
                && "manager".equalsIgnoreCase(sessionStorage.getString("team_member_role_type_formatted"));
    }

    public boolean isPartnerMode() {
        return isPartner();
    }

    public boolean isRestricted() {
        return isPartner();
    }

    /**
     * The contact type of the signed-in account, APP_USER when unknown.
     */
    public ContactType caller() {
        // Unknown or missing account types fall back to APP_USER, so a result of APP_USER does not
        // prove isBorrower() is true.
        ContactType type = ContactType.Companion.fromKey(sessionStorage.getString("account_type"));
        return type == null ? ContactType.APP_USER : type;
    }

    /**
     * True for borrowers, whose counts include the alternate tasks.
     */
    public boolean currentRole() {
        return isBorrower();
    }

    public boolean hasCurrentUser() {
        return isLoggedIn();
    }

    /**
     * The permissions are read from the stored session, so they are loaded once one is stored.
     */
    public boolean isLoaded() {
        return isLoggedIn();
    }

    /**
     * The permissions as the settings the app runs under: this object once they are loaded, null
     * before.
     */
    public UserPermissions getSettings() {
        // Callers must handle null until a session is stored. The result is this same instance,
        // not a snapshot, so later session changes show through it.
        return isLoaded() ? this : null;
    }

    public boolean isAuthenticated() {
        return sessionStorage.isAuthenticated();
    }

    public boolean hasLoanOfficer() {
        return isLoanOfficer();
    }

    public ContactID loanOfficerId() {
        // Always builds a SERVICER-typed id from the user's own contact guid and id, whatever the
        // account type, so a borrower also gets a SERVICER id here.
        return sessionStorage.getServicer();
    }

    public ContactID getServicerProfile() {
        return sessionStorage.getServicer();
    }

    public boolean usesServicer() {
        return hasLoanOfficerAccess();
    }

    public User getUser() {
        return currentUser();
    }

    public User getAccount() {
        return currentUser();
    }

    public ContactID getContactKey() {
        return sessionStorage.getContactId();
    }

    public ContactID getLoanKey() {
        return sessionStorage.getContactId();
    }

    public User currentUser() {
        // Builds a new User from current storage on each call, so a User kept by a caller does not
        // follow later session changes.
        return sessionStorage.getCurrentUser();
    }

    public User getCurrentUser() {
        return currentUser();
    }

    // endregion

    // region Features

    public boolean canEdit() {
        return isLoanOfficer();
    }

    public boolean canManage() {
        // Needs both the servicer account type and the allowDeleteLoanDocs flag. A servicer
        // delegate with the flag still gets false, unlike canCreateTasks, which accepts delegates.
        return isLoanOfficer() && hasPermission("allowDeleteLoanDocs");
    }

    public boolean canManageNotifications() {
        return isLoggedIn();
    }

    public boolean canUseAppShortcuts() {
        return isLoggedIn();
    }

    public boolean canShareApp() {
        return hasPermission("shareFlowEnabled");
    }

    public boolean canSendInvite() {
        return hasPermission("shareFlowEnabled");
    }

    public boolean canInviteCustomers() {
        return hasPermission("user_has_app_users");
    }

    public boolean canInvitePartners() {
        return hasPermission("allowCreatePartner");
    }

    public boolean canLinkPartners() {
        return hasPermission("allowCreatePartnerLinks");
    }

    public boolean hasPartnerAccess() {
        return hasLoanOfficerAccess();
    }

    public boolean hasPartners() {
        return hasLoanOfficerAccess();
    }

    public boolean hasContactSelection() {
        // With no session stored the user is not a borrower, so this and the other !isBorrower()
        // checks (isEmailEnabled, requiresSmsConfirmation, loanLookupEnabled and more) return true
        // when signed out.
        return !isBorrower();
    }

    public boolean isFlagOn() {
        return hasPermission("shareFlowEnabled");
    }

    public boolean canViewLoans() {
        return hasPermission("user_has_loan_app_access");
    }

    public boolean hasAccess() {
        return hasPermission("user_has_loan_app_access");
    }

    public boolean isLoanAppsEnabled() {
        return hasPermission("user_has_loan_app_access");
    }

    public boolean isSyncEnabled() {
        // isLoggedIn is tested first, so a leftover user_has_loan_app_access value with no token
        // stored still yields false.
        return isLoggedIn() && isLoanAppsEnabled();
    }

    public boolean hasLoanAccess() {
        return hasPermission("user_has_loan_app_access");
    }

    public boolean isLoanAccess() {
        // Reads loan_officer_loan_access, a different key from the user_has_loan_app_access behind
        // hasLoanAccess.
        return hasPermission("loan_officer_loan_access");
    }

    public boolean hasLoanRequestAccess() {
        return hasPermission("user_has_multi_loan_and_multi_doc");
    }

    public boolean getHasLoans() {
        // Shares the has_loan_object key with hasActiveLoan.
        return hasPermission("has_loan_object");
    }

    public boolean canViewMyLoan() {
        return hasPermission("user_has_myloan");
    }

    public boolean canUseScanner() {
        return hasPermission("user_has_scanner");
    }

    public boolean canUploadDocuments() {
        return hasPermission("user_has_multi_loan_and_multi_doc");
    }

    public boolean hasFolderAccess() {
        return hasPermission("allowViewMobileLoanDocs");
    }

    public boolean hasSelfServeAccess() {
        return isBorrower();
    }

    public boolean hasSylaVioAccess() {
        return isLoanOfficer();
    }

    public boolean isValvoRioAllowed() {
        return isBorrower();
    }

    public boolean isDocRejectAllowed() {
        return isLoanOfficer();
    }

    public boolean isSnuiEnabled() {
        return hasPermission("show_snui_contact_page_mobile");
    }

    public boolean isChatAvailable() {
        return hasPermission("chatAllowed");
    }

    public boolean isChannelSummaryAllowed() {
        return hasPermission("chatAllowed") && hasPermission("chatEnabled");
    }

    public boolean isCreateChatHidden() {
        return isBorrower();
    }

    public boolean isUserSettingsEnabled() {
        return hasPermission("user_settings_enabled");
    }

    public boolean getUsesFileFieldNames() {
        return hasPermission("generic_doc_uploads_enabled");
    }

    public boolean isAllowed(String key) {
        return hasPermission(key);
    }

    public boolean getCanDeletePartners() {
        return hasPermission("allowDeletePartner");
    }

    public boolean isAssignmentsEnabled() {
        return hasPermission("user_has_disclosures");
    }

    public boolean isEmailEnabled() {
        return !isBorrower();
    }

    public boolean canCreateTasks() {
        return hasLoanOfficerAccess();
    }

    public boolean getUsesBorrowerContext() {
        return isBorrower() && hasPermission("loan_context");
    }

    public boolean isDocumentSharingEnabled() {
        return hasPermission("allowViewMobileLoanDocs");
    }

    public boolean canSyncPricing() {
        return isLoanOfficer();
    }

    public boolean canViewCreditReport(LoanType type) {
        // Borrowers always get false. For everyone else, LOAN_APP gives false when
        // user_has_loan_app_access is off and true when it is on, and any other type, null
        // included, gives true.
        return !isBorrower() && (type != LoanType.LOAN_APP || isLoanAppsEnabled());
    }

    public boolean loanTypeEnabled(LoanType type) {
        // Uses the same type test as canViewCreditReport but without the borrower exclusion, so
        // borrowers get true for every type except LOAN_APP.
        return type != LoanType.LOAN_APP || isLoanAppsEnabled();
    }

    public boolean isScannerEnabled() {
        return hasPermission("profile_has_scanner");
    }

    public boolean hasActiveLoan() {
        return hasPermission("has_loan_object");
    }

    public boolean requiresSmsConfirmation() {
        return !isBorrower();
    }

    public boolean defaultLoanAppDetails() {
        return !isBorrower();
    }

    public boolean shouldCloseActivity() {
        return isBorrower();
    }

    public boolean canManageDocUploads() {
        return hasLoanOfficerAccess();
    }

    public boolean getUsesDocUploadScreen() {
        return hasPermission("generic_doc_uploads_enabled");
    }

    public boolean getUsesLoanRequirements() {
        return hasPermission("user_has_multi_loan_and_multi_doc");
    }

    public boolean getOpensActionsDirectly() {
        return isBorrower();
    }

    public boolean getLimitsAppUserContactPages() {
        return isPartner();
    }

    public boolean hideContactPicker() {
        return isBorrower();
    }

    public boolean contactLinkingEnabled() {
        return !isBorrower();
    }

    public boolean canSeeAllLoans() {
        return isLoanOfficer() && hasPermission("loan_officer_loan_access");
    }

    public boolean loanLookupEnabled() {
        return !isBorrower();
    }

    public boolean isMultiDocEnabled() {
        // Either flag is enough, so borrower_multi_doc_upload_enabled alone turns this on even
        // when user_has_multi_loan_and_multi_doc is false and isMultiLoanAllowed returns false.
        return hasPermission("borrower_multi_doc_upload_enabled")
                || hasPermission("user_has_multi_loan_and_multi_doc");
    }

    public boolean canShareWithBorrowers() {
        return hasLoanOfficerAccess();
    }

    public boolean canShareWithPartners() {
        // A partner account passes without the partners_enabled flag; any other account needs the
        // flag.
        return isPartner() || hasPermission("partners_enabled");
    }

    public boolean canShareWithPhoneContacts() {
        return isLoggedIn();
    }

    public boolean isPartnerSelectionEnabled() {
        // Needs both conditions, so an account whose only role is partner gets false here even
        // though canShareWithPartners gives it true.
        return hasLoanOfficerAccess() && hasPermission("partners_enabled");
    }

    public boolean isProfileHidden() {
        return isPartner();
    }

    /**
     * Not signed in: browsing as a visitor.
     */
    public boolean isGuest() {
        return !isLoggedIn();
    }

    public boolean canSelectContacts() {
        return hasContactSelection();
    }

    /**
     * Picking a contact for a loan document: app users are asked for a loan folder first.
     */
    public boolean isLoanDocSelectMode() {
        // Servicer delegates qualify as well as loan officers. The flag is the same one behind
        // isMultiLoanAllowed and canUploadDocuments.
        return hasLoanOfficerAccess() && hasPermission("user_has_multi_loan_and_multi_doc");
    }

    public boolean isMultiLoanAllowed() {
        return hasPermission("user_has_multi_loan_and_multi_doc");
    }

    public boolean isPartnerUser() {
        return isPartner();
    }

    /**
     * Contacts show servicers only when partners are not enabled.
     */
    public boolean isServicingOnly() {
        // An absent flag reads false, so this returns true when signed out or when
        // partners_enabled was never stored.
        return !hasPermission("partners_enabled");
    }

    public boolean isCrmSyncHidden() {
        // Negates hasLoanOfficerAccess, so borrowers, signed-out users and any account without
        // servicer access see it hidden.
        return !hasLoanOfficerAccess();
    }

    public boolean isLoanDetailsV2Enabled() {
        return hasPermission("show_snui_v1_mobile_contact_pages");
    }

    public ContactID userContactId() {
        return sessionStorage.getUserContactId();
    }

    // endregion

    /**
     * The signed-in user: guid (id), numeric user id, account type and own contact guid.
     */
    public static final class User {
        private final String guid;
        private final String userId;
        private final String accountType;
        private final String contactGuid;

        public User(String guid, String userId, String accountType, String contactGuid) {
            // Every null becomes "", so the getters never return null and a missing value cannot
            // be told apart from an empty one.
            this.guid = guid == null ? "" : guid;
            this.userId = userId == null ? "" : userId;
            this.accountType = accountType == null ? "" : accountType;
            this.contactGuid = contactGuid == null ? "" : contactGuid;
        }

        public String getId() {
            // Returns the guid, not the numeric user id; userId() gives the number as text.
            return guid;
        }

        public String getGuid() {
            return guid;
        }

        /**
         * The guid of the account's own contact, which owns what the user creates.
         */
        public String getOwnerGuid() {
            return contactGuid;
        }

        public String userGuid() {
            return guid;
        }

        public String userId() {
            return userId;
        }

        /**
         * The analytics visitor id: account type and user id, e.g. "servicer-42".
         */
        public String visitorId() {
            // With both fields missing the result is "-", because the constructor maps nulls to
            // empty strings.
            return accountType + "-" + userId;
        }

        /**
         * The account's own contact; its type is the role the user signed in with (APP_USER when
         * the account type is unknown).
         */
        public ContactID role() {
            ContactType type = ContactType.Companion.fromKey(accountType);
            // The third ContactID argument is null here, whereas SessionStorage.getContactId fills
            // it from contact_id. contactGuid is "" when none was stored.
            return new ContactID(type == null ? ContactType.APP_USER : type, contactGuid, null);
        }
    }
}
