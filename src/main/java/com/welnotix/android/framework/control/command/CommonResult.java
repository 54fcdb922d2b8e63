/*
 * Holds a result code together with an optional result object and result type; the shorter
 * constructors leave the omitted parts null.
 */
package com.welnotix.android.framework.control.command;

import com.welnotix.android.cloudapi.ResultCode;

public class CommonResult<ResultObj, ResultType> {
	
	private ResultCode mResultCode;
	private ResultType mResultType;
	private ResultObj mResultObj;
	
	public CommonResult(int resultCode){
		// Each constructor converts the raw int through ResultCode.get, so getResultCode returns a
		// ResultCode rather than the int.
		this.mResultCode = ResultCode.get(resultCode);
	}
	
	public CommonResult(int resultCode, ResultObj resultObj){
		this.mResultCode = ResultCode.get(resultCode);
		this.mResultObj = resultObj;
	}
	
	public CommonResult(int resultCode, ResultObj resultObj, ResultType resultType){
		this.mResultCode = ResultCode.get(resultCode);
		this.mResultType = resultType;
		this.mResultObj = resultObj;
	}

	public ResultCode getResultCode() {
		return mResultCode;
	}

	public ResultType getResultType() {
		// Returns null when the constructor used did not take a result type.
		return mResultType == null ? null : mResultType;
	}

	public ResultObj getResultObj() {
		return mResultObj == null ? null : mResultObj;
	}
}
