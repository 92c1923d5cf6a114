/*
 * Robolectric tests for the home screen, MainActivity, covering its cards, the storage permission
 * flow, the overflow menu, the rate and exit dialogs and the native ad layouts. Each test calls
 * start to grant or deny the storage permission on the shadow application before building the
 * activity. It then drives views with click, which idles the main looper so posted work runs.
 * Started screens are read from the shadow activity's queue of started intents and dialogs from
 * ShadowDialog's latest dialog, so each check reads what the step just before it produced.
 */
package qualavio.wordart.artgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import qualavio.wordart.artgenerator.activities.MainActivity;
import qualavio.wordart.artgenerator.activities.MyCreationActivity;
import qualavio.wordart.artgenerator.activities.PrivacyPolicyActivity;
import qualavio.wordart.artgenerator.activities.SelectCategoryActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The permission name the home screen requests before it opens the start and creations cards.
     */
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the permission on the shadow application before the activity is built, so the state is
     * in place from creation on.
     */
    private MainActivity start(boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(STORAGE);
        } else {
            shadowOf(app).denyPermissions(STORAGE);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads and removes the next started intent, returning null when nothing was started or when
     * the intent has no explicit component.
     */
    private static String nextStarted(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    // Opens the overflow menu with imgMore1 and taps the item with that title.
    private static void chooseMenu(MainActivity activity, String title) {
        click(activity.getWindow().getDecorView(), R.id.imgMore1);
        // The popup menu is added to the window manager as its own window, so the most recently
        // added view is taken as the popup.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ListView list = findList(windows.get(windows.size() - 1));
        assertNotNull("popup menu shown", list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Menu items are matched by their string form, so the title must equal the item's
            // toString exactly.
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null if there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void cardsOpenTheirScreensWhenPermissionHeld() {
        MainActivity activity = start(true);
        click(activity.getWindow().getDecorView(), R.id.card_start);
        assertEquals(SelectCategoryActivity.class.getName(), nextStarted(activity));
        click(activity.getWindow().getDecorView(), R.id.card_my_creation);
        assertEquals(MyCreationActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void withoutPermissionAsksAndOpensChosenScreenOnceGranted() {
        MainActivity activity = start(false);
        click(activity.getWindow().getDecorView(), R.id.card_my_creation);
        // Without the permission the tap starts nothing and records a permission request with code
        // 123 instead.
        assertNull(nextStarted(activity));
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(STORAGE);
        // The grant is applied to the shadow before the result callback, so any permission check
        // the activity makes inside the callback also sees it held.
        activity.onRequestPermissionsResult(123, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(MyCreationActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void rationaleShowsTheStorageText() {
        MainActivity activity = start(false);
        // With a rationale required, the tap shows a dialog whose message is the storage rationale
        // string.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        click(activity.getWindow().getDecorView(), R.id.card_start);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.rationale_storage), message.getText().toString());
    }

    @Test
    public void permanentDenialShowsSettingsAndReturnToastsPermissionState() {
        MainActivity activity = start(false);
        click(activity.getWindow().getDecorView(), R.id.card_start);
        // A denial with no rationale leads to the EasyPermissions settings dialog holder activity.
        activity.onRequestPermissionsResult(123, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), nextStarted(activity));
        // Returning with request code 16061 makes the activity toast whether the permission is now
        // held: no before the grant and yes after it.
        activity.onActivityResult(16061, 0, null);
        assertEquals(activity.getString(R.string.returned_from_app_settings_to_activity, "no"), ShadowToast.getTextOfLatestToast());
        shadowOf(app).grantPermissions(STORAGE);
        activity.onActivityResult(16061, 0, null);
        assertEquals(activity.getString(R.string.returned_from_app_settings_to_activity, "yes"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateDialogButtonsAct() {
        MainActivity activity = start(true);
        chooseMenu(activity, "Rate us");
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), R.id.rate_now);
        assertFalse(dialog.isShowing());
        // Rate now dismisses the dialog and opens the store listing for this package through a
        // market URI.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=qualavio.wordart.artgenerator", store.getDataString());

        chooseMenu(activity, "Rate us");
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), R.id.remindme);
        assertFalse(dialog.isShowing());

        chooseMenu(activity, "Rate us");
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), R.id.never);
        assertFalse(dialog.isShowing());
        // The store intent was already taken from the queue, so null here shows that neither
        // remind me nor never started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void inviteSharesAppTextAndPrivacyOpensPolicy() {
        MainActivity activity = start(true);
        chooseMenu(activity, "Invite friends");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT, and that intent's text
        // carries the store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Download Word Art Generator from Google Play - https://play.google.com/store/apps/details?id=qualavio.wordart.artgenerator",
                share.getStringExtra(Intent.EXTRA_TEXT));

        chooseMenu(activity, "Privacy Policy");
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        // The captured policy intent is used to build the real activity, to check the policy text
        // and that back finishes it.
        PrivacyPolicyActivity policyActivity = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        TextView text = policyActivity.findViewById(R.id.txt_privacy_policy);
        assertEquals(policyActivity.getString(R.string.home_privacy_policy_text), text.getText().toString());
        policyActivity.onBackPressed();
        assertTrue(policyActivity.isFinishing());
    }

    @Test
    public void backShowsExitDialogYesGoesHomeNoStays() {
        MainActivity activity = start(true);
        activity.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        // No dismisses the dialog and neither finishes the activity nor starts anything.
        click(dialog.getWindow().getDecorView(), R.id.linear_exit_no);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        idle();
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), R.id.linear_exit_yes);
        // Yes starts the home screen intent and finishes the activity.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nativeAdsAreLaidOutInBottomAndExitDialog() {
        MainActivity activity = start(true);
        assertAdLaidOut(activity.findViewById(R.id.native_ad_container));
        activity.onBackPressed();
        idle();
        assertAdLaidOut(ShadowDialog.getLatestDialog().findViewById(R.id.native_ad_container));
    }

    /**
     * An ad container counts as laid out when it holds a single inflated child, its ad choices
     * slot holds exactly one AdOptionsView and the call-to-action view is invisible.
     */
    private static void assertAdLaidOut(NativeAdLayout container) {
        assertEquals(1, container.getChildCount());
        ViewGroup choices = container.findViewById(R.id.ad_choices_container);
        assertEquals(1, choices.getChildCount());
        assertTrue(choices.getChildAt(0) instanceof AdOptionsView);
        assertEquals(View.INVISIBLE, container.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    // A load finishing after the exit dialog has been reopened only fills the newest dialog.
    @Test
    public void staleExitAdIsIgnored() {
        MainActivity activity = start(true);
        // The first dialog is dismissed without idling, so its ad load is still pending when the
        // second dialog opens; the idle afterwards delivers the pending loads.
        activity.onBackPressed();
        Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();
        activity.onBackPressed();
        idle();
        Dialog second = ShadowDialog.getLatestDialog();
        // After idling, the dismissed first dialog's container stays empty while the second holds
        // the one inflated ad.
        assertEquals(0, ((ViewGroup) first.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(1, ((ViewGroup) second.findViewById(R.id.native_ad_container)).getChildCount());
    }
}
