/*
 * Builds a popup dialog entirely in code, taking every text, color, size, image and link from
 * check's getters. LizaShow shows it only when check says to always show it, or when a count kept
 * in the default SharedPreferences is still below check's limit; each showing raises that count by
 * one. The first button dismisses the dialog, and the second opens check's link through an intent.
 * Two touch listeners swap button background colors on press and release. Preference keys, font
 * asset paths and the intent action come from decodeShorts slices of encoded arrays.
 */
package com.prirelia.multispace;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class lizadialog$ extends Activity{
     /**
      * context is used for the Dialog, for assets and for startActivity, so it should be an
      * Activity: a dialog needs that window to attach to, and the link intent adds no new-task
      * flag.
      */
     public static void LizaShow(Context context) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
         // The count defaults to 0 when the key is absent. With a limit of 3, the calls seeing
         // counts 0, 1 and 2 show the dialog, and the call seeing 3 does not unless alwaysShow is
         // true.
         int count = prefs.getInt(DecoderGamma.decodeShorts(encodedStrings, 0, 12, 2752), 0);
         boolean alwaysShow = check.isAlwaysShowDialog();
         int maxShowCount = check.getShowCount();

         if (alwaysShow || count < maxShowCount){
                // Typeface.createFromAsset throws a RuntimeException when the named asset cannot
                // be loaded, and all three fonts are loaded before any view is built.
                Typeface LizaTitle_typeface = Typeface.createFromAsset(context.getAssets(), DecoderGamma.decodeShorts(encodedStrings, 12, 16, 1641));
                Typeface LizaMsg_typeface = Typeface.createFromAsset(context.getAssets(), DecoderGamma.decodeShorts(encodedStrings, 28, 15, 853));
                Typeface Liza_Btn_typeface = Typeface.createFromAsset(context.getAssets(), DecoderEpsilon.decodeShorts(encodedStrings, 43, 17, 693));
                Dialog LizaDialog = new Dialog(context);

                LizaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Back presses and outside touches leave the dialog open, so btn1 is the only way
                // to close it.
                LizaDialog.setCancelable(false);

                // Root layout of the dialog
                LinearLayout layout = new LinearLayout(context);
                layout.setElevation(5);
                layout.setOrientation(LinearLayout.VERTICAL);

                ImageView imageView = new ImageView(context);
                imageView.setPadding(10, 10, 10, 10);

                String imageString = check.getImage();
                // Only parts[1] is decoded, so the image string must contain the one-character
                // separator; for "head<sep>data" it decodes "data". Without a separator this
                // throws ArrayIndexOutOfBoundsException, and invalid Base64 throws
                // IllegalArgumentException.
                String[] parts = imageString.split(DecoderGamma.decodeShorts(encodedStrings, 60, 1, 707));
                byte[] imageByteArray = Base64.decode(parts[1], Base64.DEFAULT);
                // decodeByteArray returns null when the bytes are not an image, and
                // setImageBitmap(null) then shows nothing.
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);

                imageView.setImageBitmap(bitmap);
                // Width and height come from check as raw pixels, not scaled by density.
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(check.getImageWidth(), check.getImageHeight());
                imageParams.gravity = Gravity.CENTER_HORIZONTAL;
                imageParams.topMargin = 30;
                imageView.setLayoutParams(imageParams);

                layout.addView(imageView);

                TextView TextTitleLiza = new TextView(context);
                LinearLayout.LayoutParams Text_1_Param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Text_1_Param.gravity = Gravity.CENTER_HORIZONTAL;
                Text_1_Param.topMargin = 20;
                Text_1_Param.bottomMargin = 10;
                // TextView.setTextSize(float) treats the value as scaled pixels.
                TextTitleLiza.setTextSize(check.getTitleTextSize());
                TextTitleLiza.setTextColor(check.getTitleColor());
                TextTitleLiza.setTypeface(LizaTitle_typeface);
                TextTitleLiza.setLayoutParams(Text_1_Param);
                TextTitleLiza.setText(check.getDialogTitle());
                TextTitleLiza.setGravity(Gravity.CENTER_HORIZONTAL);
                layout.addView(TextTitleLiza);

                TextView TextMsgLiza = new TextView(context);
                LinearLayout.LayoutParams Text_2_Param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Text_2_Param.gravity = Gravity.CENTER_HORIZONTAL;
                TextMsgLiza.setTextSize(check.getMesgTextSize());
                TextMsgLiza.setTypeface(LizaMsg_typeface);
                TextMsgLiza.setTextColor(check.getMesgColor());
                TextMsgLiza.setLayoutParams(Text_2_Param);
                TextMsgLiza.setText(check.getDialogMesg());
                TextMsgLiza.setGravity(Gravity.CENTER_HORIZONTAL);
                layout.addView(TextMsgLiza);


                // Create Buttons LinearLayout
                LinearLayout buttonsLayout = new LinearLayout(context);
                buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams buttonsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                buttonsLayoutParams.topMargin = 20;
                buttonsLayout.setLayoutParams(buttonsLayoutParams);

                GradientDrawable backgroundGradientDrawable = new GradientDrawable();
                backgroundGradientDrawable.setColor(check.getButtonsBGColor());
                buttonsLayout.setBackground(backgroundGradientDrawable);

                buttonsLayout.setPadding(20, 20, 20, 20);

                // Create first button
                Button btn1 = new Button(context);
                btn1.setText(check.getbtn1Title());
                // Width 0 with weight 1.0 on both buttons splits the row's free width evenly
                // between them.
                LinearLayout.LayoutParams btn1Params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                btn1Params.setMargins(30, 10, 10, 10);
                // Overrides WRAP_CONTENT with a fixed height of 100 pixels.
                btn1Params.height = 100;
                btn1.setLayoutParams(btn1Params);
                btn1.setWidth(0);
                GradientDrawable btn1GradientDrawable = new GradientDrawable();
                int top_btn_radius = check.getbtn1Radius();
                btn1GradientDrawable.setCornerRadius(top_btn_radius);
                btn1GradientDrawable.setColor(check.getbtn1BackColor()); // Default background color
                btn1.setBackground(btn1GradientDrawable);

                btn1GradientDrawable.setStroke(0, check.getbtn1StrokeColor());
                btn1.setTextColor(check.getbtn1Color());
                btn1.setTextSize(check.getbtn1TextSize());
                btn1.setTypeface(Liza_Btn_typeface);

                // Set a hover color on the first button
                btn1.setOnTouchListener(new TopButtonTouchListener(btn1GradientDrawable, btn1));

                buttonsLayout.addView(btn1);

                Button btn2 = new Button(context);
                btn2.setText(check.getbtn2Title());
                LinearLayout.LayoutParams btn2Params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                btn2Params.setMargins(10, 10, 30, 0);
                btn2Params.height = 100;
                btn2.setLayoutParams(btn2Params);
                btn2.setWidth(0);

                GradientDrawable btn2GradientDrawable = new GradientDrawable();
                int btn2_radius =  check.getbtn2Radius();
                btn2GradientDrawable.setCornerRadius(btn2_radius);
                btn2GradientDrawable.setColor(check.getbtn2BackColor());
                btn2.setBackground(btn2GradientDrawable);
                btn2.setTypeface(Liza_Btn_typeface);
                btn2.setTextSize(check.getbtn1TextSize());
                btn2.setTextColor(check.getbtn2Color());

                btn2.setOnTouchListener(new BottomButtonTouchListener(btn2GradientDrawable, btn2));

                buttonsLayout.addView(btn2);

                layout.addView(buttonsLayout);

                LizaDialog.setContentView(layout);

                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                // Copying the window's current attributes first means only width and height change
                // when they are set back.
                params.copyFrom(LizaDialog.getWindow().getAttributes());
                // The dialog takes 70% of the screen width, so 1080 pixels gives 756; the height
                // wraps its content.
                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
                params.width = width;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                LizaDialog.getWindow().setAttributes(params);

                btn1.setOnClickListener(new DismissClickListener(LizaDialog));

                btn2.setOnClickListener(new LinkClickListener(context));

                // The count is raised and saved when the dialog is built, before the user taps
                // anything, so every showing counts against the limit.
                count++;

                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(DecoderGamma.decodeShorts(encodedStrings, 61, 12, 3020), count);
                // apply() writes asynchronously; the new value is readable from prefs at once but
                // written to disk later.
                editor.apply();

                GradientDrawable backgroundDrawable = new GradientDrawable();
                backgroundDrawable.setColor(check.getDialogBackgroundColor());
                backgroundDrawable.setCornerRadius(check.getDialogRadius());
                // Replacing the window background with this drawable gives the dialog its color
                // and rounded corners from check.
                LizaDialog.getWindow().setBackgroundDrawable(backgroundDrawable);
                // Shown last, once content, size, listeners and background are all in place.
                LizaDialog.show();
         }
    }

    /**
     * Pressing btn1 (ACTION_DOWN) sets the hover color from check, and releasing it (ACTION_UP)
     * restores btn1's normal background color. Other actions leave the color unchanged.
     */
    static class TopButtonTouchListener implements View.OnTouchListener {
        private final GradientDrawable background;
        private final Button button;

        TopButtonTouchListener (GradientDrawable background, Button button) {
            this.background = background;
            this.button = button;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Set the hover color when the button is touched
                background.setColor(check.getBtn1HoverColor());
                button.setBackground(background);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Restore the default color when the touch is released
                background.setColor(check.getbtn1BackColor());
                button.setBackground(background);
            }
            // Returning false lets the Button handle the event too, so its OnClickListener still
            // fires after release.
            return false;
        }
    }
    /**
     * Pressing btn2 sets the color from getBtn1HoverColor, and releasing restores
     * getbtn2BackColor. Returning false keeps btn2's click handling working.
     */
    static class BottomButtonTouchListener implements View.OnTouchListener {
        private final GradientDrawable background;
        private final Button button;

        BottomButtonTouchListener (GradientDrawable background, Button button) {
            this.background = background;
            this.button = button;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Set the hover color when the button is touched
                background.setColor(check.getBtn1HoverColor());
                button.setBackground(background);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Restore the default color when the touch is released
                background.setColor(check.getbtn2BackColor());
                button.setBackground(background);
            }
            return false;
        }
    }

    /**
     * Closes the dialog it was built with. The show count was already saved in LizaShow, so
     * dismissing does not change it.
     */
    static class DismissClickListener implements View.OnClickListener {
        private final Dialog dialog;

        DismissClickListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Opens check's link with an intent whose action is decoded from encodedActionStrings. A null
     * link makes Uri.parse throw, and startActivity throws ActivityNotFoundException when no app
     * handles the intent.
     */
    static class LinkClickListener implements View.OnClickListener {
        private final Context context;


        LinkClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            String link = check.getLink();
            Intent browserIntent = new Intent(DecoderEpsilon.decodeShorts(encodedActionStrings, 0, 26, 2835));
            browserIntent.setData(Uri.parse(link));
            context.startActivity(browserIntent);
        }

        /**
         * All 26 values are decoded at once with a single key in onClick.
         */
        private static final short[] encodedActionStrings = {
            2930, 2941, 2935, 2913, 2940, 2938, 2935, 2877,
            2938, 2941, 2919, 2934, 2941, 2919, 2877, 2930,
            2928, 2919, 2938, 2940, 2941, 2877, 2885, 2906,
            2902, 2884
        };
    }

    /**
     * LizaShow reads six consecutive slices of this array, each with its own key: [0,12), [12,28),
     * [28,43), [43,60), [60,61) and [61,73). Together they cover all 73 values. The decodeShorts
     * bodies are identical across the decoder classes, so which class is called does not change
     * the output.
     */
    private static final short[] encodedStrings = {
        2724, 2729, 2721, 2732, 2735, 2727, 2719, 2723, 2735, 2741, 2734, 2740,
        1549, 1536, 1544, 1541, 1542, 1550, 1590, 1565, 1536, 1565, 1541, 1548,
        1607, 1565, 1565, 1551,
        817, 828, 820, 825, 826, 818, 778, 824, 816, 806, 818, 891,
        801, 801, 819,
        721, 732, 724, 729, 730, 722, 746, 727, 704, 705, 705, 730,
        731, 667, 705, 705, 723,
        751,
        2984, 2981, 2989, 2976, 2979, 2987, 2963, 2991, 2979, 3001, 2978, 3000
    };

}
