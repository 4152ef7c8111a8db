/*
 * Walks a progression from first to last by step. Whether any values exist is decided once, in the
 * constructor. Iteration stops when the current value equals last, so last must be exactly
 * reachable from first, as IntProgression ensures.
 */
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator {
   public final int step;
   public final int finalElement;
   public boolean hasNext;
   public int nextElement;
    public IntProgressionIterator(int first, int last, int step) {
      super();
      this.step = step;
      this.finalElement = last;
      boolean hasNext = true;
      if (step > 0) {
         // An empty progression starts with hasNext false and nextElement set to last, so the
         // first nextInt throws NoSuchElementException.
         if (first > last) {
            hasNext = false;
         }
      } else if (first < last) {
         hasNext = false;
      }

      this.hasNext = hasNext;
      int next;
      if (!hasNext) {
         next = last;
      } else {
         next = first;
      }

      this.nextElement = next;
   }

    @Override
    public final boolean hasNext() {
      return this.hasNext;
   }

    public final Object nextInt() {
      int value = this.nextElement;
      // Iteration stops by equality, and no step is added once the final element is reached. So a
      // last value near Integer.MAX_VALUE does not overflow.
      if (value == this.finalElement) {
         if (!this.hasNext) {
            throw new NoSuchElementException();
         }

         this.hasNext = false;
      } else {
         // The value is returned after advancing, so nextElement always holds the value for the
         // following call.
         this.nextElement = this.step + value;
      }

      // The int is boxed into an Integer because the method returns Object.
      return value;
   }

    @Override
    public final Object next() {
        return this.nextInt();
    }

    @Override
    public final void remove() {
        this.throwReadOnly();
        throw null;
    }

    /**
     * Every removal attempt ends here with UnsupportedOperationException, so the throw null after
     * the call in remove is never reached.
     */
    public final void throwReadOnly() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
