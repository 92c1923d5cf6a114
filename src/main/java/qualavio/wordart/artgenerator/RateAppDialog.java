/*
 * The caller supplies the layout and the three button ids, and each id must exist in that layout,
 * because findViewById would otherwise return null before the listener is set. The dialog has no
 * title bar, and every button dismisses it before doing anything else.
 */
package qualavio.wordart.artgenerator;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;

/**
 * The "rate this app" dialog: rate now opens the store page of this package, remind me and
 * never close it.
 */
public class RateAppDialog {

    public static void showRateDialog(final Activity activity, int layout, int neverId, int remindMeId, int rateNowId, String from) {
        final Dialog dialog = new Dialog(activity);
        // requestWindowFeature has to come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        View.OnClickListener close = new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        // Never and remind me share one listener, so both only dismiss the dialog.
        dialog.findViewById(neverId).setOnClickListener(close);
        dialog.findViewById(remindMeId).setOnClickListener(close);
        dialog.findViewById(rateNowId).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // Tries the market: scheme first; if no app handles it, the catch opens the
                    // same listing as a web URL.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            }
        });
        dialog.show();
    }
}
