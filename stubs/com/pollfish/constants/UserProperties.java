// Stand-in for the Pollfish SDK's user properties: holds the gender.
package com.pollfish.constants;

public class UserProperties {
    private String gender;

    public UserProperties setGender(String gender) {
        this.gender = gender;
        return this;
    }
}
