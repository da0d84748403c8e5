/*
 * Mutable driver-license fields, every one kept as a String, dates included.
 */
package common;

public class DriverLicenseData {
    public String documentType, firstName, middleName, lastName, gender, addressStreet, addressCity,
        addressState, addressZip, licenseNumber, issueDate, expiryDate, birthDate, issuingCountry;
}
