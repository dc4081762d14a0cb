package com.example.launch;

import android.app.Activity;

/** The launcher activity of the host app that CloneLaunchTest clones (HostApps names it ".Main"). */
public class Main extends Activity {
}
