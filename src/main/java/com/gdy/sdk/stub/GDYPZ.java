package com.gdy.sdk.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;

import app.hook.AppBootstrap;
import app.hook.ParcelableLocationRequest;
import app.hook.VirtualAppConfig;

/**
 * The stub provider of dummy process index N ("com.gdy.sdk.stub.GDYPZ$PN", authority
 * "&lt;host&gt;:com.gdy.sdk.stub.sN", in its own process): ProcessManager calls "start_app_process"
 * with the hub's server binders ("get_services"); the process bootstraps its clone (AppBootstrap)
 * and answers with its pid ("start_p_c"), by which the hub finds its record.
 */
public class GDYPZ extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"start_app_process".equals(method) || extras == null) {
            return null;
        }
        extras.setClassLoader(VirtualAppConfig.class.getClassLoader());
        VirtualAppConfig config = extras.getParcelable("get_services");
        if (AppBootstrap.instance == null && config != null) {
            new AppBootstrap(getContext(), config);
        }
        Bundle reply = new Bundle();
        reply.putParcelable("start_p_c", new ParcelableLocationRequest(Process.myPid()));
        return reply;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    public static final class P0 extends GDYPZ {
    }
    public static final class P1 extends GDYPZ {
    }
    public static final class P2 extends GDYPZ {
    }
    public static final class P3 extends GDYPZ {
    }
    public static final class P4 extends GDYPZ {
    }
    public static final class P5 extends GDYPZ {
    }
    public static final class P6 extends GDYPZ {
    }
    public static final class P7 extends GDYPZ {
    }
    public static final class P8 extends GDYPZ {
    }
    public static final class P9 extends GDYPZ {
    }
    public static final class P10 extends GDYPZ {
    }
    public static final class P11 extends GDYPZ {
    }
    public static final class P12 extends GDYPZ {
    }
    public static final class P13 extends GDYPZ {
    }
    public static final class P14 extends GDYPZ {
    }
    public static final class P15 extends GDYPZ {
    }
    public static final class P16 extends GDYPZ {
    }
    public static final class P17 extends GDYPZ {
    }
    public static final class P18 extends GDYPZ {
    }
    public static final class P19 extends GDYPZ {
    }
    public static final class P20 extends GDYPZ {
    }
    public static final class P21 extends GDYPZ {
    }
    public static final class P22 extends GDYPZ {
    }
    public static final class P23 extends GDYPZ {
    }
    public static final class P24 extends GDYPZ {
    }
    public static final class P25 extends GDYPZ {
    }
    public static final class P26 extends GDYPZ {
    }
    public static final class P27 extends GDYPZ {
    }
    public static final class P28 extends GDYPZ {
    }
    public static final class P29 extends GDYPZ {
    }
    public static final class P30 extends GDYPZ {
    }
    public static final class P31 extends GDYPZ {
    }
    public static final class P32 extends GDYPZ {
    }
    public static final class P33 extends GDYPZ {
    }
    public static final class P34 extends GDYPZ {
    }
    public static final class P35 extends GDYPZ {
    }
    public static final class P36 extends GDYPZ {
    }
    public static final class P37 extends GDYPZ {
    }
    public static final class P38 extends GDYPZ {
    }
    public static final class P39 extends GDYPZ {
    }
    public static final class P40 extends GDYPZ {
    }
    public static final class P41 extends GDYPZ {
    }
    public static final class P42 extends GDYPZ {
    }
    public static final class P43 extends GDYPZ {
    }
    public static final class P44 extends GDYPZ {
    }
    public static final class P45 extends GDYPZ {
    }
    public static final class P46 extends GDYPZ {
    }
    public static final class P47 extends GDYPZ {
    }
    public static final class P48 extends GDYPZ {
    }
    public static final class P49 extends GDYPZ {
    }
    public static final class P50 extends GDYPZ {
    }
    public static final class P51 extends GDYPZ {
    }
    public static final class P52 extends GDYPZ {
    }
    public static final class P53 extends GDYPZ {
    }
    public static final class P54 extends GDYPZ {
    }
    public static final class P55 extends GDYPZ {
    }
    public static final class P56 extends GDYPZ {
    }
    public static final class P57 extends GDYPZ {
    }
    public static final class P58 extends GDYPZ {
    }
    public static final class P59 extends GDYPZ {
    }
    public static final class P60 extends GDYPZ {
    }
    public static final class P61 extends GDYPZ {
    }
    public static final class P62 extends GDYPZ {
    }
    public static final class P63 extends GDYPZ {
    }
    public static final class P64 extends GDYPZ {
    }
    public static final class P65 extends GDYPZ {
    }
    public static final class P66 extends GDYPZ {
    }
    public static final class P67 extends GDYPZ {
    }
    public static final class P68 extends GDYPZ {
    }
    public static final class P69 extends GDYPZ {
    }
    public static final class P70 extends GDYPZ {
    }
    public static final class P71 extends GDYPZ {
    }
    public static final class P72 extends GDYPZ {
    }
    public static final class P73 extends GDYPZ {
    }
    public static final class P74 extends GDYPZ {
    }
    public static final class P75 extends GDYPZ {
    }
    public static final class P76 extends GDYPZ {
    }
    public static final class P77 extends GDYPZ {
    }
    public static final class P78 extends GDYPZ {
    }
    public static final class P79 extends GDYPZ {
    }
    public static final class P80 extends GDYPZ {
    }
    public static final class P81 extends GDYPZ {
    }
    public static final class P82 extends GDYPZ {
    }
    public static final class P83 extends GDYPZ {
    }
    public static final class P84 extends GDYPZ {
    }
    public static final class P85 extends GDYPZ {
    }
    public static final class P86 extends GDYPZ {
    }
    public static final class P87 extends GDYPZ {
    }
    public static final class P88 extends GDYPZ {
    }
    public static final class P89 extends GDYPZ {
    }
    public static final class P90 extends GDYPZ {
    }
    public static final class P91 extends GDYPZ {
    }
    public static final class P92 extends GDYPZ {
    }
    public static final class P93 extends GDYPZ {
    }
    public static final class P94 extends GDYPZ {
    }
    public static final class P95 extends GDYPZ {
    }
    public static final class P96 extends GDYPZ {
    }
    public static final class P97 extends GDYPZ {
    }
    public static final class P98 extends GDYPZ {
    }
    public static final class P99 extends GDYPZ {
    }
}
