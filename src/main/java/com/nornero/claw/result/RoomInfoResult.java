/*
 * Result whose single data payload is a RoomInfo, parsed from the "data" field.
 */
package com.nornero.claw.result;

import com.nornero.claw.data.RoomInfo;

import java.io.Serializable;

/**
 * 房间信息
 */
public class RoomInfoResult extends DataResult<RoomInfo> implements Serializable {

	private static final long serialVersionUID = -497406190186333853L;
}
