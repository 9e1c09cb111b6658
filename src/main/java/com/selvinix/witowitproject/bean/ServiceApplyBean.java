/*
 * Collects the fields of one service application: name, id and code strings, an address with
 * coordinates, introductions, payee and bank strings, referrer data, and five document groups that
 * each pair a text field with a list of strings. All state sits in private fields reached only
 * through matching getters and setters, which store and return values as given with no validation
 * or copying. The boxed Integer fields can be null when unset, while the int and boolean fields
 * default to 0 and false.
 */
package com.selvinix.witowitproject.bean;

import java.util.List;

public class ServiceApplyBean {

    /**
     * Boxed, so a missing value stays null and callers must check for null before unboxing; an int
     * here would turn absence into 0.
     */
    private Integer id;
    /**
     * Also boxed; comparing two Integer objects with == compares references outside the small
     * cached range, so use equals or unbox after a null check.
     */
    private Integer isActive;
    private String msg;
    /**
     * Primitive ints, so an unset applyType or teacherType reads as 0 and cannot be told apart
     * from an explicit 0.
     */
    private int applyType;
    private int teacherType;
    /**
     * Defaults to false; its getter is named getTeacherRole rather than isTeacherRole, so code
     * that finds it by accessor name must use the get form.
     */
    private boolean teacherRole;
    private String name;
    private String mechanismName;
    /**
     * Kept as text, which preserves leading zeros and any non-digit characters that a numeric type
     * would lose.
     */
    private String idnumber;
    private String socialCreditCode;
    private String province;
    private String city;
    private String area;
    private String cityDetails;
    private String address;
    /**
     * Longitude and latitude are stored as strings; nothing here parses them, so a caller that
     * needs numbers must parse them and handle a NumberFormatException on malformed or empty text.
     */
    private String lon;
    private String lat;
    private String skillsIntro;
    private String intro;
    private String payeeName;
    private String depositBank;
    /**
     * Stored as a string so a long run of digits keeps its exact form and leading zeros.
     */
    private String bankNumber;
    private String email;
    private String referrerName;
    private String referrerAccount;
    private String identify;
    /**
     * Each of the five list fields sits beside a same-named string field; the getters hand back
     * the very list object stored, so changes a caller makes to it show up in this bean.
     */
    private List<String> identifyUrl;
    private String credential;
    private List<String> credentialUrl;
    private String production;
    private List<String> productionUrl;
    private String trademark;
    private List<String> trademarkUrl;
    private String license;
    private List<String> licenseUrl;

    /**
     * Returns null rather than 0 when no id was set.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public int getTeacherType() {
        return teacherType;
    }

    public void setTeacherType(int teacherType) {
        this.teacherType = teacherType;
    }

    public boolean getTeacherRole() {
        return teacherRole;
    }

    public void setTeacherRole(boolean teacherRole) {
        this.teacherRole = teacherRole;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMechanismName() {
        return mechanismName;
    }

    public void setMechanismName(String mechanismName) {
        this.mechanismName = mechanismName;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getSocialCreditCode() {
        return socialCreditCode;
    }

    public void setSocialCreditCode(String socialCreditCode) {
        this.socialCreditCode = socialCreditCode;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCityDetails() {
        return cityDetails;
    }

    public void setCityDetails(String cityDetails) {
        this.cityDetails = cityDetails;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getSkillsIntro() {
        return skillsIntro;
    }

    public void setSkillsIntro(String skillsIntro) {
        this.skillsIntro = skillsIntro;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getReferrerName() {
        return referrerName;
    }

    public void setReferrerName(String referrerName) {
        this.referrerName = referrerName;
    }

    public String getReferrerAccount() {
        return referrerAccount;
    }

    public void setReferrerAccount(String referrerAccount) {
        this.referrerAccount = referrerAccount;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public List<String> getIdentifyUrl() {
        return identifyUrl;
    }

    /**
     * Stores the caller's list reference itself, so later edits the caller makes to that list also
     * change what this bean holds; null is accepted.
     */
    public void setIdentifyUrl(List<String> identifyUrl) {
        this.identifyUrl = identifyUrl;
    }

    public String getCredential() {
        return credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    public List<String> getCredentialUrl() {
        return credentialUrl;
    }

    public void setCredentialUrl(List<String> credentialUrl) {
        this.credentialUrl = credentialUrl;
    }

    public String getProduction() {
        return production;
    }

    public void setProduction(String production) {
        this.production = production;
    }

    public List<String> getProductionUrl() {
        return productionUrl;
    }

    public void setProductionUrl(List<String> productionUrl) {
        this.productionUrl = productionUrl;
    }

    public String getTrademark() {
        return trademark;
    }

    public void setTrademark(String trademark) {
        this.trademark = trademark;
    }

    public List<String> getTrademarkUrl() {
        return trademarkUrl;
    }

    public void setTrademarkUrl(List<String> trademarkUrl) {
        this.trademarkUrl = trademarkUrl;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public List<String> getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(List<String> licenseUrl) {
        this.licenseUrl = licenseUrl;
    }
}
