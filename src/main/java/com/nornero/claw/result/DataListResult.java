package com.nornero.claw.result;

import com.welnotix.android.sdk.lib.request.BaseResult;

/**
 * List result of type T. Subclasses fix T.
 */
public class DataListResult<T> extends BaseResult {
    private static final long serialVersionUID = -1L;
}
