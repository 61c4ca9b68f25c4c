/*
 * Holds the address that collected eggs are sent to, as six plain string fields. It is stored as
 * Gson JSON, where the field names act as the JSON keys. Renaming a field would therefore leave
 * that value unread in JSON that was saved earlier.
 */
package com.melnovio.cxtools.bean;

/**
 * 收蛋地址，以 Gson JSON 存在 SPManager 里
 */
public class Adress {
    private String userName;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String detail;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
