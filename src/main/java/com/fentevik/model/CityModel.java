package com.fentevik.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands for one city and also for the city list response, through cityList.
 */
public class CityModel extends BaseModel implements Serializable {
    private String id = "";
    private String city = "";

    @SerializedName("cities")
    private List<CityModel> cityList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }
}
