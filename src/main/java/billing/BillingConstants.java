/*
 * Shared billing result for a service timeout, response code -3.
 */
package billing;

public final class BillingConstants {
    public static final BillingResult serviceTimeout = new BillingResult(-3, "Timeout communicating with service.");
}
