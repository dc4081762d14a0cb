package com.applovin.sdk;

/** Stand-in for the AppLovin SDK configuration handed to the init listener (the AppLovin SDK is not served here). */
public class AppLovinSdkConfiguration {
}
