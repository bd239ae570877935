// Stand-in for androidx AppCompatActivity (androidx.appcompat is not on the build): a plain
// Activity with one hook for the back-press callback.
package appcompat;

import android.app.Activity;

public class CompatActivity extends Activity {
    private Runnable backHandler;

    public void setBackHandler(Runnable handler) {
        this.backHandler = handler;
    }

    @Override
    public void onBackPressed() {
        if (backHandler != null) {
            backHandler.run();
        } else {
            super.onBackPressed();
        }
    }
}
