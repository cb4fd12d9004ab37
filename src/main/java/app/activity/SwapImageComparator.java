package app.activity;

import kotlin.comparisons.ComparisonsKt;

import com.obvovex.face.swap.models.ImgData;

import java.util.Comparator;

/**
 * Passes o2 before o1, so results are the reverse of compareValues on creation dates. Every
 * sortOrder value compares the same way.
 */
public final class SwapImageComparator implements Comparator {

      public final int sortOrder;

      public SwapImageComparator(int sortOrder) {
            super();
            this.sortOrder = sortOrder;
      }

      @Override
      public final int compare(Object o1, Object o2) {
            switch (this.sortOrder) {
                  case 0:
                        return ComparisonsKt.compareValues(((ImgData) o2).getCreationDate(), ((ImgData) o1).getCreationDate());
                  case 1:
                        return ComparisonsKt.compareValues(((ImgData) o2).getCreationDate(), ((ImgData) o1).getCreationDate());
                  default:
                        return ComparisonsKt.compareValues(((ImgData) o2).getCreationDate(), ((ImgData) o1).getCreationDate());
            }
      }
}
