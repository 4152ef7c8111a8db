/*
 * Sets a five-star rating from a tap. Each listener is bound to one star index. On click it
 * redraws all five star ImageViews, filled up to and including that star and empty after it, and
 * writes the star count into a Ref.IntRef that the caller keeps.
 */
package app.ads2;

import android.view.View;
import android.widget.ImageView;

import com.belveren.babypuzzle.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RatingStarsListener implements View.OnClickListener {
    /**
     * Zero-based star position: 0 to 3 give one to four stars, and any other value, whether 4,
     * higher or negative, gives five.
     */
    public final int index;

    /**
     * A mutable box holding the rating. Because the reference is kept rather than the number, any
     * holder of the same IntRef sees each new rating.
     */
    public final Ref.IntRef rating;

    /**
     * All five must be non-null; onClick checks every one before it changes any image.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    /**
     * Stars are passed in order one to five, then the rating holder, then the index. Passing the stars
     * out of order shows the wrong fill.
     */
    public RatingStarsListener(ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, Ref.IntRef rating, int i) {
        this.index = i;
        this.star1 = imageView;
        this.star2 = imageView2;
        this.star3 = imageView3;
        this.star4 = imageView4;
        this.star5 = imageView5;
        this.rating = rating;
    }

    public final void onClick(View view) {
        // Each case fills the stars up to the tapped one, empties the rest, and stores index + 1
        // in rating.element. For example, index 2 fills three stars and stores 3. Every star is set
        // on each tap, so tapping a lower star clears the higher ones.
        switch (this.index) {
            // The null checks come first, so a null star or holder throws before any star is
            // redrawn, and the rating is left as it was.
            case 0:
                Intrinsics.checkNotNullParameter(star1, "$ivStar1");
                Intrinsics.checkNotNullParameter(star2, "$ivStar2");
                Intrinsics.checkNotNullParameter(star3, "$ivStar3");
                Intrinsics.checkNotNullParameter(star4, "$ivStar4");
                Intrinsics.checkNotNullParameter(star5, "$ivStar5");
                Intrinsics.checkNotNullParameter(rating, "$iRate");
                // Only two images are used, star_filled and star_notfilled, one for each state.
                star1.setImageResource(R.drawable.star_filled);
                star2.setImageResource(R.drawable.star_notfilled);
                star3.setImageResource(R.drawable.star_notfilled);
                star4.setImageResource(R.drawable.star_notfilled);
                star5.setImageResource(R.drawable.star_notfilled);
                // One filled star stores 1. After a previous rating of 4, this tap empties stars
                // two to four.
                rating.element = 1;
                return;
            case 1:
                Intrinsics.checkNotNullParameter(star1, "$ivStar1");
                Intrinsics.checkNotNullParameter(star2, "$ivStar2");
                Intrinsics.checkNotNullParameter(star3, "$ivStar3");
                Intrinsics.checkNotNullParameter(star4, "$ivStar4");
                Intrinsics.checkNotNullParameter(star5, "$ivStar5");
                Intrinsics.checkNotNullParameter(rating, "$iRate");
                star1.setImageResource(R.drawable.star_filled);
                star2.setImageResource(R.drawable.star_filled);
                star3.setImageResource(R.drawable.star_notfilled);
                star4.setImageResource(R.drawable.star_notfilled);
                star5.setImageResource(R.drawable.star_notfilled);
                // Index 1 fills the first two stars and stores 2.
                rating.element = 2;
                return;
            case 2:
                Intrinsics.checkNotNullParameter(star1, "$ivStar1");
                Intrinsics.checkNotNullParameter(star2, "$ivStar2");
                Intrinsics.checkNotNullParameter(star3, "$ivStar3");
                Intrinsics.checkNotNullParameter(star4, "$ivStar4");
                Intrinsics.checkNotNullParameter(star5, "$ivStar5");
                Intrinsics.checkNotNullParameter(rating, "$iRate");
                star1.setImageResource(R.drawable.star_filled);
                star2.setImageResource(R.drawable.star_filled);
                star3.setImageResource(R.drawable.star_filled);
                star4.setImageResource(R.drawable.star_notfilled);
                star5.setImageResource(R.drawable.star_notfilled);
                rating.element = 3;
                return;
            case 3:
                Intrinsics.checkNotNullParameter(star1, "$ivStar1");
                Intrinsics.checkNotNullParameter(star2, "$ivStar2");
                Intrinsics.checkNotNullParameter(star3, "$ivStar3");
                Intrinsics.checkNotNullParameter(star4, "$ivStar4");
                Intrinsics.checkNotNullParameter(star5, "$ivStar5");
                Intrinsics.checkNotNullParameter(rating, "$iRate");
                star1.setImageResource(R.drawable.star_filled);
                star2.setImageResource(R.drawable.star_filled);
                star3.setImageResource(R.drawable.star_filled);
                star4.setImageResource(R.drawable.star_filled);
                star5.setImageResource(R.drawable.star_notfilled);
                // Index 3 leaves only the fifth star empty and stores 4.
                rating.element = 4;
                return;
            // Index 4 lands here, and so does any index outside 0 to 3, such as -1 or 9, which
            // also fills all five stars.
            default:
                Intrinsics.checkNotNullParameter(star1, "$ivStar1");
                Intrinsics.checkNotNullParameter(star2, "$ivStar2");
                Intrinsics.checkNotNullParameter(star3, "$ivStar3");
                Intrinsics.checkNotNullParameter(star4, "$ivStar4");
                Intrinsics.checkNotNullParameter(star5, "$ivStar5");
                Intrinsics.checkNotNullParameter(rating, "$iRate");
                star1.setImageResource(R.drawable.star_filled);
                star2.setImageResource(R.drawable.star_filled);
                star3.setImageResource(R.drawable.star_filled);
                star4.setImageResource(R.drawable.star_filled);
                star5.setImageResource(R.drawable.star_filled);
                // 5 is the highest value written and 1 the lowest, so element is never 0 after a
                // tap.
                rating.element = 5;
                return;
        }
    }
}
