// Stand-in for the yuyh image picker's camera screen. The camera is a device: this plain stand-in
// takes no picture and closes at once with RESULT_CANCELED.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.os.Bundle;

public class ISCameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
