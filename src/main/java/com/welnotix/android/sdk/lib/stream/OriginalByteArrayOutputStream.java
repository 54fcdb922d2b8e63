/*
 * Extends ByteArrayOutputStream so that byteArray() hands back the internal buffer itself, which
 * can hold unused bytes past size().
 */
package com.welnotix.android.sdk.lib.stream;

import java.io.ByteArrayOutputStream;

/**
 * 直接返回内部缓冲区，不做复制
 */
public class OriginalByteArrayOutputStream extends ByteArrayOutputStream {

    public OriginalByteArrayOutputStream() {
    }

    public OriginalByteArrayOutputStream(int size) {
        super(size);
    }

    public byte[] byteArray() {
        return buf;
    }
}
