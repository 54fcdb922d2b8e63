/*
 * Callback that takes any number of arguments, passed with each IOCallback message.
 */
package com.welnotix.android.framework.modules.socket;

public interface IOAcknowledge {

    public void ack(Object... args);

}
