/*
 * Restyles the main screen's four-tab bar once a boolean result arrives, then hands off to a
 * TabNavigator. onResult branches on the stage fixed at construction, and every branch follows the
 * same order: possibly clear the stored user action counter, set all four tab icons and label
 * colours so only the chosen tab differs, show or hide the first tab's options row, set the title
 * text, and finally post a TabNavigator on the main looper 300 ms later with a one-based tab
 * number.
 */
package app.filter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.obvovex.face.swap.activities.MainActivity;

import app.measurement.AppPreferences;
import databinding.MainScreenBinding;
import ads.BooleanCallback;

/**
 * Callback that switches the main screen to one of four tabs. The stage chosen at construction
 * picks the tab: 0, 1 and 2 select the first three, and any other value selects the fourth.
 */
public final class TabStateCallback implements BooleanCallback {
    /**
     * Supplies the colours and strings, its sharedState decides whether the counter is reset, and
     * it is handed on to TabNavigator.
     */
    public final MainActivity activity;
    public final MainScreenBinding binding;
    /**
     * Set once in the constructor and read only by the switch in onResult.
     */
    public final int stage;

    public TabStateCallback(MainActivity mainActivity, MainScreenBinding binding, int stage) {
        this.stage = stage;
        this.activity = mainActivity;
        this.binding = binding;
    }

