package payment;

public enum PaymentMethod {

    /**
     * Declaration order fixes each constant's ordinal and its place in values().
     */
    CreditCard,
    ACH;

    private static final nl.a_2 $ENTRIES = nl.b_2.a(values());
}
