package com.belvevia.android;

/**
 * Ids of the bindable variables of this module's layouts; DataBinderMapperImpl.BrIdMapper names
 * them.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewmodel = 1;
}
