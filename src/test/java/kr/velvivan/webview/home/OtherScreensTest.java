/*
 * Robolectric checks for the app's smaller pieces: the alarm settings screen, MainActivity's
 * layout, MyFirebaseWorker's result and the generated data binding mapper. The alarm test rebinds
 * PrefManager through HomeScreenTest.freshPrefs and seeds it before building the screen, since the
 * checkboxes take their start state from it.
 */
package kr.velvivan.webview.home;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.List;

import kr.velvivan.webview.DataBinderMapperImpl;
import kr.velvivan.webview.MainActivity;
import kr.velvivan.webview.MyAlramSetActivity;
import kr.velvivan.webview.MyFirebaseWorker;
import kr.velvivan.webview.PrefManager;
import kr.velvivan.webview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    @Test
    public void alarmSettingsShowAndSaveChoices() throws Exception {
        HomeScreenTest.freshPrefs();
        // Preferences hold text, so the flags are stored as the strings true and false; each click
        // writes the inverted string back at once, with no separate save step.
        PrefManager.putString("userset_push_sound", "true");
        PrefManager.putString("userset_push_vib", "false");
        MyAlramSetActivity a = Robolectric.setupActivity(MyAlramSetActivity.class);
        CheckBox sound = a.findViewById(R.id.cb_noti);
        CheckBox vib = a.findViewById(R.id.cb_vib);
        assertTrue(sound.isChecked());
        assertFalse(vib.isChecked());
        sound.performClick();
        vib.performClick();
        assertEquals("false", PrefManager.getString("userset_push_sound"));
        assertEquals("true", PrefManager.getString("userset_push_vib"));
    }

    @Test
    public void mainActivityShowsItsLayout() {
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // The activity's layout is the single child of the content frame, and its root is a
        // FrameLayout.
        ViewGroup content = a.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }

    @Test
    public void workerSucceedsWithEmptyData() {
        // That it runs for a data push is LaunchFlowTest's; here, the result it reports.
        ListenableWorker.Result.Success result = (ListenableWorker.Result.Success) new MyFirebaseWorker(RuntimeEnvironment.getApplication(), new WorkerParameters()).doWork();
        assertSame(Data.EMPTY, result.outputData);
    }

    @Test
    public void dataBinderMapperHandsOnToBaseAdapters() {
        // The app's generated mapper lists only the base adapters mapper as a dependency.
        List deps = new DataBinderMapperImpl().collectDependencies();
        assertEquals(1, deps.size());
        assertTrue(deps.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }
}
