// Stand-in for the Tencent push SDK (not served, a push service): the activity that push
// notifications open; no push arrives here.
package com.tencent.android.tpush;

import android.app.Activity;

public class TpnsActivity extends Activity {
}
