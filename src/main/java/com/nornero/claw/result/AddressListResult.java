/*
 * Typed list result whose entries are AddressInfo items, built on DataListResult.
 */
package com.nornero.claw.result;

import com.nornero.claw.data.AddressInfo;

import java.io.Serializable;

/**
 * 地址列表
 */
public class AddressListResult extends DataListResult<AddressInfo> implements Serializable {

	private static final long serialVersionUID = -49740619016333853L;
}
