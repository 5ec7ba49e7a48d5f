/* Stand-in for the online account-opening module's entry screen (com.beldavia.app.cfmmckh, a vendor module not in
   this tree and not served here; its service address is outside this machine): keeps only what the project uses,
   the Activity class that BeldaviaLauncher starts with the extras brokerId and beldaviaUrl. */
package com.beldavia.app.cfmmckh.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Shows which broker and service the module was started for; the account-opening service itself is not here. */
public class BeldaviaMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("online account opening is not available here (broker "
                + getIntent().getStringExtra("brokerId") + ", service "
                + getIntent().getStringExtra("beldaviaUrl") + ")");
        setContentView(text);
    }
}
