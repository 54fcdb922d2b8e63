// Stand-in for Tencent YSDK's crash-report (Bugly) listener: the two questions the app answers.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
    String OnCrashExtMessageNotify();

    byte[] OnCrashExtDataNotify();
}
