/*
 * Both constructors take seven arguments; the calendar form ends in two BarcodeDateTime values,
 * which is how a call selects it over the name form.
 */
package records;

import barcode.BarcodeDateTime;

// Holds either a person's name or a calendar event; the fields the chosen constructor leaves out stay null.
public class FieldRecord {
    public String formattedName, pronunciation, prefix, firstName, middleName, lastName, suffix;
    public String summary, description, location, organizer, status;
    public BarcodeDateTime start, end;

    /**
     * Name form: sets the seven name parts and leaves summary through end null.
     */
    public FieldRecord(String formattedName, String pronunciation, String prefix, String firstName,
            String middleName, String lastName, String suffix) {
        this.formattedName = formattedName;
        this.pronunciation = pronunciation;
        this.prefix = prefix;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.suffix = suffix;
    }

    /**
     * Event form: sets the five text fields and the start and end times, leaving every name part
     * null.
     */
    public FieldRecord(String summary, String description, String location, String organizer, String status,
            BarcodeDateTime start, BarcodeDateTime end) {
        this.summary = summary;
        this.description = description;
        this.location = location;
        this.organizer = organizer;
        this.status = status;
        this.start = start;
        this.end = end;
    }
}
