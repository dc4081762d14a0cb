package com.prirelia.multispace;

import android.app.Activity;

/**
 * The promo dialog of lizadialog$: startup shows it from the home screen's onResume, and the getters
 * give its settings. Its content (texts, image, link, colours, sizes, how often it shows) is not in
 * the project, so the settings are empty and a show count of 0 builds no dialog.
 */
public class check {
    public static void startup(Activity activity) {
        lizadialog$.LizaShow(activity);
    }

    public static boolean isAlwaysShowDialog() {
        return false;
    }

    public static int getShowCount() {
        return 0;
    }

    public static String getImage() {
        return "";
    }

    public static int getImageHeight() {
        return 0;
    }

    public static int getImageWidth() {
        return 0;
    }

    public static String getDialogTitle() {
        return "";
    }

    public static float getTitleTextSize() {
        return 0;
    }

    public static int getTitleColor() {
        return 0;
    }

    public static String getDialogMesg() {
        return "";
    }

    public static float getMesgTextSize() {
        return 0;
    }

    public static int getMesgColor() {
        return 0;
    }

    public static int getButtonsBGColor() {
        return 0;
    }

    public static int getDialogBackgroundColor() {
        return 0;
    }

    public static float getDialogRadius() {
        return 0;
    }

    public static String getbtn1Title() {
        return "";
    }

    public static int getbtn1Radius() {
        return 0;
    }

    public static int getbtn1BackColor() {
        return 0;
    }

    public static int getbtn1StrokeColor() {
        return 0;
    }

    public static int getbtn1Color() {
        return 0;
    }

    public static float getbtn1TextSize() {
        return 0;
    }

    public static int getBtn1HoverColor() {
        return 0;
    }

    public static String getbtn2Title() {
        return "";
    }

    public static int getbtn2Radius() {
        return 0;
    }

    public static int getbtn2BackColor() {
        return 0;
    }

    public static int getbtn2Color() {
        return 0;
    }

    public static String getLink() {
        return "";
    }
}
