/*
 * Declares an empty public class with no members.
 */
package time;

public class UptimeSource {
}
