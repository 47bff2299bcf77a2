package com.ixtania.music.data.model;

/** The shipping form's entries that an order carries; a digital product's order carries none. */
public class ShippingDetailModel {
    private boolean phisicalProduct;
    private String firstName;
    private String lastName;
    private String mobile;
    private String pincode;
    private String address1;
    private String address2;
    private String city;
    private String state;

    public boolean isPhisicalProduct() { return phisicalProduct; }
    public void setPhisicalProduct(boolean phisicalProduct) { this.phisicalProduct = phisicalProduct; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getPincode() { return pincode; }
    public void setPincode(String pincode) { this.pincode = pincode; }
    public String getAddress1() { return address1; }
    public void setAddress1(String address1) { this.address1 = address1; }
    public String getAddress2() { return address2; }
    public void setAddress2(String address2) { this.address2 = address2; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
}
