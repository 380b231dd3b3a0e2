/*
 * Models the fields read from a Facebook Graph reply, namely email, id and a nested location, and
 * adds null-safe shortcuts for the location's zip, city and state.
 */
package com.ixvito.android.feature.signin_up.webservice.signin_facebook.response;

import com.google.gson.annotations.SerializedName;

public class FacebookGraphResponse {

    @SerializedName("email")
    private String email;
    @SerializedName("location")
    private Location location;
    @SerializedName("id")
    private String id;

    public FacebookGraphResponse(){

    }

    public FacebookGraphResponse(String email, Location location, String id) {
        this.email = email;
        this.location = location;
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns null when either the location or its details are absent, so callers need no nested
     * null checks; with both present, the details' zip is returned unchanged.
     */
    public String getZip(){
        if(this.location != null && this.location.getLocationDetails() != null){
            return this.location.getLocationDetails().getZip();
        }
        return null;
    }

    public String getCity(){
        if(this.location != null && this.location.getLocationDetails() != null){
            return this.location.getLocationDetails().getCity();
        }
        return null;
    }

    /**
     * Same guard as getZip and getCity, so all three return null together whenever the location or
     * its details are missing.
     */
    public String getState(){
        if(this.location != null && this.location.getLocationDetails() != null){
            return this.location.getLocationDetails().getState();
        }
        return null;
    }
}
