/*
 * Settings screen: it shows the drawable for the stored theme position and has one button that
 * sets the shared "isOpen" flag before starting ThemeActivity with a plain startActivity. Because
 * of that flag, the theme list starts this screen again instead of returning a result, so the
 * image is filled only in onCreate of that new instance.
 */
package pink.diamond.keyboardtheme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import pink.diamond.keyboardtheme.R;
import pink.diamond.keyboardtheme.ThemeActivity;
import pink.diamond.keyboardtheme.data.IconListProvider;
import pink.diamond.keyboardtheme.prefs.AppUtils;

/**
 * Shows the chosen theme and opens the theme list, which comes back here after a choice.
 */
public class SettingActivity extends AppCompatActivity {

    ImageView themeImage;
    Button changeThemeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        initViews();
        bindListeners();
    }

    private void initViews() {
        themeImage = findViewById(R.id.setting_theme_iv);
        changeThemeButton = findViewById(R.id.setting_change_btn);

        // Same lookup as MainActivity, giving the first drawable when no position is stored.
        themeImage.setImageResource(IconListProvider.getDrawableIds().get(AppUtils.getSelectedTheme(this)));
    }

    private void bindListeners() {
        changeThemeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "isOpen" set: the theme list opens this screen again after a tap or Back.
                AppUtils.putBoolean(SettingActivity.this, "isOpen", true);
                // No result is awaited, unlike MainActivity's startActivityForResult.
                startActivity(new Intent(SettingActivity.this, ThemeActivity.class));
            }
        });
    }
}
