/*
 * Shows a two-column grid of theme images. When one is tapped, its position is passed to
 * AppUtils.saveSelectedTheme, and then the screen either opens SettingActivity or returns result
 * code 54 and closes. onCreate inflates the layout, initViews finds the views, creates the ad
 * helpers and loads banners, and then bindListeners attaches the adapter and the click handlers.
 * The stored "isOpen" flag decides each exit path: a theme tap, the settingBack control and the
 * system back button each open SettingActivity when it is set and otherwise leave this screen.
 */
package pink.diamond.keyboardtheme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import pink.diamond.keyboardtheme.ads.AdPrefs;
import pink.diamond.keyboardtheme.ads.NetworkChecker;
import pink.diamond.keyboardtheme.activity.SettingActivity;
import pink.diamond.keyboardtheme.prefs.AppUtils;

public class ThemeActivity extends AppCompatActivity {

    RelativeLayout settingBack;
    RecyclerView themeList;
    LinearLayout topContainer, bottomContainer;

    AdPrefs adPrefs;
    NetworkChecker networkChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        // initViews must run first, because bindListeners dereferences themeList and settingBack,
        // which stay null until they are found there.
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        // The adapter fetches its drawable list once, in its constructor.
        ThemeAdapter adapter = new ThemeAdapter(this);
        themeList.setAdapter(adapter);

        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // What gets passed is the grid position, not a drawable id, so it only has meaning
                // against the order of IconListProvider.getDrawableIds.
                AppUtils.saveSelectedTheme(ThemeActivity.this, position);

                // "isOpen" set: the theme list was opened from the settings screen
                if(AppUtils.getBoolean(ThemeActivity.this, "isOpen")){

                    // This activity is not finished here, so it stays on the back stack beneath
                    // SettingActivity.
                    startActivity(new Intent(ThemeActivity.this, SettingActivity.class));
                }else{

                    Intent resultIntent = new Intent().putExtra("themeas", "aa");
                    // setResult has to come before finish for the caller to receive code 54
                    // together with this extra.
                    setResult(54,resultIntent);
                    finish();
                }
            }
        });

        // This acts as an in-screen back control that follows the same "isOpen" rule as
        // onBackPressed, but it calls finish directly.
        settingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(AppUtils.getBoolean(ThemeActivity.this, "isOpen")){

                    startActivity(new Intent(ThemeActivity.this, SettingActivity.class));
                }else{

                    finish();
                }
            }
        });
    }

    private void initViews() {
        settingBack = findViewById(R.id.setting_back);
        themeList = findViewById(R.id.theme_rl);

        // With two columns, 7 themes fill four rows, and the last row holds one image.
        themeList.setLayoutManager(new GridLayoutManager(this, 2));

        adPrefs = new AdPrefs(this);
        networkChecker = new NetworkChecker(this);
        topContainer = findViewById(R.id.toplinearlayout);
        bottomContainer = findViewById(R.id.bottomlinearlayout);

        // Relies on adPrefs, networkChecker and both containers being set above.
        loadAds();
    }

    /**
     * When "isOpen" is set, back opens SettingActivity instead of popping this screen.
     */
    @Override
    public void onBackPressed() {

        if(AppUtils.getBoolean(ThemeActivity.this, "isOpen")){

            startActivity(new Intent(ThemeActivity.this, SettingActivity.class));
        }else{

            super.onBackPressed();
        }
    }

    /**
     * Banners load only when the network is available and the stored banner unit id is non-empty;
     * otherwise both containers stay empty.
     */
    public void loadAds() {
        if (networkChecker.isNetworkAvailable() && !adPrefs.getBannerAd().equalsIgnoreCase("")) {
            showTopAd();
            showBottomAd();
        }
    }

    /**
     * A new AdView is created on every call, so calling this twice stacks two banners in
     * topContainer.
     */
    public void showTopAd() {
        AdView mAdViewFirst = new AdView(this);
        mAdViewFirst.setAdSize(AdSize.BANNER);
        mAdViewFirst.setAdUnitId(adPrefs.getBannerAd());

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB"); // This is for testing on device
        // The ad loads asynchronously, so the view is added right away and fills in once the ad
        // arrives.
        mAdViewFirst.loadAd(builder.build());

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topContainer.addView(mAdViewFirst, layoutParams);
    }

    /**
     * Does the same as showTopAd with the same banner unit id, but targets bottomContainer.
     */
    public void showBottomAd() {
        AdView mAdViewSecond = new AdView(this);
        mAdViewSecond.setAdSize(AdSize.BANNER);
        mAdViewSecond.setAdUnitId(adPrefs.getBannerAd());

        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB"); // This is for testing on device

        mAdViewSecond.loadAd(builder.build());
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomContainer.addView(mAdViewSecond, layoutParams);
    }

}
