/*
 * Callback through which a background task reports its action code and success flag.
 */
package com.garranor.newyorkbustracker;

public interface CallBackGetSearchDataTask {
    void onCompleted(int action, boolean flag);
}
