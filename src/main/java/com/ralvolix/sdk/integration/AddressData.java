/*
 * Mutable holder for a person's first and last name, phone number and a postal address made of two
 * lines, city, state, postal code and country code.
 */
package com.ralvolix.sdk.integration;

/**
 * Every field is a nullable String with a plain getter and setter. No validation, trimming or
 * formatting is applied, so values come back exactly as set. A field never set stays null.
 */
public class AddressData {
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String countryCode;
    private String firstname;
    private String lastname;
    private String phoneNumber;
    private String postalCode;
    private String state;

    public String getAddressLine1() {
        return this.addressLine1;
    }

    public String getAddressLine2() {
        return this.addressLine2;
    }

    public String getCity() {
        return this.city;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getFirstname() {
        return this.firstname;
    }

    public String getLastname() {
        return this.lastname;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public String getState() {
        return this.state;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Any text is accepted; no country-code format is checked here.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    /**
     * Stored as text, so leading zeros and a plus sign are kept as given.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setState(String state) {
        this.state = state;
    }
}
