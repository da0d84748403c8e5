/*
 * Mutable person name: formatted, pronunciation and part fields.
 */
package common;

public class PersonNameData {
    public String formattedName, pronunciation, prefix, firstName, middleName, lastName, suffix;
}
