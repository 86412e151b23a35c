package payment;

public enum PaymentMethod {

    /**
     * Declaration order fixes each constant's ordinal and its place in values().
     */
    CreditCard,
    ACH;

    private static final kotlin.enums.EnumEntries<PaymentMethod> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
