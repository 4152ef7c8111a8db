/*
 * Mutable holder for one ImageView; the field is null until assigned.
 */
package app.ads2;

import android.widget.ImageView;

public final class ImageHolder {
    public ImageView imageView;
}
