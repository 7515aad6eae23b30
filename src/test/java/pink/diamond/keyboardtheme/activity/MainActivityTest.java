/*
 * Robolectric tests of MainActivity. The image follows the stored theme, and Themes launches
 * ThemeActivity for a result and redraws after its answer. Settings opens SettingActivity, and
 * Privacy starts a view intent only once AdPrefs holds a link. The image is checked through the
 * resource id its drawable was created from.
 */
package pink.diamond.keyboardtheme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pink.diamond.keyboardtheme.R;
import pink.diamond.keyboardtheme.ThemeActivity;
import pink.diamond.keyboardtheme.ads.AdPrefs;
import pink.diamond.keyboardtheme.prefs.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity open() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    private int shownTheme(MainActivity activity) {
        // Compares by source resource id, so a stored position is checked against an R.drawable
        // constant.
        return shadowOf(activity.themeImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsStoredChoice() {
        AppUtils.saveSelectedTheme(RuntimeEnvironment.getApplication(), 4);

        assertEquals(R.drawable.e, shownTheme(open()));
    }

    @Test
    public void themesOpensListForResultAndShowsNewChoice() {
        // The flag starts true, so the assertion below shows that the click itself clears it.
        AppUtils.putBoolean(RuntimeEnvironment.getApplication(), "isOpen", true);
        MainActivity main = open();
        main.themesButton.performClick();

        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ThemeActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(AppUtils.getBoolean(main, "isOpen"));

        // The list is driven from the exact intent MainActivity started, with "isOpen" false, so
        // it answers with a result instead of opening settings.
        ActivityController<ThemeActivity> list = Robolectric.buildActivity(ThemeActivity.class, started).setup();
        RecyclerView themes = (RecyclerView) list.get().findViewById(R.id.theme_rl);
        themes.measure(0, 0);
        themes.layout(0, 0, 480, 2000);
        themes.findViewHolderForAdapterPosition(6).itemView.performClick();
        // Robolectric does not pass the result back on its own: it is handed to main as
        // onActivityResult would get it, code 54 from the tap at position 6.
        shadowOf(main).receiveResult(started, shadowOf(list.get()).getResultCode(),
                shadowOf(list.get()).getResultIntent());
        assertEquals(R.drawable.g, shownTheme(main));
    }

    @Test
    public void settingsOpensSettingScreen() {
        MainActivity main = open();
        main.settingsButton.performClick();

        assertEquals(SettingActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyOpensStoredLinkOnly() {
        MainActivity withoutLink = open();
        withoutLink.privacyButton.performClick();
        assertNull(shadowOf(withoutLink).getNextStartedActivity());

        new AdPrefs(RuntimeEnvironment.getApplication()).setPrivacyLink("https://privacy.example/policy");
        // Opened after the link is stored, so the same click now yields ACTION_VIEW on that URI.
        MainActivity withLink = open();
        withLink.privacyButton.performClick();
        Intent view = shadowOf(withLink).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://privacy.example/policy"), view.getData());
    }
}
