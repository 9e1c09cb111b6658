/*
 * Holds one customization request as eight strings: category name, province, city, area, teacher
 * sex, age range, price range and fee.
 */
package com.selvinix.witowitproject.bean;

public class CustomizeListBean {

    private String categoryName;
    /**
     * province, city and area are independent strings, and no check here ties them together.
     */
    private String province;
    private String city;
    private String area;
    private String teacherSex;
    /**
     * The range fields are single strings, and nothing here splits them into lower and upper
     * bounds.
     */
    private String ageRange;
    private String priceRange;
    /**
     * A string rather than a number, so any arithmetic on the fee needs parsing first.
     */
    private String fee;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public String getTeacherSex() {
        return teacherSex;
    }

    public void setTeacherSex(String teacherSex) {
        this.teacherSex = teacherSex;
    }

    public String getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
