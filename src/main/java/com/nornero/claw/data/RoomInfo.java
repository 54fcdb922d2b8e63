/*
 * Serializable type that declares only its serial version and holds no data.
 */
package com.nornero.claw.data;

import java.io.Serializable;

/**
 * 房间信息
 */
public class RoomInfo implements Serializable {
    private static final long serialVersionUID = -1L;
}
