/*
 * Mutable calendar event: start and end times plus text fields.
 */
package common;

public class CalendarEventData {
    public DateTimeData start, end;
    public String organizer, status, summary, description, location;
}
