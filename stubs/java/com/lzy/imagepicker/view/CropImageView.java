// Stand-in for imagepicker's CropImageView: only its Style names are used; ImageCropActivity crops
// to a rectangle.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
