/*
 * Serializable type that declares only its serial version and holds no data.
 */
package com.nornero.claw.data;

import java.io.Serializable;

/**
 * 用户财产
 */
public class Finance implements Serializable {
    private static final long serialVersionUID = -1L;
}
