/*
 * A progression with step 1 and value equality. Empty ranges, where first is greater than last,
 * all equal each other and hash to -1. Non-empty ranges compare by first and last.
 */
package app.range;

public final class IntRange extends IntProgression {
   static {
      new IntRange(1, 0);
   }

   public IntRange(int start, int endInclusive) {
      super(start, endInclusive, 1);
   }

    @Override
    public final boolean equals(Object other) {
      if (other instanceof IntRange) {
         // The bounds are compared only when at least one range is non-empty. Example: 5..3 equals
         // 9..0 because both are empty.
         if (!this.isEmpty() || !((IntRange)other).isEmpty()) {
            IntRange otherRange = (IntRange)other;
            int value = this.first;
            if (value != otherRange.first) {
               return false;
            }

            value = this.last;
            if (value != otherRange.last) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

    @Override
    public final int hashCode() {
      // Example: 2..4 hashes to 2 * 31 + 4 = 66. Every empty range shares -1, which keeps hashing
      // consistent with equals.
      return this.isEmpty() ? -1 : this.first * 31 + this.last;
   }

    public final boolean isEmpty() {
      int start = this.first;
      int endInclusive = this.last;
      return start > endInclusive;
   }

    @Override
    public final String toString() {
      // Always prints the raw bounds, so an empty range such as 1..0 still shows its numbers.
      StringBuilder builder = new StringBuilder();
      builder.append(this.first);
      builder.append("..");
      builder.append(this.last);
      return builder.toString();
   }
}
