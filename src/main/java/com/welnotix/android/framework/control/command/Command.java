/*
 * Pairs a CommandID with a copy of its parameter array, and getParam hands single parameters back
 * cast to whatever type the caller assigns them to.
 */
package com.welnotix.android.framework.control.command;

import com.welnotix.android.framework.modules.CommandID;

public final class Command {
    private CommandID mId;

    private Object[] mParams;

    public Command(CommandID id, Object... param) {
        // An explicit null argument becomes a one-element array holding null, so getParamCount
        // then returns 1.
        if (param == null) {
            param = new Object[1];
        }

        assertParams(id, param);

        // The clone is shallow: the parameter objects themselves are shared with the caller.
        mParams = param.clone();
        mId = id;
    }

    public CommandID getId() {
        return mId;
    }

    public Object[] getParams() {
        return mParams;
    }

    public int getParamCount() {
        return mParams.length;
    }
    
    /**
     * 强制类型转换
     */
    @SuppressWarnings("unchecked")
	public <ParamType> ParamType getParam(int index){
    	  assertParamIndex(index);
          // The unchecked cast is only checked where the caller assigns the result, so a wrong
          // type raises ClassCastException there.
          return mParams[index] != null ? (ParamType)mParams[index] : null;
    }

    private void assertParams(CommandID commandID, Object... params) {
    }

    private void assertParamIndex(int index) {

    }
}
