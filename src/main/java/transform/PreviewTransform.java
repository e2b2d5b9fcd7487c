package transform;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * The media grid's thumbnail: the picture cropped to fill its square cell.
 */
public final class PreviewTransform extends CenterCrop {
}
