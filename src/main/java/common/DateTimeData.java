/*
 * Mutable date-time carrying only its raw string.
 */
package common;

public class DateTimeData {
    public String rawValue;
}
