/*
 * The README's start command (mvn test -Dtest=AppStart): starts the stand-in server, points the
 * app at it, launches the app in Robolectric as the launcher intent does, waits for the Singles
 * list and prints what the screen shows.
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.daldevan.supertips.R;
import com.daldevan.supertips.fragments.fsingles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer.startForApp();
        try {
            Activity activity = launch();
            TabLayout tabs = activity.findViewById(R.id.tab_layout);
            RecyclerView singles = Screen.list((FragmentActivity) activity, fsingles.class);
            Screen.waitFor("the Singles list", () -> Screen.count(singles) > 0);
            StringBuilder tabTitles = new StringBuilder("Tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                tabTitles.append(i == tabs.getSelectedTabPosition() ? " [" : " ").append(tabs.getTabAt(i).getText())
                        .append(i == tabs.getSelectedTabPosition() ? "]" : "");
            }
            System.out.println(tabTitles);
            for (int i = 0; i < Screen.count(singles); i++) {
                System.out.println("  " + String.join(" | ", Screen.texts(Screen.row(singles, i))));
            }
        } finally {
            StandInServer.stop();
        }
    }

    /** Starts the activity that the manifest names for the launcher intent. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }
}
