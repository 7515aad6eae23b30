/*
 * Robolectric tests of ThemeActivity's two modes, chosen by the "isOpen" flag written before
 * launch. Opened from MainActivity (false), it saves a tapped position, answers code 54 with a
 * "themeas" extra and finishes. Opened from SettingActivity (true), it saves and starts
 * SettingActivity instead, and it does the same on the back bar and on Back. The tests also check
 * the eight-item, two-column grid, and that banners appear only once AdPrefs holds a unit id.
 */
package pink.diamond.keyboardtheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.GridLayoutManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pink.diamond.keyboardtheme.activity.SettingActivity;
import pink.diamond.keyboardtheme.ads.AdPrefs;
import pink.diamond.keyboardtheme.prefs.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    /**
     * The flag is written before setupActivity, so it is in place for the whole run. Measuring and
     * laying out at 480 by 2000 makes the RecyclerView bind view holders; without that,
     * findViewHolderForAdapterPosition returns null.
     */
    private ThemeActivity open(boolean isOpen) {
        AppUtils.putBoolean(RuntimeEnvironment.getApplication(), "isOpen", isOpen);
        ThemeActivity activity = Robolectric.setupActivity(ThemeActivity.class);
        activity.themeList.measure(0, 0);
        activity.themeList.layout(0, 0, 480, 2000);
        return activity;
    }

    private void tap(ThemeActivity activity, int position) {
        // Clicks the bound row's item view as a user tap would; the position must have been laid
        // out by open.
        activity.themeList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void gridShowsEightThemesTwoPerRow() {
        ThemeActivity activity = open(false);

        assertEquals(8, activity.themeList.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) activity.themeList.getLayoutManager()).getSpanCount());
    }

    @Test
    public void tapSavesChoiceThenReturnsResultOrOpensSettings() {
        ThemeActivity fromMain = open(false);
        tap(fromMain, 3);
        assertEquals(3, AppUtils.getSelectedTheme(fromMain));
        assertEquals(54, shadowOf(fromMain).getResultCode());
        assertTrue(shadowOf(fromMain).getResultIntent().hasExtra("themeas"));
        assertTrue(fromMain.isFinishing());

        ThemeActivity fromSettings = open(true);
        tap(fromSettings, 5);
        assertEquals(5, AppUtils.getSelectedTheme(fromSettings));
        assertEquals(SettingActivity.class.getName(),
                shadowOf(fromSettings).getNextStartedActivity().getComponent().getClassName());
        assertFalse(fromSettings.isFinishing());
    }

    @Test
    public void backBarAndBackCloseOrOpenSettings() {
        ThemeActivity barFromMain = open(false);
        barFromMain.settingBack.performClick();
        assertTrue(barFromMain.isFinishing());

        ThemeActivity backFromMain = open(false);
        backFromMain.onBackPressed();
        assertTrue(backFromMain.isFinishing());

        ThemeActivity fromSettings = open(true);
        fromSettings.settingBack.performClick();
        fromSettings.onBackPressed();
        // Two starts were queued, one from the bar and one from Back, and each
        // getNextStartedActivity call takes the next one.
        for (int i = 0; i < 2; i++) {
            assertEquals(SettingActivity.class.getName(),
                    shadowOf(fromSettings).getNextStartedActivity().getComponent().getClassName());
        }
        assertFalse(fromSettings.isFinishing());
    }

    @Test
    public void bannersOnlyWithStoredId() {
        ThemeActivity noId = open(false);
        assertEquals(0, noId.topContainer.getChildCount());
        assertEquals(0, noId.bottomContainer.getChildCount());

        // Stored before the second launch, so only withId sees it; the same id goes into both the
        // top and the bottom banner.
        new AdPrefs(RuntimeEnvironment.getApplication()).setBannerAd("banner-unit-1");
        ThemeActivity withId = open(false);
        for (LinearLayout container : new LinearLayout[] {withId.topContainer, withId.bottomContainer}) {
            assertEquals(1, container.getChildCount());
            assertEquals("banner-unit-1", ((AdView) container.getChildAt(0)).getAdUnitId());
        }
    }
}
