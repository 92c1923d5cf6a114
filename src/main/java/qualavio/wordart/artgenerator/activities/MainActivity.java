/*
 * Provides the app's home screen. One card leads to starting a new creation and the other to saved
 * creations, and both first pass through a storage permission check run by EasyPermissions. The
 * start flag records which card was tapped, because the annotated storageTask is run again with no
 * arguments after the permission is granted. A native ad loads at the bottom on creation. A second
 * native ad loads into the exit dialog each time back opens it. A popup menu offers rating,
 * sharing the store link and the privacy policy.
 */
package qualavio.wordart.artgenerator.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;

import qualavio.wordart.artgenerator.R;
import qualavio.wordart.artgenerator.RateAppDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    private static final int RC_STORAGE_PERM = 123;
    private static final String TAG = MainActivity.class.getName();
    private LinearLayout adView;
    private LinearLayout adViewbottom;
    Dialog customExitDialog;
    private CardView myCreationCard;
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private NativeAdLayout nativeAdLayoutbottom;
    private NativeAd nativeAdbottom;
    private CardView startCard;
    /**
     * Chooses where storageTask goes: true opens SelectCategoryActivity, false opens
     * MyCreationActivity.
     */
    private boolean start = false;
    private LinearLayout topLLMore;

    private void loadNativeAdbottom() {
        // Builds the bottom native ad from the placement id in resources; apart from onAdLoaded
        // the listener only logs.
        this.nativeAdbottom = new NativeAd(this, getString(R.string.native_banner));
        NativeAdBase.NativeLoadAdConfig config = this.nativeAdbottom.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
                Log.e(MainActivity.TAG, "Native ad finished downloading all assets.");
            }

            public void onError(Ad ad, AdError adError) {
                Log.e(MainActivity.TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                // Only inflates when the callback is for the ad instance currently held in the
                // field, so a stale or replaced ad is ignored.
                if (MainActivity.this.nativeAdbottom != null && MainActivity.this.nativeAdbottom == ad) {
                    MainActivity.this.inflateAdbottom(MainActivity.this.nativeAdbottom);
                    Log.d(MainActivity.TAG, "Native ad is loaded and ready to be displayed!");
                }
            }

            public void onAdClicked(Ad ad) {
                Log.d(MainActivity.TAG, "Native ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d(MainActivity.TAG, "Native ad impression logged!");
            }
        }).build();
        this.nativeAdbottom.loadAd(config);
    }

    private void inflateAdbottom(NativeAd nativeAd) {
        // Clears any views the ad was registered with before binding it to the newly inflated
        // layout.
        nativeAd.unregisterView();
        this.nativeAdLayoutbottom = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false and then added explicitly, so the container's layout
        // params are used without attaching twice.
        this.adViewbottom = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, this.nativeAdLayoutbottom, false);
        this.nativeAdLayoutbottom.addView(this.adViewbottom);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdLayoutbottom);
        // The choices container is emptied first so only one AdOptionsView sits in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = this.adViewbottom.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = this.adViewbottom.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = this.adViewbottom.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = this.adViewbottom.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = this.adViewbottom.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = this.adViewbottom.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = this.adViewbottom.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and call-to-action button are registered as clickable, not the whole ad
        // view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(this.adViewbottom, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadNativeAdbottom();
        findViewById(R.id.imgMore1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.showPopup(v);
            }
        });
        this.startCard = findViewById(R.id.card_start);
        this.myCreationCard = findViewById(R.id.card_my_creation);
        this.topLLMore = findViewById(R.id.top_ll_more);
        // Pushes the top bar down by the status bar's height so it is not drawn under it; the cast
        // requires the bar's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.topLLMore.getLayoutParams();
        params.setMargins(0, getStatusBarHeight(), 0, 0);
        this.topLLMore.setLayoutParams(params);
        this.startCard.setOnClickListener(this);
        this.myCreationCard.setOnClickListener(this);
    }

    private int getStatusBarHeight() {
        // Stays 0 when the platform has no status_bar_height dimension, because getIdentifier
        // returns 0 when it finds nothing.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void onClick(View v) {
        // Each card sets the start flag before storageTask runs, since storageTask reads it to
        // pick the destination. Other view ids are ignored.
        switch (v.getId()) {
            case R.id.card_my_creation:
                this.start = false;
                storageTask();
                return;
            case R.id.card_start:
                this.start = true;
                storageTask();
                return;
            default:
                return;
        }
    }

    public void showPopup(View v) {
        // Menu items are inflated from R.menu.main, and this activity handles their clicks through
        // onMenuItemClick.
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        popup.setOnMenuItemClickListener(this);
        inflater.inflate(R.menu.main, popup.getMenu());
        popup.show();
    }

    public boolean onMenuItemClick(MenuItem item) {
        // Returns false for every item, including the ones it handles.
        switch (item.getItemId()) {
            case R.id.action_rate:
                // The "more" string and the three view ids are handed to RateAppDialog with the
                // rate dialog layout.
                RateAppDialog.showRateDialog(MainActivity.this, R.layout.rate_us_dialog, R.id.never, R.id.remindme, R.id.rate_now, "more");
                break;
            case R.id.action_invite:
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, MainActivity.this.getResources().getString(R.string.app_name));
                    // The share text is made of the download string, the app name, the from string
                    // and a store link built from this app's package name.
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.download) + " " + MainActivity.this.getResources().getString(R.string.app_name) + " " + getString(R.string.app_from) + " - " + "https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName());
                    MainActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share Application"));
                    break;
                } catch (Exception e) {
                    break;
                }
            case R.id.privacy_policy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
        return false;
    }

    public void onBackPressed() {
        // Back never finishes this screen directly; it always asks through the exit dialog.
        openExitDialog();
    }

    private void loadNativeAd() {
        // Loads the native ad for the exit dialog in the same way as the bottom ad; it starts each
        // time the dialog opens.
        this.nativeAd = new NativeAd(this, getString(R.string.native_banner));
        NativeAdBase.NativeLoadAdConfig config = this.nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
                Log.e(MainActivity.TAG, "Native ad finished downloading all assets.");
            }

            public void onError(Ad ad, AdError adError) {
                Log.e(MainActivity.TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                // As with the bottom ad, only the instance currently held is inflated.
                if (MainActivity.this.nativeAd != null && MainActivity.this.nativeAd == ad) {
                    MainActivity.this.inflateAd(MainActivity.this.nativeAd);
                    Log.d(MainActivity.TAG, "Native ad is loaded and ready to be displayed!");
                }
            }

            public void onAdClicked(Ad ad) {
                Log.d(MainActivity.TAG, "Native ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d(MainActivity.TAG, "Native ad impression logged!");
            }
        }).build();
        this.nativeAd.loadAd(config);
    }

    private void inflateAd(NativeAd nativeAd) {
        nativeAd.unregisterView();
        // Looks up its containers inside customExitDialog, so the dialog must already have its
        // content view set, which openExitDialog does before loadNativeAd.
        this.nativeAdLayout = this.customExitDialog.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        this.adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_dialog, this.nativeAdLayout, false);
        this.nativeAdLayout.addView(this.adView);
        LinearLayout adChoicesContainer = this.customExitDialog.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, this.nativeAdLayout);
        // Emptied before the AdOptionsView is added so the dialog shows a single choices view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = this.adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = this.adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = this.adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = this.adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = this.adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = this.adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = this.adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(this.adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    private void openExitDialog() {
        // A new dialog is built on every back press and replaces the field, so the ad callback
        // binds to the dialog now showing.
        this.customExitDialog = new Dialog(this);
        // The title feature has to be turned off before setContentView.
        this.customExitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own background shape show without a
        // frame behind it.
        this.customExitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.customExitDialog.setContentView(R.layout.custom_exit_dialog);
        // Back can dismiss the dialog, but a tap outside it cannot.
        this.customExitDialog.setCancelable(true);
        this.customExitDialog.setCanceledOnTouchOutside(false);
        LinearLayout llYes = this.customExitDialog.findViewById(R.id.linear_exit_yes);
        LinearLayout llNo = this.customExitDialog.findViewById(R.id.linear_exit_no);
        TextView text = this.customExitDialog.findViewById(R.id.txt_msg);
        TextView negativeText = this.customExitDialog.findViewById(R.id.txt_nagative);
        TextView positiveText = this.customExitDialog.findViewById(R.id.txt_positive);
        text.setText(R.string.do_you_want_to_exit);
        negativeText.setText(R.string.no_cap);
        positiveText.setText(R.string.yes_cap);
        // Starts only after setContentView, because inflateAd looks up its containers inside this
        // dialog.
        loadNativeAd();
        llYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.customExitDialog.dismiss();
                // The home intent brings the launcher forward before this activity finishes, so
                // exiting leaves the user on the home screen.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivity.this.startActivity(i);
                MainActivity.this.finish();
            }
        });
        llNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.customExitDialog.dismiss();
            }
        });
        this.customExitDialog.show();
    }

    /**
     * EasyPermissions calls this method again when request code RC_STORAGE_PERM is granted.
     * For that reason this.start must already be set when it runs, which both onClick branches do
     * before calling it.
     */
    @AfterPermissionGranted(RC_STORAGE_PERM)
    public void storageTask() {
        if (hasStoragePermission()) {
            if (this.start) {
                startActivity(new Intent(this, SelectCategoryActivity.class));
            } else {
                startActivity(new Intent(this, MyCreationActivity.class));
            }
            // The same enter and exit animation is used for either destination.
            overridePendingTransition(R.anim.enter, R.anim.exit);
            return;
        }
        // The request code must match the annotation above, or the automatic retry after a grant
        // will not happen.
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage), RC_STORAGE_PERM, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE; both cards depend on this single permission.
     */
    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to EasyPermissions, which calls the callbacks below and runs the method
        // annotated with the matching request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Only logs; going on to the chosen screen is left to the annotated storageTask.
     */
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // When the user has turned the request down for good, the settings screen is offered,
        // since asking again would not show a prompt; for a plain denial nothing happens until a
        // card is tapped again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AppSettingsDialog's default request code, so this runs on return from settings.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            String yes = getString(R.string.yes);
            String no = getString(R.string.no);
            // The message reports whether storage permission is now held.
            Toast.makeText(this, getString(R.string.returned_from_app_settings_to_activity, hasStoragePermission() ? yes : no), Toast.LENGTH_LONG).show();
        }
    }

    public void onRationaleAccepted(int requestCode) {
        // Only logs; EasyPermissions handles the request after the rationale.
        Log.d(TAG, "onRationaleAccepted:" + requestCode);
    }

    public void onRationaleDenied(int requestCode) {
        // Only logs; declining the rationale leaves the user on this screen.
        Log.d(TAG, "onRationaleDenied:" + requestCode);
    }
}