    /**
     * Each call restyles the bar again and posts a fresh navigation, so two calls queue two
     * TabNavigator runs.
     */
    @Override
    public final void onResult(boolean enabled) {
        // Example: stage 1 marks the second tab as selected and posts TabNavigator(activity, 2);
        // stage 7 falls to default and posts TabNavigator(activity, 4).
        switch (stage) {
            case 0: {
                MainActivity activity = this.activity;
                // The count is cleared only when the result is true and the activity has a
                // preferences holder. A false result or a missing holder leaves the stored count unchanged, but
                // the tab still switches.
                if (enabled && activity.sharedState != null) {
                    AppPreferences.setUserActionCounter(0);
                }
                MainScreenBinding filterScreenBinding2 = this.binding;
                // The chosen tab gets an icon id that no other branch gives it: here the first tab
                // gets 2131231095 instead of 2131231094, while the other three tabs keep their
                // usual icons.
                filterScreenBinding2.firstTabIcon.setImageResource(2131231095);
                filterScreenBinding2.secondTabIcon.setImageResource(2131231088);
                filterScreenBinding2.thirdTabIcon.setImageResource(2131231086);
                filterScreenBinding2.fourthTabIcon.setImageResource(2131231091);
                // Colour 2131100508 goes only to the chosen tab's label; the other three labels
                // all get 2131099680.
                filterScreenBinding2.firstTabLabel.setTextColor(activity.getResources().getColor(2131100508));
                filterScreenBinding2.secondTabLabel.setTextColor(activity.getResources().getColor(2131099680));
                filterScreenBinding2.thirdTabLabel.setTextColor(activity.getResources().getColor(2131099680));
                filterScreenBinding2.fourthTabLabel.setTextColor(activity.getResources().getColor(2131099680));
                // The first tab's options row is visible only in this branch; the others set GONE,
                // so the row then takes no layout space.
                filterScreenBinding2.firstTabOptions.setVisibility(View.VISIBLE);
                filterScreenBinding2.titleText.setText(activity.getResources().getString(2132017280));
                // The posted number is the stage plus one, here 1; the Handler runs the navigation
                // on the main thread at least 300 ms after the bar has been restyled above.
                new Handler(Looper.getMainLooper()).postDelayed(new TabNavigator(activity, 1), 300L);
                return;
            }
            case 1: {
                MainActivity activity = this.activity;
                if (enabled && activity.sharedState != null) {
                    AppPreferences.setUserActionCounter(0);
                }
                MainScreenBinding filterScreenBinding2 = this.binding;
                filterScreenBinding2.firstTabIcon.setImageResource(2131231094);
                filterScreenBinding2.secondTabIcon.setImageResource(2131231089);
                filterScreenBinding2.thirdTabIcon.setImageResource(2131231086);
                filterScreenBinding2.fourthTabIcon.setImageResource(2131231091);
                filterScreenBinding2.firstTabLabel.setTextColor(activity.getResources().getColor(2131099680));
                filterScreenBinding2.secondTabLabel.setTextColor(activity.getResources().getColor(2131100508));
                filterScreenBinding2.thirdTabLabel.setTextColor(activity.getResources().getColor(2131099680));
                filterScreenBinding2.fourthTabLabel.setTextColor(activity.getResources().getColor(2131099680));
                // Hidden here and in the remaining branches, so switching away from stage 0
                // removes the options row shown there.
                filterScreenBinding2.firstTabOptions.setVisibility(View.GONE);
                filterScreenBinding2.titleText.setText(activity.getResources().getString(2132017252));
                new Handler(Looper.getMainLooper()).postDelayed(new TabNavigator(activity, 2), 300L);
                return;
            }
            case 2: {
                MainActivity activity = this.activity;
                if (enabled && activity.sharedState != null) {
                    AppPreferences.setUserActionCounter(0);
                }
                MainScreenBinding filterScreenBinding2 = this.binding;
                filterScreenBinding2.firstTabIcon.setImageResource(2131231094);
                filterScreenBinding2.secondTabIcon.setImageResource(2131231088);
                filterScreenBinding2.thirdTabIcon.setImageResource(2131231087);
                filterScreenBinding2.fourthTabIcon.setImageResource(2131231091);
                filterScreenBinding2.firstTabLabel.setTextColor(activity.getResources().getColor(2131099680));
                filterScreenBinding2.secondTabLabel.setTextColor(activity.getResources().getColor(2131099680));
                filterScreenBinding2.thirdTabLabel.setTextColor(activity.getResources().getColor(2131100508));
                filterScreenBinding2.fourthTabLabel.setTextColor(activity.getResources().getColor(2131099680));
                filterScreenBinding2.firstTabOptions.setVisibility(View.GONE);
                filterScreenBinding2.titleText.setText(activity.getResources().getString(2132017251));
                new Handler(Looper.getMainLooper()).postDelayed(new TabNavigator(activity, 3), 300L);
                return;
            }
            // Catches 3 and every other value, negatives included, so any stage outside 0 to 2
            // selects the fourth tab.
            default: {
                MainActivity activity = this.activity;
                if (enabled && activity.sharedState != null) {
                    AppPreferences.setUserActionCounter(0);
                }
                MainScreenBinding filterScreenBinding2 = this.binding;
                filterScreenBinding2.firstTabIcon.setImageResource(2131231094);
                filterScreenBinding2.secondTabIcon.setImageResource(2131231088);
                filterScreenBinding2.thirdTabIcon.setImageResource(2131231086);
                // Only this branch gives the fourth tab icon 2131231092; the other branches use
                // 2131231091.
                filterScreenBinding2.fourthTabIcon.setImageResource(2131231092);
                filterScreenBinding2.firstTabLabel.setTextColor(activity.getResources().getColor(2131099680));
                filterScreenBinding2.secondTabLabel.setTextColor(activity.getResources().getColor(2131099680));
                filterScreenBinding2.thirdTabLabel.setTextColor(activity.getResources().getColor(2131099680));
                filterScreenBinding2.fourthTabLabel.setTextColor(activity.getResources().getColor(2131100508));
                filterScreenBinding2.firstTabOptions.setVisibility(View.GONE);
                filterScreenBinding2.titleText.setText(activity.getResources().getString(2132017254));
                // Posts 4 whatever the stage value is, for example for stage 3 or -1.
                new Handler(Looper.getMainLooper()).postDelayed(new TabNavigator(activity, 4), 300L);
                return;
            }
        }
    }
}
