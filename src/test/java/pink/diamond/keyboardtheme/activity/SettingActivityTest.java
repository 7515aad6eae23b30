/*
 * One Robolectric test of SettingActivity: stored position 7 shows R.drawable.h, and Change Theme
 * sets "isOpen" before starting ThemeActivity, the flag that makes the list come back to settings.
 */
package pink.diamond.keyboardtheme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pink.diamond.keyboardtheme.R;
import pink.diamond.keyboardtheme.ThemeActivity;
import pink.diamond.keyboardtheme.prefs.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void showsChoiceAndChangeThemeOpensListFromSettings() {
        // Saved before launch, because the image is set only in onCreate.
        AppUtils.saveSelectedTheme(RuntimeEnvironment.getApplication(), 7);
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(R.drawable.h, shadowOf(settings.themeImage.getDrawable()).getCreatedFromResId());

        settings.changeThemeButton.performClick();
        // Checked after the click, since the listener writes the flag and creating the screen does
        // not.
        assertTrue(AppUtils.getBoolean(settings, "isOpen"));
        assertEquals(ThemeActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
