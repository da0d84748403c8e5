/*
 * Empty marker interface, so implementers carry no methods through this type.
 */
package activity;

public interface ResultListener {
}
