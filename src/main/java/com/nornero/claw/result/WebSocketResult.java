/*
 * Result whose data payload is a WebSocketInfo, read from the "data" field.
 */
package com.nornero.claw.result;

import com.nornero.claw.data.WebSocketInfo;

import java.io.Serializable;

public class WebSocketResult extends DataResult<WebSocketInfo> implements Serializable {

	private static final long serialVersionUID = -497406190186333853L;
}
