/*
 * Holds a single city name string, null until set.
 */
package com.selvinix.witowitproject.bean;

public class CityModel {

    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
