package system;

import java.util.HashSet;

public class Helper{

	/**
	 * |a ∩ b| / |a ∪ b|, a concept (a set of terms) being one element; 0 when both are empty.
	 */
	public static double jaccard(HashSet<HashSet<String>> a, HashSet<HashSet<String>> b) {
		HashSet<HashSet<String>> union = new HashSet<HashSet<String>>(a);
		union.addAll(b);
		if(union.isEmpty())
			return 0;
		int common = 0;
		for(HashSet<String> c : a)
			if(b.contains(c))
				common++;
		return (double) common / union.size();
	}
}
