/*
 * Mutable holder for a title TextView and an icon ImageView, both null until assigned.
 */
package app.ads2;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    public TextView titleView;
    public ImageView iconView;
}
