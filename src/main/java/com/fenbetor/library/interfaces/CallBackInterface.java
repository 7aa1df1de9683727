/*
 * Generic single-method callback that hands one value of type T to its implementer.
 */
package com.fenbetor.library.interfaces;

/**
 * 回调接口
 */
public interface CallBackInterface<T> {
    void callBack(T t);
}
