// Stand-in for GalleryFinal (FunctionConfig), written for this app's calls.
package cn.finalteam.galleryfinal;

/** Picker options; only the maximum count changes the pick. Build with FunctionConfig.Builder. */
public class FunctionConfig {
    private final int maxSize;
    private final boolean enableCamera;
    private final boolean enableCrop;
    private final boolean enablePreview;

    private FunctionConfig(Builder builder) {
        this.maxSize = builder.maxSize;
        this.enableCamera = builder.enableCamera;
        this.enableCrop = builder.enableCrop;
        this.enablePreview = builder.enablePreview;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isCamera() {
        return enableCamera;
    }

    public boolean isCrop() {
        return enableCrop;
    }

    public boolean isEnablePreview() {
        return enablePreview;
    }

    public static class Builder {
        private int maxSize = 9;
        private boolean enableCamera;
        private boolean enableCrop;
        private boolean enablePreview;

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            this.enableCamera = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            this.enableCrop = enable;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            this.enablePreview = enable;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
