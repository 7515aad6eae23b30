/*
 * Home screen: it shows the drawable for the stored theme position, looked up in
 * IconListProvider's list, and wires three buttons. Themes clears the shared "isOpen" flag and
 * starts ThemeActivity for a result, so a tap there comes back with result code 54 and the image
 * is redrawn. Settings starts SettingActivity, and Privacy opens the link AdPrefs holds as a view
 * intent. onCreate must run initViews before bindListeners, because the listeners use the fields
 * initViews fills.
 */
package pink.diamond.keyboardtheme.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import pink.diamond.keyboardtheme.R;
import pink.diamond.keyboardtheme.ThemeActivity;
import pink.diamond.keyboardtheme.ads.AdPrefs;
import pink.diamond.keyboardtheme.data.IconListProvider;
import pink.diamond.keyboardtheme.prefs.AppUtils;

/**
 * Shows the chosen theme and opens the theme list, the settings screen and the privacy link.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Package-private, so the tests in this package click and inspect these views directly.
     */
    ImageView themeImage;
    Button themesButton, settingsButton, privacyButton;

    AdPrefs adPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initViews();
        bindListeners();
    }

    private void initViews() {
        themeImage = findViewById(R.id.main_theme_iv);
        themesButton = findViewById(R.id.main_themes_btn);
        settingsButton = findViewById(R.id.main_settings_btn);
        privacyButton = findViewById(R.id.main_privacy_btn);

        adPrefs = new AdPrefs(this);
        showSelectedTheme();
    }

    private void bindListeners() {
        themesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "isOpen" unset: the theme list returns its result here instead of opening settings.
                AppUtils.putBoolean(MainActivity.this, "isOpen", false);
                // Request code 1 is never checked in onActivityResult; only the result code
                // decides.
                startActivityForResult(new Intent(MainActivity.this, ThemeActivity.class), 1);
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens nothing until the splash has stored a link.
                String link = adPrefs.getPrivacyLink();
                if (!link.equalsIgnoreCase("")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // ThemeActivity answers 54 once a theme has been tapped.
        if (resultCode == 54) {
            showSelectedTheme();
        }
    }

    private void showSelectedTheme() {
        // The stored position indexes the drawable list directly; with nothing stored it is 0, so
        // the first entry shows.
        themeImage.setImageResource(IconListProvider.getDrawableIds().get(AppUtils.getSelectedTheme(this)));
    }
}
