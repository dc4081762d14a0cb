package com.gdy.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.callback.CallbackHub;
import app.hook.AppEnvironment;
import app.hook.AssistantBundleService;

/**
 * The host's callback provider (authority "&lt;host&gt;:com.gdy.sdk.GDYPA"): the package service
 * calls "callback_method_name" with each install or removal, which goes to CallbackHub. In the
 * assistant package the same provider answers "start_assistant_process" (AssistantBundleService).
 */
public final class GDYPA extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("callback_method_name".equals(method) && extras != null) {
            CallbackHub.getInstance().onCallback(extras);
        } else if ("start_assistant_process".equals(method) && extras != null) {
            // In the assistant package: AssistantLauncher's requests.
            if (AppEnvironment.getInstance().context == null) {
                AppEnvironment.getInstance().init(getContext());
            }
            return ((AssistantBundleService) AssistantBundleService.DEFAULT_HANDLER.get()).handleCall(method, arg, extras);
        }
        return null;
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
}
