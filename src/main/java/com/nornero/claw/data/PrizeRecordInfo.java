/*
 * Serializable type that declares only its serial version and holds no data.
 */
package com.nornero.claw.data;

import java.io.Serializable;

/**
 * 抓取记录
 */
public class PrizeRecordInfo implements Serializable {
    private static final long serialVersionUID = -1L;
}
