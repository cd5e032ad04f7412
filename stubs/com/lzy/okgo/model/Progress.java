// Stand-in for OkGo's download progress: bytes written so far of the whole body (-1 when its length is unknown).
package com.lzy.okgo.model;

public class Progress {
    public long totalSize;
    public long currentSize;
}
