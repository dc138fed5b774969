/*
 * Interface declaring one void, no-argument reset method for implementers to define.
 */
package com.pelralia.angel.yonghu.http;

public interface IGlobalManager {

    public void reset();

}
