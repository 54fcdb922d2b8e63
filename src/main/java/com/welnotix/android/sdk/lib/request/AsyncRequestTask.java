/*
 * Runs Request objects on AsyncTasks keyed by an int id, so that starting a request under an id
 * with a task still in the map cancels that task first. request builds a RequestAsyncTask, cancels
 * the old one, executes the new one and records it in mRequestTaskMap. When a task finishes,
 * onPostExecute drops it from the map and routes the result to the callback. Success needs a
 * non-null result whose code equals ResultCode.SUCCESS, and an optional check class may inspect
 * the result before onRequestSuccess runs.
 */
package com.welnotix.android.sdk.lib.request;

import android.os.AsyncTask;

import com.welnotix.android.cloudapi.ResultCode;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * description：请求执行者
 */
class AsyncRequestTask {

    /**
     * Maps each id to the newest task started for it; entries leave the map when their task's
     * onPostExecute runs.
     */
    private HashMap<Integer, RequestAsyncTask> mRequestTaskMap = new HashMap<>();

    /**
     * 统一的异步请求方法
     */
    public <R extends BaseResult> void request(Request<R> request, RequestCallback<R> callback, Object ... params) {
        // Using hashCode means calling this twice with the same Request object cancels the first
        // run.
        request(request.hashCode(), request, callback, params);
    }

    /**
     * 统一的异步请求方法。
     * 使用传入的ID代替Request的hashcode作为请求的唯一标识。
     * 可以控制同一个Request对象同一时间只能执行一个异步任务。
     */
    public <R extends BaseResult> void request(int id, Request<R> request, RequestCallback<R> callback, Object ... params) {

        try {
            RequestAsyncTask<R> newTask = new RequestAsyncTask<>(request, callback);
            RequestAsyncTask oldTask = mRequestTaskMap.get(id);
            RequestAsyncTask requestAsyncTask = restartRequestTask(oldTask, newTask, params);

            // put replaces any old entry, so the map holds at most one task per id.
            mRequestTaskMap.put(id, requestAsyncTask);

        } catch (NoClassDefFoundError e) {
            if (callback != null) {
                // A NoClassDefFoundError is reported as a failure with code -3 and the error text;
                // if no result instance can be made, the callback is not called at all.
                R result = request.newResultInstance();
                if (result != null) {
                    result.setCode(-3);
                    result.setMessage(e.toString());

                    callback.onRequestFailure(result);
                }
            }
        }
    }

    /**
     * 执行异步任务，如果发现相同id(hashcode)的任务已经在执行，则取消原有的
     */
    private <R extends BaseResult> RequestAsyncTask<R> restartRequestTask(
            RequestAsyncTask oldTask,
            RequestAsyncTask<R> newTask,
            Object ... params) {

        if (oldTask != null) {
            // AsyncTask skips onPostExecute for a cancelled task, so the old task's callback never
            // hears back.
            oldTask.cancel(true);
        }

        newTask.execute(params);
        return newTask;
    }

    private class RequestAsyncTask<R extends BaseResult> extends AsyncTask<Object, Object, R> {

        private final Request<R> mRequest;

        private final RequestCallback<R> mRequestCallback;

        RequestAsyncTask(Request<R> request, RequestCallback<R> requestCallback) {

            mRequest = request;
            mRequestCallback = requestCallback;
        }

        /**
         * The task is removed by value, not by id, so a task already replaced under its id leaves
         * the newer task's entry in place.
         */
        @Override
        protected void onPostExecute(R result) {

            //任务完成，清除这个任务
            mRequestTaskMap.values().remove(this);

            if (mRequestCallback != null) {
                if (result != null && result.getCode() == ResultCode.SUCCESS.getCode()) {

                    Class<?> checkClass = mRequest.getCheckClass();
                    if (checkClass != null) {
                        invokeResultCheckMethod(checkClass, result);
                    }

                    mRequestCallback.onRequestSuccess(result);
                } else {
                    // A null result becomes a fresh instance with ERROR_GENERAL and the message
                    // "error"; if newResultInstance also gives null, the callback is silently
                    // skipped.
                    if (result == null) {
                        result = mRequest.newResultInstance();
                        if (result == null) {
                            return;
                        } else {
                            result.setCode(ResultCode.ERROR_GENERAL.getCode());
                            result.setMessage("error");
                        }
                    }
                    mRequestCallback.onRequestFailure(result);
                }
            }
        }

        /**
         * Picks the first declared method whose only parameter is exactly BaseResult and invokes
         * it with a null receiver, so it must be static. A parameter typed as a subclass does not
         * match. If several methods match, getDeclaredMethods gives no defined order. Any
         * exception is printed and swallowed, so onRequestSuccess still runs.
         */
        private void invokeResultCheckMethod(Class<?> checkClass, R result) {

            try {
                Method[] methods = checkClass.getDeclaredMethods();
                for (Method method : methods) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    if (parameterTypes.length == 1 && parameterTypes[0] == BaseResult.class) {
                        method.setAccessible(true);
                        method.invoke(null, result);
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected R doInBackground(Object... params) {
            // The request builds its own URL and body, so params passed to request are not used.
            return mRequest.execute();
        }
    }

}
