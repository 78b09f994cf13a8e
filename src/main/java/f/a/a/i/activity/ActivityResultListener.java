/*
 * Callback that receives an activity's result code and returned intent.
 */
package f.a.a.i.activity;

import android.content.Intent;

public interface ActivityResultListener {
    void handleActivityResult(int resultCode, Intent data);
}
