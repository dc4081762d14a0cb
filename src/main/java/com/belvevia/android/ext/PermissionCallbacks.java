/*
 * Implements the h_2 callback interface from com.hjq.permissions. Both overrides receive a list,
 * and a also receives an allGranted flag.
 */
package com.belvevia.android.ext;

import com.hjq.permissions.h_2;

import java.util.ArrayList;

import kotlin.Metadata;

@Metadata
public final class PermissionCallbacks implements h_2 {
    
    @Override
    public final void a(ArrayList arrayList, boolean allGranted) {
        if (!allGranted) {
            throw null;
        }
        throw null;
    }
    
    @Override
    public final void b(ArrayList arrayList) {
        throw null;
    }
}
