package com.bradaria.android.utils;

import com.google.gson.Gson;

/** One shared Gson for the app's JSON reads and writes. */
public class GsonUtils {
    public static final Gson gson = new Gson();
}
