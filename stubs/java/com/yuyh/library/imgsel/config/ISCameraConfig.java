// Stand-in for the yuyh image picker's camera settings, built by its Builder. The camera stand-in
// takes no picture, so the crop wish and size are accepted and not kept.
package com.yuyh.library.imgsel.config;

public class ISCameraConfig {

    public static class Builder {
        public Builder needCrop(boolean needCrop) {
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            return this;
        }

        public ISCameraConfig build() {
            return new ISCameraConfig();
        }
    }
}
