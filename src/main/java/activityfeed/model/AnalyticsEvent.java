/*
 * Declares nineteen constants with no fields, constructors or methods; ordinal() and values()
 * follow declaration order, so inserting or reordering constants shifts those numbers.
 */
package activityfeed.model;

public enum AnalyticsEvent {
    PRICING,
    SHARE_APP,
    LINK_CLICK,
    VIEW_DOCUMENT,
    REVIEW_USER_LOAN_APP,
    VIEW_LOAN_OPTIONS,
    VIEW_VOA_REPORT,
    ORDER_CREDIT,
    MARK_RESOLVED,
    VIEW_CONTACT,
    VIEW_APP_USER,
    CALL,
    TEXT,
    EMAIL,
    OPEN_URL,
    VIEW_USER_LOAN_APP_OPTIONS,
    VIEW_APPRAISAL,
    HANDLE_DISCLOSURE_ASSIGNMENT,
    SHOW_MESSAGE;
}
