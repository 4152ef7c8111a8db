/*
 * Describes an arithmetic sequence of ints by first, last and step. The constructor sets last to
 * the final value that the step actually reaches from first. Iteration is delegated to
 * IntProgressionIterator with these three values. Steps of zero and Integer.MIN_VALUE are
 * rejected.
 */
package app.range;

import java.util.Iterator;

public abstract class IntProgression implements Iterable {
   public final int first;
   public final int last;
   public final int step;

   public IntProgression(int start, int endInclusive, int step) {
      super();
      if (step == 0) {
         throw new IllegalArgumentException("Step must be non-zero.");
      } else if (step == Integer.MIN_VALUE) {
         // Integer.MIN_VALUE is rejected because the negative branch negates the step, and that
         // negation would overflow.
         throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
      } else {
         this.first = start;
         // Pull the end back onto the last element that the step actually reaches
         if (step > 0) {
            if (start < endInclusive) {
               // Each remainder is shifted into [0, step) so the offset stays correct for negative
               // bounds.
               int endMod = endInclusive % step;
               if (endMod < 0) {
                  endMod += step;
               }

               int startMod = start % step;
               if (startMod < 0) {
                  startMod += step;
               }

               int difference = (endMod - startMod) % step;
               if (difference < 0) {
                  difference += step;
               }

               // Example: start 1, end 10, step 4 gives endMod 2, startMod 1 and difference 1. So
               // last is 9 and the values are 1, 5, 9.
               endInclusive -= difference;
            }
         } else {
            if (step >= 0) {
               throw new IllegalArgumentException("Step is zero.");
            }

            // When start is not above the end, the end is kept as given and the progression is
            // empty or has one value.
            if (start > endInclusive) {
               int absStep = -step;
               int startMod = start % absStep;
               if (startMod < 0) {
                  startMod += absStep;
               }

               int endMod = endInclusive % absStep;
               if (endMod < 0) {
                  endMod += absStep;
               }

               int difference = (startMod - endMod) % absStep;
               if (difference < 0) {
                  difference += absStep;
               }

               // Example: start 10, end 1, step -4 gives startMod 2, endMod 1 and difference 1. So
               // last is 2 and the values are 10, 6, 2.
               endInclusive += difference;
            }
         }

         this.last = endInclusive;
         this.step = step;
      }
   }

    @Override
    public final Iterator iterator() {
      return new IntProgressionIterator(this.first, this.last, this.step);
   }
}
