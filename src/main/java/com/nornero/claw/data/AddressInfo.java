/*
 * Serializable type that declares only its serial version and holds no data.
 */
package com.nornero.claw.data;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressInfo implements Serializable {
    private static final long serialVersionUID = -1L;
}
