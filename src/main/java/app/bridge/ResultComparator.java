/*
 * Compares RankedEntry objects, swapping the arguments passed to compareValues so that the higher
 * weight sorts first.
 */
package app.bridge;

import java.util.Comparator;

import ranking.RankedEntry;
import sorting.Comparisons;

public final class ResultComparator implements Comparator {
	// orders entries by weight, largest first
	@Override
	public final int compare(Object obj, Object obj2) {
		return Comparisons.compareValues(((RankedEntry) obj2).weight, ((RankedEntry) obj).weight);
	}
}
