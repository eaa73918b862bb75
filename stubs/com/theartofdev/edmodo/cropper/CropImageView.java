// Stand-in for Android-Image-Cropper's CropImageView (not served here): only its Guidelines option is used, to
// configure CropImageActivity.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines {
        ON_TOUCH
    }
}
