/*
 * Typed list result whose entries are RoomInfo items, built on DataListResult.
 */
package com.nornero.claw.result;

import com.nornero.claw.data.RoomInfo;

import java.io.Serializable;

public class RoomListResult extends DataListResult<RoomInfo> implements Serializable {

    private static final long serialVersionUID = -497406190186333853L;
}
