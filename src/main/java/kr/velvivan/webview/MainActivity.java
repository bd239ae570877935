/*
 * Main screen activity. It opens the shared preferences through a throwaway PrefManager, whose
 * constructor fills the static store on first use, then inflates activity_main.
 */
package kr.velvivan.webview;

import android.content.Context;
import android.os.Bundle;

import appcompat.CompatActivity;

import app.util.Checks;

public final class MainActivity extends CompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context baseContext = getBaseContext();
        Checks.checkExpressionNotNull(baseContext, "getBaseContext(...)");
        new PrefManager(baseContext);
        setContentView(R.layout.activity_main);
    }
}
