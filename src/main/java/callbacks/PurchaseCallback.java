/*
 * Callback that receives a purchase call's result as a plain Object.
 */
package callbacks;

public interface PurchaseCallback {
    void reply(Object result);
}
