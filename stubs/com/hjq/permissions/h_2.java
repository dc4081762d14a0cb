package com.hjq.permissions;

import java.util.ArrayList;

/**
 * Stand-in for the permission library's result callback (its obfuscated name in the app): a(granted,
 * allGranted) when permissions were granted, b(denied) when some were refused.
 */
public interface h_2 {
    void a(ArrayList granted, boolean allGranted);

    void b(ArrayList denied);
}
