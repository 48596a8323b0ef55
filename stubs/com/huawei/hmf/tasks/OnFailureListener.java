// Stand-in for the Huawei HMF tasks library (not served): a task's failure callback.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
