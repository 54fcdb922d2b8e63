/*
 * Typed list result whose entries are PrizeRecordInfo items, built on DataListResult.
 */
package com.nornero.claw.result;

import com.nornero.claw.data.PrizeRecordInfo;

import java.io.Serializable;

public class PrizeRecordListResult extends DataListResult<PrizeRecordInfo> implements Serializable {

	private static final long serialVersionUID = -4974069016333853L;
}
