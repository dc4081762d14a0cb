// Stand-in for Firebase Remote Config's value: one string.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FirebaseRemoteConfigValue && value.equals(((FirebaseRemoteConfigValue) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
