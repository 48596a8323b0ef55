// Stand-in for the Huawei HMF tasks library (not served): a task's success callback.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
