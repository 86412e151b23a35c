/*
 * Two payment methods; declaration order gives CreditCard ordinal 0 and ACH ordinal 1.
 */
package payment;

public enum PaymentMethod {

    CreditCard,
    ACH;
}
